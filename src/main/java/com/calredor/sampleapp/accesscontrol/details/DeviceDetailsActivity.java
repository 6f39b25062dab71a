/*
 * Shows one camera's details screen: it reads endpoint and device ids from the launching intent,
 * binds a view model's details to the layout, hosts an event list fragment fed by the search bar,
 * and offers a side drawer for renaming, resetting or removing the camera. onCreate first checks
 * for recovery and, if recovery is needed, closes and reopens the dashboard instead. Otherwise
 * setup runs in a fixed order, with readData before setupViewModel and setupEventList because both
 * use the endpoint id. View-model states for rename and reset/remove drive one shared AppDialog,
 * and cancelling any result dialog posts the None state back, which dismisses it. Notification
 * intents are dismissed both at creation and in onNewIntent.
 */
package com.calredor.sampleapp.accesscontrol.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.calredor.access.PeerRole;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsV2;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsViewModel;
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsViewModelFactory;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.base.RecoveryCommand;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.databinding.ActivityDeviceDetailsBinding;
import com.calredor.sampleapp.eventList.EventFragment;
import com.calredor.sampleapp.notification.AclNotificationProvider;
import com.calredor.sampleapp.notification.EventNotificationProvider;
import com.calredor.sampleapp.notification.NotificationType;
import com.calredor.sampleapp.search.SearchStateListener;
import com.calredor.sampleapp.search.SearchViewState;
import com.calredor.sampleapp.search.Searchable;
import com.calredor.sampleapp.stream.StreamStartCommand;
import com.calredor.sampleapp.utils.AppDialog;
import com.calredor.sampleapp.utils.AppUtils;
import com.calredor.sampleapp.utils.ui.ViewSetup;
import com.google.android.material.appbar.AppBarLayout;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.TaggedLogger;

import org.jetbrains.annotations.NotNull;

public class DeviceDetailsActivity extends AppCompatActivity implements Searchable, SearchStateListener {

    private final String TAG = DeviceDetailsActivity.class.getSimpleName();
    private final TaggedLogger logger = new TaggedLogger(TAG);

    /**
     * Intent extra keys. start writes the two id keys, while the notification keys are only read
     * here, from intents built elsewhere.
     */
    private class Constants {
        private static final String KEY_ENDPOINT_ID = "endpointId";
        private static final String KEY_DEVICE_ID = "deviceId";
        private static final String KEY_NOTIFICATION_TYPE = "notificationType";
        private static final String KEY_END_POINT_REPORTED_TIME = "endPointReportedTime";
    }

    /**
     * Delay before opening a screen after finish() is called, used both for the recovery hand-off
     * to the dashboard and for relaunching this activity for another endpoint.
     */
    private static final long NEW_ACTIVITY_OPEN_DELAY_MILLIS = 600;

    /**
     * Held statically, so all instances share the last ids read by readData. onNewIntent compares
     * incoming endpoint ids against this value and reuses the device id when relaunching.
     */
    private static String endpointId;
    private static String deviceiId;

    ActivityDeviceDetailsBinding binding;

    /**
     * One dialog instance is reused for progress, error, success and confirmation messages, and
     * each show is preceded by builder calls that reconfigure it.
     */
    private AppDialog appDialog;
    EventFragment eventFragment;
    private DeviceDetailsViewModel viewModel;


    /**
     * Builds the launch intent with both ids; readData finishes the activity if either extra is
     * missing.
     */
    public static void start(Context from, String endpointId, String deviceId) {
        Intent intent = new Intent(from, DeviceDetailsActivity.class);
        intent.putExtra(Constants.KEY_ENDPOINT_ID, endpointId);
        intent.putExtra(Constants.KEY_DEVICE_ID, deviceId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_details);
        appDialog = new AppDialog(this);
        // All remaining setup happens inside handleRecoveryMode, so nothing else is bound when
        // recovery is needed.
        handleRecoveryMode();
    }

    private void handleRecoveryMode() {
        if (RecoveryCommand.isRecoveryNecessary()) {
            logger.log("recovery starting...");
            // Close this screen and reopen the dashboard once recovery is under way
            finish();
            // The original intent is forwarded to the dashboard, which is started 600 ms later on
            // the UI handler after finish() has been requested.
            HandlerServer.getUiHandler().postDelayed(() -> DashboardActivity.start(this,getIntent()), NEW_ACTIVITY_OPEN_DELAY_MILLIS);
        } else {
            // Order matters: readData must set endpointId before setupViewModel and setupEventList
            // read it, and setupViewModel must create viewModel before the click and text
            // listeners use it.
            handleNotificationDismiss(getIntent());
            readData();
            if (isFinishing()) return;
            setupViewModel();
            setupEventList();
            ViewSetup.setUpToolbarInFragment(this, binding.toolbar, "", true);
            ViewSetup.setUpSearchView(binding.searchViewLayout, getString(R.string.searchEvents), this, this);
            handleDrawer();
            handleCollapseBehaviours();
            handleClickActions();
            handleCameraNameChange();
        }
    }

    /**
     * Pushes every edit of the name field to the view model; the enableSaveDeviceNameButton
     * observer in setupViewModel then applies the result to the save button.
     */
    private void handleCameraNameChange() {
        binding.drawerContent.lManageDevice.deviceNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.onNameStringChange(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void setupViewModel() {

        // Without cached camera info for this endpoint the screen closes, and the return skips
        // creating the view model and its observers.
        if (CameraInfoProvider.get(endpointId) == null) {
            finish();
            return;
        }

        // The factory passes endpointId into the view model, and ViewModelProviders keeps the same
        // instance across configuration changes of this activity.
        DeviceDetailsViewModelFactory deviceDetailsViewModelFactory = new DeviceDetailsViewModelFactory(endpointId);

        viewModel = ViewModelProviders.of(this, deviceDetailsViewModelFactory).get(DeviceDetailsViewModel.class);

        // Each new details value is bound to the layout. The same value is read back by the
        // reset/remove observer and by onResetOrRemoveDevice.
        viewModel.data.observe(this, deviceDetailsV2 -> binding.setDeviceDetails(deviceDetailsV2));

        viewModel.enableSaveDeviceNameButton.observe(this, enabled -> {
            binding.drawerContent.lManageDevice.saveButton.setEnabled(enabled);
        });

        // Maps each rename state to the shared dialog. None dismisses it; the error and success
        // states show a dialog whose cancel posts None to close it; Progress shows a progress
        // dialog with no cancel listener.
        viewModel.deviceNameUpdateState.observe(this, state -> {
            if (state == DeviceDetailsViewModel.DeviceNameUpdateState.None) {
                appDialog.dismiss();
            } else if (state == DeviceDetailsViewModel.DeviceNameUpdateState.ConnectivityError) {
                appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
                        .withMessage(getString(R.string.noInternetConnection))
                        .withOnCancelListener(dialogInterface -> viewModel.deviceNameUpdateState.postValue(DeviceDetailsViewModel.DeviceNameUpdateState.None))
                        .show();
            } else if (state == DeviceDetailsViewModel.DeviceNameUpdateState.ServiceAPIError || state == DeviceDetailsViewModel.DeviceNameUpdateState.HumanError) {
                appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
                        .withMessage(getString(R.string.unableToUpdateDeviceName))
                        .withOnCancelListener(dialogInterface -> viewModel.deviceNameUpdateState.postValue(DeviceDetailsViewModel.DeviceNameUpdateState.None))
                        .show();
            } else if (state == DeviceDetailsViewModel.DeviceNameUpdateState.Success) {

                // The success text names the trimmed contents of the name field at the moment the
                // state arrives, not a value held by the view model.
                appDialog.withDialogType(AppUtils.DialogType.SUCCESS, false)
                        .withMessage(getString(R.string.deviceNameSuccessfullyUpdated, getTargetDeviceName()))
                        .withOnCancelListener(dialogInterface -> viewModel.deviceNameUpdateState.postValue(DeviceDetailsViewModel.DeviceNameUpdateState.None))
                        .show();
            } else if (state == DeviceDetailsViewModel.DeviceNameUpdateState.Progress) {
                appDialog.withDialogType(AppUtils.DialogType.PROGRESS, false)
                        .withMessage(getString(R.string.updatingDeviceName, getTargetDeviceName())).show();
            }
        });

        // States are ignored while no details are loaded, because the messages need the role and
        // the device name.
        viewModel.deviceResetRemoveState.observe(this, state -> {
            DeviceDetailsV2 details = viewModel.data.getValue();

            if (details != null) {
                if (state == DeviceDetailsViewModel.DeviceResetRemoveState.None) {
                    appDialog.dismiss();
                } else if (state == DeviceDetailsViewModel.DeviceResetRemoveState.ConnectivityError) {
                    appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
                            .withMessage(getString(R.string.noInternetConnection))
                            .withOnCancelListener(dialogInterface -> viewModel.deviceResetRemoveState.postValue(DeviceDetailsViewModel.DeviceResetRemoveState.None))
                            .show();
                } else if (state == DeviceDetailsViewModel.DeviceResetRemoveState.ServiceAPIError || state == DeviceDetailsViewModel.DeviceResetRemoveState.HumanError) {
                    // An Owner role gets reset wording and any other role gets remove wording,
                    // matching the confirmation built in onResetOrRemoveDevice. For example, role
                    // "Owner" yields the unableToReset text filled with the camera name.
                    appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
                            .withMessage(PeerRole.Owner.name().equals(details.role) ? String.format(getString(R.string.unableToReset), CameraInfoProvider.getName(endpointId)) : String.format(getString(R.string.unableToRemove), CameraInfoProvider.getName(endpointId)))
                            .withOnCancelListener(dialogInterface -> viewModel.deviceResetRemoveState.postValue(DeviceDetailsViewModel.DeviceResetRemoveState.None))
                            .show();
                } else if (state == DeviceDetailsViewModel.DeviceResetRemoveState.Success) {

                    // A successful reset or removal closes this screen.
                    finish();

                } else if (state == DeviceDetailsViewModel.DeviceResetRemoveState.ProgressRemove) {

                    appDialog.withDialogType(AppUtils.DialogType.PROGRESS, false)
                            .withMessage(getString(R.string.removeDeviceFromAcl, details.deviceName))
                            .show();

                } else if (state == DeviceDetailsViewModel.DeviceResetRemoveState.ProgressReset) {

                    appDialog.withDialogType(AppUtils.DialogType.PROGRESS, false)
                            .withMessage(getString(R.string.resetDeviceFromAcl, details.deviceName))
                            .show();

                }
            }
        });
    }

    private void setupEventList() {
        // The fragment is kept in eventFragment so that onSearch and onSearchStateChange can
        // forward to it; replace puts it into the eventFragmentHolder container.
        eventFragment = EventFragment.Companion.getInstance(endpointId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.eventFragmentHolder, eventFragment);
        fragmentTransaction.commit();
    }

    private void readData() {
        // Both extras must be present; otherwise the activity finishes.
        if (getIntent().hasExtra(Constants.KEY_ENDPOINT_ID) && getIntent().hasExtra(Constants.KEY_DEVICE_ID)) {
            DeviceDetailsActivity.endpointId = getIntent().getStringExtra(Constants.KEY_ENDPOINT_ID);
            DeviceDetailsActivity.deviceiId = getIntent().getStringExtra(Constants.KEY_DEVICE_ID);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logger.log("onNewIntent >> " + intent);
        super.onNewIntent(intent);
        handleNotificationDismiss(intent);
        // Only notification intents can switch endpoints. If the endpoint differs, this screen
        // finishes and a new one starts after the delay, using the new endpoint and device ids; for
        // the same endpoint the screen stays open.
        if(intent.hasExtra(Constants.KEY_NOTIFICATION_TYPE)) {
            final String eid = intent.getStringExtra(Constants.KEY_ENDPOINT_ID);
            final String did = intent.getStringExtra(Constants.KEY_DEVICE_ID);
            if(!eid.equals(endpointId)){
                finish();
                HandlerServer.getUiHandler().postDelayed(() -> start(this, eid, did), NEW_ACTIVITY_OPEN_DELAY_MILLIS);
            }
        }

    }

    private void handleNotificationDismiss(Intent intent) {
        if(intent.hasExtra(Constants.KEY_NOTIFICATION_TYPE)) {
            // ACL notifications are hidden by endpoint id alone. Event notifications are hidden by
            // endpoint id plus the reported time, which defaults to 0 when that extra is absent.
            NotificationType notificationType = (NotificationType) intent.getSerializableExtra(Constants.KEY_NOTIFICATION_TYPE);
            final String eid = intent.getStringExtra(Constants.KEY_ENDPOINT_ID);
            if (notificationType == NotificationType.ACL) {
                AclNotificationProvider.get(this).hide(eid);
            } else if (notificationType == NotificationType.Event){
                long creationTimeStamp = intent.getLongExtra(Constants.KEY_END_POINT_REPORTED_TIME,0);
                EventNotificationProvider.get(this).hide(eid,creationTimeStamp);

            }
        }
    }

    @Override
    public void onSearch(String text) {
        logger.log("onSearch >> " + text);
        // Search text reaches the event fragment only once setupEventList has created it.
        if (eventFragment != null) {
            eventFragment.onSearch(text);
        }
    }

    private void handleDrawer() {
        binding.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
                // Raising the opened drawer to the front of its parent and laying it out again
                // keeps it drawn above the other children.
                drawerView.bringToFront();
                drawerView.requestLayout();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
                // Closing the drawer hides the manage-device panel, so the next opening shows the
                // navigation content again.
                binding.drawerContent.lManageDevice.getRoot().setVisibility(View.GONE);
            }
        });
    }

    private void handleCollapseBehaviours() {

        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Turns the scroll offset into a collapse percentage: an offset of -50 with a scroll
            // range of 200 gives 25.
            int percentage = (Math.abs(verticalOffset) * 100 / appBarLayout.getTotalScrollRange());
            // Beyond 10 percent the search bar hides and the title shows. When the bar is close to
            // fully expanded, the title is cleared only while the search view is open.
            if (percentage > 10) {
                binding.searchViewLayout.getRoot().setVisibility(View.GONE);
                binding.collapsingToolbar.setTitle(getString(R.string.events));

            } else {
                binding.searchViewLayout.getRoot().setVisibility(View.VISIBLE);
                if (binding.searchViewLayout.getState() == SearchViewState.Open) {
                    binding.collapsingToolbar.setTitle(null);

                } else {
                    binding.collapsingToolbar.setTitle(getString(R.string.events));
                }
            }

            // Camera info hides only when the bar is more than 90 percent collapsed; at 25 percent
            // it stays visible.
            if ((percentage > 90)) {
                binding.vCameraInfo.setVisibility(View.GONE);
            } else {
                binding.vCameraInfo.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Returns the trimmed field text, or null if the field holds no Editable. The result is used
     * for the save request and in both rename dialog messages.
     */
    private String getTargetDeviceName() {
        Editable deviceName = binding.drawerContent.lManageDevice.deviceNameField.getText();
        if (deviceName != null) {
            return deviceName.toString().trim();
        } else {
            return null;
        }
    }

    private void handleClickActions() {
        binding.setClickListener(new DeviceDetailsClickListener() {
            @Override
            public void onBackButtonClick() {
                finish();
            }

            @Override
            public void onDrawerBurgerClick() {
                // The drawer opens from the end edge, and this one button toggles it open or
                // closed.
                if (binding.drawer.isDrawerOpen(GravityCompat.END)) {
                    binding.drawer.closeDrawer(GravityCompat.END);
                } else {
                    binding.drawer.openDrawer(GravityCompat.END);
                }
            }

            @Override
            public void onEditDeviceNameClick() {
                // The reveal circle is centred at half the edit-name view's x and y position and
                // grows from radius 0 to 1500 pixels. The panel is made visible before the
                // animation starts so that the reveal is drawn.
                int centerX = ((int) binding.drawerContent.lDrawerNavigationContent.vEditName.getX()) / 2;
                int centerY = ((int) binding.drawerContent.lDrawerNavigationContent.vEditName.getY()) / 2;
                Animator anim = ViewAnimationUtils.createCircularReveal(binding.drawerContent.lManageDevice.getRoot(), centerX, centerY,0f, 1500);
                binding.drawerContent.lManageDevice.getRoot().setVisibility(View.VISIBLE);
                anim.start();
            }

            @Override
            public void onCameraIconClick() {
                // Streaming is delegated to StreamStartCommand, which receives the shared dialog.
                StreamStartCommand.start(DeviceDetailsActivity.this, endpointId, appDialog);
            }

            @Override
            public void onUsersNavigationClick() {
                // Both navigation entries open ACLUsersActivity with the same ids and the Admin
                // role, differing only in the first string argument.
                ACLUsersActivity.startActivity(DeviceDetailsActivity.this,"Users", endpointId, deviceiId, PeerRole.Admin);
            }

            @Override
            public void onDetailsNavigationClick() {
                ACLUsersActivity.startActivity(DeviceDetailsActivity.this,"Details", endpointId, deviceiId, PeerRole.Admin);
            }

            @Override
            public void onDeviceNameSaveClick() {
                viewModel.updateDeviceName(getTargetDeviceName());
            }

            @Override
            public void onCloseManageDevice() {
                // The reverse reveal shrinks from radius 1500 to 0 around the back button's own
                // centre. The panel becomes INVISIBLE only when the animation ends, so it stays
                // drawn while shrinking.
                int centerX = binding.drawerContent.lManageDevice.vBack.getWidth() / 2;
                int centerY = binding.drawerContent.lManageDevice.vBack.getHeight() / 2;
                Animator anim = ViewAnimationUtils.createCircularReveal(binding.drawerContent.lManageDevice.getRoot(), centerX, centerY, 1500, 0f);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.drawerContent.lManageDevice.getRoot().setVisibility(View.INVISIBLE);
                    }
                });
                anim.start();
            }

            @Override
            public void onResetOrRemoveDevice() {
                // Needs loaded details to choose the wording: Owner gets reset text and button,
                // any other role gets remove text. Only the confirm button calls
                // resetOrRemoveDevice, whose states then arrive through the deviceResetRemoveState
                // observer.
                DeviceDetailsV2 details = viewModel.data.getValue();
                if (details != null) {
                    appDialog.withDialogType(AppUtils.DialogType.CONFIRMATION, false)
                            .withMessage(PeerRole.Owner.name().equals(details.role) ? getString(R.string.resetCameraMessage, details.deviceName) : getString(R.string.removeCameraMessage, details.deviceName))
                            .withConfirmButtonText(PeerRole.Owner.name().equals(details.role) ? getString(R.string.reset) : getString(R.string.remove))
                            .withCancelButtonText(getString(R.string.cancel))
                            .withOnCancelListener(dialogInterface -> viewModel.deviceResetRemoveState.postValue(DeviceDetailsViewModel.DeviceResetRemoveState.None))
                            .withConfirmationListener(new AppDialog.ConfirmationListener() {
                                @Override
                                public void onConfirmClicked() {
                                    viewModel.resetOrRemoveDevice();
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            })
                            .show();
                }
            }
        });
    }


    @Override
    public void onSearchStateChange(@NotNull SearchViewState closed) {
        logger.log("onSearchStateChange >> "+closed);
        // Forwards the search view's open or closed state to the event fragment.
        eventFragment.onSearchStateChange(closed);
    }
}
