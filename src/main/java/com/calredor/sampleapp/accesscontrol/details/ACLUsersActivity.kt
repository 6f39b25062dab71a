/*
 * Shows the people who have access to one camera endpoint, with a collapsing app bar, a user
 * search box, a side drawer for renaming or resetting/removing the device, and a button that
 * grants access to someone new. onCreate first reads the endpoint id, device id, view type and
 * role from the launching intent, then hooks up a DeviceDetailsViewModel whose LiveData fills
 * binding.deviceInfo and drives the shared AppDialog. The order matters: the intent extras must be
 * read before the view model, pager and listeners use endpointId. The pager holds one
 * ACLUsersFragment, and search text goes to whichever pager fragment is current. A null endpoint
 * coming back from the view model closes the screen.
 */
package com.calredor.sampleapp.accesscontrol.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calredor.access.PeerRole
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.data.InfoMessageType
import com.calredor.sampleapp.accesscontrol.details.viewmodels.DeviceDetailsInfoData
import com.calredor.sampleapp.appDatabase.CameraInfoProvider
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet
import com.calredor.sampleapp.customui.bottomSheets.BottomDisplayBuilder
import com.calredor.sampleapp.customui.bottomSheets.UsernameAndRoleConfirmListener
import com.calredor.sampleapp.dashboard.device.viewmodels.DeviceDetailsViewModel
import com.calredor.sampleapp.databinding.ActivityAclUsersBinding
import com.calredor.sampleapp.search.SearchViewState
import com.calredor.sampleapp.search.Searchable
import com.calredor.sampleapp.stream.StreamStartCommand
import com.calredor.sampleapp.utils.AppDialog
import com.calredor.sampleapp.utils.AppUtils
import com.calredor.sampleapp.utils.ConnectivityUtil
import com.calredor.sampleapp.utils.ui.ViewSetup
import com.google.android.material.appbar.AppBarLayout
import com.smarter.ai.toolbox.Keyboard
import com.smarter.ai.toolbox.PreferenceDataManager
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Launched through the companion startActivity, which puts all four extras this screen reads.
 */
class ACLUsersActivity : AppCompatActivity() {


    private val logger = TaggedLogger("ACLUsersActivity")

    /**
     * Public lateinit fields; endpointId is only assigned when the KEY_ENDPOINT_ID extra is
     * present, and reading it otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAclUsersBinding
    lateinit var viewModel: DeviceDetailsViewModel
    lateinit var endpointId: String
    private lateinit var deviceId: String
    /**
     * Keeps the last grant-access sheet so a new FAB tap can dismiss it before building another.
     */
    private var bottomSheet: AppBottomSheet? = null
    /**
     * Used as the collapsing toolbar title and compared with DEVICE_USER_LIST when the drawer
     * closes.
     */
    private lateinit var viewType: String
    private lateinit var appDialog: AppDialog

    private var aclEndpointLabel: String? = null

    private var lastClickTime: Long = 0L
    private val maxAllowableClickTimeDifference = 300L

    /**
     * Stays Unknown until the aclEndpoint observer runs, so a reset tapped before then gets the
     * non-owner "remove" wording.
     */
    private var role = PeerRole.Unknown

    private lateinit var editDeviceInfoDrawer: DrawerLayout


    /**
     * Positions in this list match pager positions, because setupSearchView indexes it by
     * viewPager.currentItem.
     */
    private val pagerFragments: MutableList<Fragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later step goes through binding, so it must be created first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_acl_users)
        appDialog = AppDialog(this)
        initEditDeviceDrawerIntoView()
        // Must exist before initEndpointId, which copies viewType and peerRole into it through
        // safe calls that would otherwise do nothing.
        binding.deviceInfo = DeviceDetailsInfoData()
        binding.ivBack.setOnClickListener { finish() }
        // Fills endpointId, deviceId and viewType, which the calls below all depend on.
        initEndpointId()
        initViewModel()
        initObserversOfViewModel()
        // Starts the first details fetch using the deviceId from the intent; the aclEndpoint
        // observer later fetches again with the endpoint's own deviceId.
        updateDeviceDetails()
        setupViewPager()
        updateEndpointIdOnViewModelAndEventFragment()
        initializeClickListeners()
        setupSearchView()
        handleCollapseBehaviours()
        handleStream()
    }

    private fun handleStream() {
        binding.icCamera.root.setOnClickListener {
            StreamStartCommand.start(this, endpointId, appDialog)
        }
    }


    private fun showStreamFailed(it: String) {
        appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
            .withMessage(it)
            .show()
    }

    /**
     * Converts the app bar offset into an integer percent of the scroll range. For example, with
     * totalScrollRange 200, an offset of -30 gives 15, so search hides and the title shows. An
     * offset of -10 gives 5, so search shows and the title appears only while search is closed. An
     * offset of -190 gives 95, which also hides the camera info view.
     */
    private fun handleCollapseBehaviours() {
        // on offset changed
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                if (appBarLayout != null) {
                    val absValue = Math.abs(i)
                    val percentage = absValue * 100 / appBarLayout.totalScrollRange
                    if (percentage > 10) {
                        binding.searchViewLayout.root.visibility = View.GONE
                        binding.collapsingToolbar.title = viewType
                    } else {
                        binding.searchViewLayout.root.visibility = View.VISIBLE
                        if (binding.searchViewLayout.state == SearchViewState.Closed) {
                            binding.collapsingToolbar.title = viewType
                        } else {
                            binding.collapsingToolbar.title = null
                        }
                    }
                    if(percentage > 90) {
                        binding.vCameraInfo.visibility = View.GONE
                    } else {
                        binding.vCameraInfo.visibility = View.VISIBLE

                    }
                }
            })

    }

    /**
     * Typed text goes only to the current pager fragment, and only if it implements Searchable.
     * The title is cleared while search is open so the two don't overlap.
     */
    private fun setupSearchView() {
        ViewSetup.setUpSearchView(binding.searchViewLayout, getString(R.string.searchUsers),
            {
                val fragment = pagerFragments[binding.viewPager.currentItem]
                if (fragment is Searchable) {
                    fragment.onSearch(it)
                }
            }, {
                if (it == SearchViewState.Closed) {
                    binding.collapsingToolbar.title = viewType
                } else {
                    binding.collapsingToolbar.title = null
                }
            }
        )
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the back arrow and every other finish path all hide the
        // keyboard.
        Keyboard.hideSoftKeyboard(binding.root)
    }

    private fun initEditDeviceDrawerIntoView() {
        editDeviceInfoDrawer = binding.editDeviceDetailsDrawerId
        // Locked closed so swipe gestures cannot open the drawer. Once it is open it is unlocked
        // so the user can swipe it shut, and it is locked again on close.
        editDeviceInfoDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        editDeviceInfoDrawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                editDeviceInfoDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                Keyboard.hideSoftKeyboard(editDeviceInfoDrawer)
                editDeviceInfoDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                // The grant-access FAB is shown again on close only in the Users view.
                if (viewType == DEVICE_USER_LIST) {
                    binding.fabGrantAccess.visibility = View.VISIBLE
                }
            }
        })
        // Sends the typed name as the new label, then closes the drawer from the END edge it
        // slides in from.
        binding.editDeviceInfoLayout.saveButton.setOnClickListener {
            viewModel.updateCameraLabel(
                endpointId,
                binding.editDeviceInfoLayout.deviceNameField.text.toString()
            )
            editDeviceInfoDrawer.closeDrawer(Gravity.END)
        }
        binding.editDeviceInfoLayout.resetCamera.setOnClickListener {
            logger.log("Reset pressed!!")
            handleAclDeleteWithAlert()
        }
        // on offset changed
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                val absValue = Math.abs(i)
                val texHeight = appBarLayout.totalScrollRange - absValue
                if (texHeight == 0) {
                    Keyboard.hideSoftKeyboard(binding.root)
                }
            })
    }

    private fun showNoInternetDialog(context: Context) {
        appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
            .withMessage(Supplier.getString(R.string.noInternetConnection))
            .show()
    }


    /**
     * Owners are asked to reset the device and everyone else to remove it, and the camera label is
     * formatted into the message. Nothing runs on cancel.
     */
    private fun handleAclDeleteWithAlert() {

        val cameraName = binding.deviceInfo?.aclEndpoint?.label

        appDialog.withDialogType(AppUtils.DialogType.CONFIRMATION, false)
            .withMessage(if (role == PeerRole.Owner) String.format(
                Locale.ENGLISH,
                Supplier.getString(R.string.resetCameraMessage),
                cameraName
            ) else String.format(
                Locale.ENGLISH,
                Supplier.getString(R.string.removeCameraMessage),
                cameraName
            ))
            .withCancelButtonText(getString(R.string.cancel))
            .withConfirmButtonText(
                Supplier.getString(
                    if (role == PeerRole.Owner) R.string.reset else R.string.remove
                )
            )
            .withConfirmationListener(object : AppDialog.ConfirmationListener {
                override fun onConfirmClicked() {
                    // Connectivity is checked only when the user confirms; the current user id is
                    // read from preferences with an empty default.
                    if (ConnectivityUtil.hasInternetConnectivity()) {
                        viewModel.deleteAcl(
                            role,
                            endpointId,
                            PreferenceDataManager.quickGet("userId", "")
                        )
                    } else {
                        showNoInternetDialog(this@ACLUsersActivity)
                    }
                }

                override fun onCancelClicked() {

                }

            })
            .show()
    }

    /**
     * If the bundle itself is missing, all three lateinit fields stay unset. The PEER_ROLE extra
     * is cast straight to PeerRole, so callers must always supply it, as startActivity does.
     */
    private fun initEndpointId() {
        intent.extras?.let {
            it.getString(KEY_ENDPOINT_ID)?.let {
                endpointId = it
            }
            it.getString(KEY_DEVICE_ID)?.let {
                deviceId = it
            }

            it.getString(VIEW_TYPE)?.let {
                viewType = it
                binding.deviceInfo?.viewType = it
            }

            binding.deviceInfo?.peerRole = it.getSerializable(PEER_ROLE) as PeerRole
        }
    }

    private fun updateEndpointIdOnViewModelAndEventFragment() {
        viewModel.updateEndpointId(endpointId, this)
    }

    private fun initViewModel() {
        // Scoped to this activity, so the same view model instance comes back after a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(DeviceDetailsViewModel::class.java)
    }

    private fun initObserversOfViewModel() {
        viewModel.aiContainerLiveData.observe(this, Observer {
            // The first two observers copy detail objects into deviceInfo, which the layout reads
            // through data binding.
            binding.deviceInfo?.aiContainerDetails = it
        })
        viewModel.softwareVersionDetailsLiveData.observe(this, Observer {
            binding.deviceInfo?.softwareVersionDetails = it
        })
        viewModel.aclEndpoint.observe(this, Observer {
            // A non-null endpoint updates role, the reset/remove wording, and the rename section,
            // which is visible only to Owner or Admin. It then refetches details with the
            // endpoint's own deviceId. A null endpoint finishes the activity.
            if (it != null) {
                aclEndpointLabel = it.label
                role = it.role
                binding.editDeviceInfoLayout.resetCamera.text =
                    getString(if (it.role == PeerRole.Owner) R.string.resetDevice else R.string.removeDevice)

                binding.editDeviceInfoLayout.editDeviceNameView.visibility =
                    if (role == PeerRole.Owner || role == PeerRole.Admin) View.VISIBLE else View.GONE
                binding.editDeviceInfoLayout.resetCameraMessage.text = String.format(
                    Locale.ENGLISH,
                    Supplier.getString(R.string.resetting_camera_will_remove_the_camera_from_your_account),
                    getString(if (role == PeerRole.Owner) R.string.resetting else R.string.removing)
                )
                binding.deviceInfo?.aclEndpoint = it
                viewModel.getDeviceDetails(
                    endpointId,
                    it.deviceId
                )
            } else {
                finish()
            }
        })
        viewModel.infoMessage.observe(this, Observer {
            // Each message type opens the matching dialog type on the one shared AppDialog; any
            // other type is ignored.
            when (it.type) {
                InfoMessageType.PROGRESS -> {
                    appDialog.withDialogType(AppUtils.DialogType.PROGRESS, false)
                        .withMessage(it.message)
                        .show()
                }
                InfoMessageType.SUCCESS -> {
                    appDialog.withDialogType(AppUtils.DialogType.SUCCESS, false)
                        .withMessage(it.message)
                        .show()
                }
                InfoMessageType.ERROR -> {
                    appDialog.withDialogType(AppUtils.DialogType.ERROR, false)
                        .withMessage(it.message)
                        .show()
                }
                else -> {
                }
            }
        })

        viewModel.responseLiveData.observe(this, Observer {
            // Any response at all dismisses whatever dialog is showing, including a progress
            // dialog opened by infoMessage.
            appDialog.dismiss()
        })


    }

    private fun updateDeviceDetails() {
        // Both calls need endpointId and deviceId to be set, so this must follow initEndpointId.
        viewModel.getDeviceDetails(endpointId, deviceId)
        viewModel.updateEndpointId(endpointId, this)
    }

    private fun setupViewPager() {
        // Only one fragment is added, so the current search target is always this
        // ACLUsersFragment.
        pagerFragments.add(ACLUsersFragment.newInstance(endpointId))
        logger.log("Setup View Pager >> $endpointId >> size >> ${pagerFragments.size}")
        ViewSetup.setUpViewPager(this, pagerFragments)
    }

    private fun initializeClickListeners() {
        // Any earlier sheet is dismissed before a new one is built. The admin toggle picks Admin,
        // otherwise Viewer. The info text uses the default locale, while the other messages here
        // are formatted with Locale.ENGLISH.
        binding.fabGrantAccess.setOnClickListener {
            dismissBottomSheet()
            bottomSheet?.dismiss()
            bottomSheet = BottomDisplayBuilder.newBuilder()
                .withFragmentManager(supportFragmentManager)
                .withInfoText(String.format(Locale.getDefault(),
                    getString(R.string.grantAccessToSomeone),
                    CameraInfoProvider.getName(endpointId)
                ))
                .withUsernameInputEnabled(true)
                .withUsernameAndRoleConfirmListener(object : UsernameAndRoleConfirmListener {
                    override fun onUsernameAndRoleConfirmed(
                        username: String,
                        isAdminAccessGranted: Boolean
                    ) {
                        if (isAdminAccessGranted) {
                            viewModel.addPeerToEndpoint(endpointId, username, PeerRole.Admin)
                        } else {
                            viewModel.addPeerToEndpoint(endpointId, username, PeerRole.Viewer)
                        }
                    }
                })
                .build()
                .show()
        }
    }


    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
    }

    override fun onDestroy() {
        // The shared dialog is closed before super.onDestroy so it does not outlive the activity
        // window.
        appDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Intent extra keys shared by startActivity and initEndpointId, plus the viewType values.
     */
    companion object {
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_ENDPOINT_ID = "endpointId"
        const val PEER_ROLE = "peerRole"
        const val VIEW_TYPE = "viewType"
        /**
         * Compared with viewType to decide whether the grant-access FAB comes back when the drawer
         * closes.
         */
        const val DEVICE_USER_LIST = "Users"
        const val DEVICE_DETAILS_INFO = "Details"

        @JvmStatic
        fun startActivity(
            context: Context,
            viewType: String,
            endpointId: String,
            deviceId: String,
            role: PeerRole
        ) {
            val intent = Intent(context, ACLUsersActivity::class.java)
            intent.putExtra(KEY_ENDPOINT_ID, endpointId)
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(PEER_ROLE, role)
            intent.putExtra(VIEW_TYPE, viewType)
            context.startActivity(intent)
        }
    }
}
