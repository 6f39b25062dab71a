/*
 * Builds one bottom-sheet dialog fragment that can show any of several screens (info, text input,
 * yes/no, progress, username and role, image source, record time, app version, AI container
 * details, live view popup, login options), chosen by a BottomUiType in its arguments. onCreate
 * reads the type and only the argument keys that type uses into fields; onCreateView then inflates
 * the layout from getLayout and calls the matching setup method, which binds views and wires
 * clicks to the listeners read from the arguments. Most closing paths call the overridden dismiss,
 * which first notifies sheetDismissListener and then dismisses allowing state loss. onViewCreated
 * opens the sheet fully with zero peek height, so dragging it down collapses it, and the state
 * callback turns that into dismissal plus a cancel notification.
 */
package com.calredor.sampleapp.customui.bottomSheets;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.customui.GuiConfigurable;
import com.calredor.sampleapp.customui.data.FirmwareInfo;
import com.calredor.sampleapp.dashboard.AIContainerDetails;
import com.calredor.sampleapp.dashboard.SoftwareVersionDetails;
import com.calredor.sampleapp.onboard.login.LoginOptionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.TaggedLogger;
import com.smarter.ai.toolbox.TextFormatter;

/**
 * The class is used to create generic bottom sheet layouts based on several types
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class AppBottomSheet extends BottomSheetDialogFragment implements GuiConfigurable {

    // Shared by all instances; onCreate logs the resolved type and any type that has no
    // argument-reading branch.
    private static final TaggedLogger logger = new TaggedLogger("AppBottomSheetLog");

    // ui type.
    private BottomUiType type = BottomUiType.INFO;
    // default icon for INFO type
    private int iconDrawable = 0;

    // listeners.
    private OnCancelListener onCancelListener;
    // Read only for INPUT sheets; when it is null, OK in the input layout does nothing at all, not
    // even dismiss.
    private InputListener inputListener;

    // params
    private String message;
    private String input;
    private String inputLabel;
    // Stays -1, meaning no auto-dismiss timer, for every type except INFO; an INFO bundle without
    // a "timeout" key yields 0, which also starts no timer.
    private long timeout = -1;
    private String appVersion;
    private FirmwareInfo firmwareInfo;
    private boolean isUsernameInputEnabled;
    private boolean hasAdminAccess;
    private String username;
    private YesNoDecisionListener yesNoDecisionListener;
    private UsernameAndRoleConfirmListener usernameAndRoleConfirmListener;
    private LoginOptionListener loginOptionListener;
    private String yesButtonText;
    private String noButtonText;

    // Spinner position and this value map as position = value / 5 - 1 and back as value =
    // (position + 1) * 5, so the value is expected to be a positive multiple of 5.
    private int manualRecordSelectedTime;
    private ManualRecordTimeListener manualRecordTimeListener;


    private SoftwareVersionDetails softwareVersionDetails;

    // Parsed from a JSON string argument rather than stored directly; it can later be replaced on
    // screen through updateAiContainerDetailsWithTypeCheck.
    private AIContainerDetails aiContainerDetails;
    private ImageOptionListener imageOptionListener;
    private LiveViewPopupOptionListener liveViewPopupOptionListener;
    // Set only for AI_CONNTAINER_DETAILS sheets and fired from the dismiss override, so other
    // types never notify a dismiss listener.
    private SheetDismissListener sheetDismissListener;

    private String secondaryMessage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The type must be known here, before the dialog is built, because setStyle chooses the
        // theme that onCreateDialog later passes to the BottomSheetDialog via getTheme.
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            // With no arguments, setStyle is never called and every field keeps its default, so
            // the sheet falls back to the INFO layout with no message, icon or listeners.
            return;
        }

        //types, listeners
        this.type = BottomUiType.INFO;
        // A missing "type" key leaves INFO; the cast assumes the serialized value is a
        // BottomUiType.
        if (bundle.getSerializable("type") != null) {
            this.type = (BottomUiType) bundle.getSerializable("type");
        }
        // LIVE_VIEW_POPUP is the only type with its own style; every other type shares the
        // standard bottom-sheet style.
        if (this.type == BottomUiType.LIVE_VIEW_POPUP) {
            setStyle(STYLE_NORMAL, R.style.LiveViewPopupStyle);
        } else {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
        }
        logger.log("onCreate type is >> " + this.type);

        // Each branch reads only the keys its setup method uses, so a key written for another type
        // is ignored here.
        if (this.type == BottomUiType.INFO) {
            this.iconDrawable = bundle.getInt("icon");
            this.timeout = bundle.getLong("timeout");
            this.onCancelListener = bundle.getParcelable("onCancelListener");
            this.message = bundle.getString("message");

        } else if (this.type == BottomUiType.INPUT) {

            this.message = bundle.getString("message");
            this.input = bundle.getString("input");
            this.inputLabel = bundle.getString("inputLabel");
            this.inputListener = bundle.getParcelable("inputListener");

        } else if (this.type == BottomUiType.LOGIN) {
            this.loginOptionListener = bundle.getParcelable("loginOptionListener");
        } else if (this.type == BottomUiType.YES_NO_DECISION) {
            this.message = bundle.getString("message");
            this.yesNoDecisionListener = bundle.getParcelable("yesNoDecisionListener");
            this.yesButtonText = bundle.getString("yesButtonText");

            this.noButtonText = bundle.getString("noButtonText");

        } else if (this.type == BottomUiType.PROGRESS) {
            this.message = bundle.getString("message");
            this.onCancelListener = bundle.getParcelable("onCancelListener");
        } else if (this.type == BottomUiType.USER_INPUT) {
            this.message = bundle.getString("message");
            // When the flag is absent the sheet defaults to add mode, with an editable username
            // field and the button labelled add.
            this.isUsernameInputEnabled = bundle.getBoolean("isUsernameInputEnabled", true);
            this.username = bundle.getString("username", "");
            this.hasAdminAccess = bundle.getBoolean("hasAdminAccess", false);
            this.usernameAndRoleConfirmListener = bundle.getParcelable("usernameAndRoleConfirmListener");
            this.onCancelListener = bundle.getParcelable("onCancelListener");
        } else if (this.type == BottomUiType.IMAGE_OPTION) {
            this.imageOptionListener = bundle.getParcelable("imageOptionListener");
        } else if (this.type == BottomUiType.MANUAL_RECORD_TIME) {
            this.manualRecordSelectedTime = bundle.getInt("manualRecordSelectedTime");
            this.manualRecordTimeListener = bundle.getParcelable("manualRecordTimeListener");
        } else if (this.type == BottomUiType.APP_VERSION) {
            this.appVersion = bundle.getString("appVersion");
        } else if (this.type == BottomUiType.AI_CONNTAINER_DETAILS) {
            // Gson parses the JSON string into AIContainerDetails; the update method later reads
            // its name and version number.
            aiContainerDetails = new Gson().fromJson(bundle.getString("aiContainerDetails"), AIContainerDetails.class);
            this.sheetDismissListener = bundle.getParcelable("sheetDismissListener");
        } else if (this.type == BottomUiType.LIVE_VIEW_POPUP) {
            this.liveViewPopupOptionListener = bundle.getParcelable("liveViewPopupOptionListener");
        } else {
            // Reached for a type without a branch here; fields keep defaults while setupGui and
            // getLayout still pick by type.
            logger.error("Got unknown type in AppBottomSheet. Type : " + this.type);
        }
    }

    // Set once in onCreateView and used by every setup method and click listener to find views;
    // all of them rely on onCreateView having run first.
    private View root;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayout and setupGui both switch on the same type, so each setup method finds ids that
        // exist only in its own layout.
        root = inflater.inflate(getLayout(), container, false);

        setupGui();

        // Called here because by onCreateView the DialogFragment has already built the dialog, so
        // getDialog normally returns it.
        initBottomSheetCallback();
        initCancelTimerIfAny();

        return root;
    }

    /**
     * Create a dialog which notifies the cancel listener when the back button is pressed
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The theme from getTheme is the style set in onCreate; the subclass exists only to
            // hook the back button.
            return new BottomSheetDialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    if (AppBottomSheet.this.onCancelListener != null) {
                        // Back notifies the cancel listener before closing; this.dismiss() here is
                        // the dialog's own dismiss, so the fragment's dismiss override and
                        // sheetDismissListener are not invoked on this path.
                        AppBottomSheet.this.onCancelListener.onCancel();
                    }
                    this.dismiss();
                }
            };
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * Create a callback which will be triggered on every state change and for calling onCancelListener whenever bottom sheets goes down.
     */
    private void initBottomSheetCallback() {
        // Guarded because getDialog returns null when the fragment has no dialog, in which case no
        // drag-to-close behavior is installed.
        BottomSheetDialog d = (BottomSheetDialog) super.getDialog();
        if (d != null) {
            d.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Because onViewCreated sets the peek height to 0, collapsing means the sheet
                    // was dragged fully down; the sheet is dismissed first and the cancel listener
                    // told afterwards.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        AppBottomSheet.this.dismiss();
                        if (AppBottomSheet.this.onCancelListener != null) {
                            AppBottomSheet.this.onCancelListener.onCancel();
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    /**
     * Start the cancel timer if we get any timeout
     */
    private void initCancelTimerIfAny() {
        // Only INFO sheets get a positive timeout; the UI handler calls dismiss after that many
        // milliseconds, e.g. 3000 closes the sheet three seconds after the view is created.
        if (this.timeout > 0) {
            HandlerServer.getUiHandler().postDelayed(AppBottomSheet.this::dismiss, this.timeout);
        }
    }

    /**
     * Setup gui for all the types of layouts based on types
     */
    private void setupGui() {
        // Must cover every type getLayout maps; a type with no case here gets a layout but no
        // bindings.
        switch (this.type) {
            case INFO:
                setupInfoGui();
                break;
            case INPUT:
                setUpInputGui();
                break;
            case LOGIN:
                setupLoginGui();
                break;
            case PROGRESS:
                setupProgressGui();
                break;
            case YES_NO_DECISION:
                this.setUpYesNoDecisionGui();
                break;
            case USER_INPUT:
                setupUsernameRoleInputGui();
                break;
            case IMAGE_OPTION:
                this.setupImageOptionGui();
                break;
            case APP_VERSION:
                this.setupAppVersionGui();
                break;
            case MANUAL_RECORD_TIME:
                this.setupManualRecordingGui();
                break;
            case AI_CONNTAINER_DETAILS:
                this.setUpAiContainerDetails();
                break;
            case LIVE_VIEW_POPUP:
                this.setUpLiveViewPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Setup gui for selecting the manual recording time
     */
    private void setupManualRecordingGui() {
        Spinner spinner = this.root.findViewById(R.id.spTime);
        // Example: a stored value of 15 selects position 15 / 5 - 1 = 2.
        spinner.setSelection(manualRecordSelectedTime / 5 - 1);

        // Setup ok and cancel click listeners
        this.root.findViewById(R.id.bOk).setOnClickListener(v -> {

            // Return the selected time and dismiss the view
            int value = (spinner.getSelectedItemPosition() + 1) * 5;
            // Position 2 yields (2 + 1) * 5 = 15, the inverse of the preselection mapping, and the
            // listener gets the value before the sheet is dismissed.
            AppBottomSheet.this.manualRecordTimeListener.onTimeSelected(value);
            AppBottomSheet.this.dismiss();
        });

        this.root.findViewById(R.id.bCancel).setOnClickListener(v -> AppBottomSheet.this.dismiss());

    }


    /**
     * When bottom sheet is created then call this for showing the data
     */
    private void setUpAiContainerDetails() {

        // The details parsed in onCreate are shown immediately; later refreshes go through
        // updateAiContainerDetailsWithTypeCheck.
        updateAIContainerDetails(aiContainerDetails);

        this.root.findViewById(R.id.ivClose).setOnClickListener(v -> AppBottomSheet.this.dismiss());
    }

    /**
     * When fetching the status, check before updating if the AI settings bottom sheet is visible
     */
    public void updateAiContainerDetailsWithTypeCheck(AIContainerDetails aiContainerDetails) {
        // Lets a caller refresh the details without knowing which screen this sheet shows; any
        // other type ignores the call.
        if (this.type == BottomUiType.AI_CONNTAINER_DETAILS) {
            updateAIContainerDetails(aiContainerDetails);
        }
    }

    // Views are null-checked, so a layout lacking either id simply skips that line; an empty or
    // null name or version shows the notApplicable string.
    private void updateAIContainerDetails(AIContainerDetails aiContainerDetails) {
        TextView tvName = this.root.findViewById(R.id.aiContainerName);
        if (tvName != null) {
            if (TextUtils.isEmpty(aiContainerDetails.getName())) {
                tvName.setText(R.string.notApplicable);
            } else {
                tvName.setText(aiContainerDetails.getName());
            }
        }

        TextView tvVersion = this.root.findViewById(R.id.versionNumber);
        if (tvVersion != null) {
            if (TextUtils.isEmpty(aiContainerDetails.getVersionNumber())) {
                tvVersion.setText(R.string.notApplicable);
            } else {
                tvVersion.setText(aiContainerDetails.getVersionNumber());
            }
        }
    }

    /**
     * Gui is returned for version details
     */
    private void setupAppVersionGui() {
        //Set data to textviews
        TextView tvAppName = this.root.findViewById(R.id.tvAppVersion);
        // The version string comes straight from the "appVersion" argument with no fallback when
        // it is absent.
        tvAppName.setText(appVersion);

        //Setup close click listener
        this.root.findViewById(R.id.ivClose).setOnClickListener(v -> AppBottomSheet.this.dismiss());
    }

    /**
     * Setup gui for creating the layout of yes and no types
     */
    private void setUpYesNoDecisionGui() {
        TextView tvMessage = this.root.findViewById(R.id.tvMessage);
        View bNo = this.root.findViewById(R.id.bNo);
        View bYes = this.root.findViewById(R.id.bYes);

        TextView tvYesButton = this.root.findViewById(R.id.tvYesButton);
        TextView tvNoButton = this.root.findViewById(R.id.tvNoButton);

        // The message is rendered as HTML through TextFormatter, as in the other message layouts.
        tvMessage.setText(TextFormatter.getHtml(this.message));

        // Button labels are overridden only when given; otherwise the layout's own text stays.
        if (yesButtonText != null) {
            tvYesButton.setText(yesButtonText);
        }

        if (noButtonText != null) {
            tvNoButton.setText(noButtonText);
        }

        // Both buttons share one listener that branches on view id; neither click dismisses the
        // sheet, because the decision listener receives the sheet itself and decides when to close
        // it.
        bNo.setOnClickListener(this.listener);
        bYes.setOnClickListener(this.listener);
    }

    /**
     * Gui is returned for entering the username
     */
    private void setupUsernameRoleInputGui() {
        //Set data to textviews
        TextView tvMessage = this.root.findViewById(R.id.tvMessage);
        EditText etUsername = this.root.findViewById(R.id.etUsername);
        SwitchCompat scAdminAccess = this.root.findViewById(R.id.scAdminAccess);
        Button btnOk = this.root.findViewById(R.id.bOk);
        View btnCancel = this.root.findViewById(R.id.bCancel);

        // The click handler for both buttons re-reads the username and switch on every click
        // rather than using these setup-time views.
        tvMessage.setText(TextFormatter.getHtml(this.message));

        //Set ok button click listener and text based on type
        btnOk.setOnClickListener(this.userInputOkCancelBtnListener);
        // In add mode OK is enabled only while the username field has text; in update mode it is
        // enabled only when the switch differs from the starting role.
        if (this.isUsernameInputEnabled) {
            btnOk.setText(getString(R.string.add));
            etUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Registered before the prefill below, so setting a saved username already
                    // fires this watcher and enables OK.
                    btnOk.setEnabled(s != null && s.length() != 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            btnOk.setText(getString(R.string.update));
            // Example: hasAdminAccess true; unchecking enables OK, re-checking disables it again,
            // so only an actual role change can be submitted.
            scAdminAccess.setOnCheckedChangeListener((buttonView, isChecked) -> btnOk.setEnabled(AppBottomSheet.this.hasAdminAccess != isChecked));
        }

        //Setup cancel click listener
        btnCancel.setOnClickListener(this.userInputOkCancelBtnListener);

        //Set the values as per params
        scAdminAccess.setChecked(this.hasAdminAccess);
        // An empty or missing username leaves the field blank and, in add mode, OK keeps whatever
        // enabled state the layout declares.
        if (!TextUtils.isEmpty(this.username)) {
            etUsername.setText(this.username);
        }
        // In update mode the username is shown but cannot be edited or focused, so only the role
        // can change.
        etUsername.setEnabled(isUsernameInputEnabled);
        etUsername.setFocusable(isUsernameInputEnabled);
    }

    /**
     * Setup gui for Live view popup
     */
    private void setUpLiveViewPopup() {
        // The sheet is dismissed before the listener runs, so anything the listener opens appears
        // after this popup has started closing.
        this.root.findViewById(R.id.btnCameraInfo).setOnClickListener(v -> {
            dismiss();
            this.liveViewPopupOptionListener.onShowStreamStatSelected();
        });
    }

    /**
     * Setup gui to display the progress of any action
     */
    private void setupProgressGui() {
        TextView tvMessage = this.root.findViewById(R.id.tvMessage);

        tvMessage.setText(TextFormatter.getHtml(this.message));

        // The progress layout's close view is forced visible, and tapping it notifies the cancel
        // listener before dismissing.
        View bClose = this.root.findViewById(R.id.ivClose);
        bClose.setVisibility(View.VISIBLE);
        bClose.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            AppBottomSheet.this.dismiss();
        });

    }

    /**
     * Setup gui to login with social accounts
     */
    private void setupLoginGui() {
        // Each option calls the login listener first and then dismisses; the close icon dismisses
        // without telling the listener anything.
        ImageView ivClose = this.root.findViewById(R.id.ivClose);
        View bGoogleLogin = this.root.findViewById(R.id.bGoogleLogin);
        View bMicrosoftLogin = this.root.findViewById(R.id.bMicrosoftLogin);

        ivClose.setOnClickListener(view -> AppBottomSheet.this.dismiss());

        bGoogleLogin.setOnClickListener(view -> {
            loginOptionListener.onGoogleLogin();
            AppBottomSheet.this.dismiss();
        });

        bMicrosoftLogin.setOnClickListener(view -> {
            loginOptionListener.onMicrosoftLogin();
            AppBottomSheet.this.dismiss();
        });
    }

    /**
     * Setup gui to display options from gallery and camera
     */
    private void setupImageOptionGui() {
        // Each choice reports CAMERA or GALLERY to the listener before dismissing.
        View bPicture = this.root.findViewById(R.id.takePicture);
        bPicture.setOnClickListener(view -> {
            this.imageOptionListener.onImageOptionSelected(ImageOption.CAMERA);
            AppBottomSheet.this.dismiss();
        });

        View bGallery = this.root.findViewById(R.id.uploadGallery);
        bGallery.setOnClickListener(view -> {
            this.imageOptionListener.onImageOptionSelected(ImageOption.GALLERY);
            AppBottomSheet.this.dismiss();
        });
    }

    /**
     * Setup gui to display input
     */
    private void setUpInputGui() {
        TextView tvMessage = this.root.findViewById(R.id.tvMessage);
        TextInputLayout tlInput = this.root.findViewById(R.id.tlInput);
        TextInputEditText etInput = this.root.findViewById(R.id.deviceNameField);
        View bOk = this.root.findViewById(R.id.bOk);
        View bCancel = this.root.findViewById(R.id.bCancel);

        tvMessage.setText(TextFormatter.getHtml(this.message));

        // An empty label keeps the layout's default hint, and an empty input leaves the field
        // blank.
        if (!TextUtils.isEmpty(this.inputLabel)) {
            tlInput.setHint(this.inputLabel);
        }

        if (!TextUtils.isEmpty(this.input)) {
            etInput.setText(this.input);
        }

        // OK and cancel share inputOkCancelBtnListener, which branches on the clicked view's id.
        bOk.setOnClickListener(this.inputOkCancelBtnListener);
        bCancel.setOnClickListener(this.inputOkCancelBtnListener);
    }

    /**
     * Setup gui to display message
     */
    private void setupInfoGui() {
        TextView tvMessage = this.root.findViewById(R.id.tvMessage);
        ImageView ivIcon = this.root.findViewById(R.id.ivIcon);

        tvMessage.setText(TextFormatter.getHtml(this.message));
        // The icon comes from the "icon" argument, read only for INFO sheets.
        ivIcon.setImageResource(this.iconDrawable);
    }

    @Override
    public int getLayout() {

        // Unrecognized types fall back to the info layout, matching the INFO default that onCreate
        // uses.
        if (this.type == BottomUiType.INFO) {
            return R.layout.bottom_sheet_info_layout;
        } else if (this.type == BottomUiType.YES_NO_DECISION) {
            return R.layout.bottom_sheet_yes_no_decision_layout;
        } else if (this.type == BottomUiType.INPUT) {
            return R.layout.bottom_sheet_input_layout;
        } else if (this.type == BottomUiType.LOGIN) {
            return R.layout.bottom_sheet_login_layout;
        } else if (this.type == BottomUiType.PROGRESS) {
            return R.layout.bottom_sheet_progress_layout;
        } else if (this.type == BottomUiType.USER_INPUT) {
            return R.layout.bottom_sheet_user_input_layout;
        } else if (this.type == BottomUiType.IMAGE_OPTION) {
            return R.layout.bottom_sheet_image_option_layout;
        } else if (this.type == BottomUiType.APP_VERSION) {
            return R.layout.bottom_sheet_app_version;
        } else if (this.type == BottomUiType.MANUAL_RECORD_TIME) {
            return R.layout.bottom_sheet_record_time_layout;
        } else if (this.type == BottomUiType.AI_CONNTAINER_DETAILS) {
            return R.layout.bottom_sheet_ai_container_details;
        } else if (this.type == BottomUiType.LIVE_VIEW_POPUP) {
            return R.layout.bottom_sheet_liveview_popup;
        } else {
            return R.layout.bottom_sheet_info_layout;
        }

    }

    /**
     * Set up the BottomSheetBehavior for the dialog
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LOGIN sheets keep the default behavior; every other type is expanded after its first
        // layout pass.
        if (this.type != BottomUiType.LOGIN) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first callback, so the expand and peek settings are applied
                    // exactly once, after the sheet has been measured.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                    if (dialog != null) {
                        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            // With zero peek height the sheet has no partly-open resting state;
                            // dragging down reaches STATE_COLLAPSED, which the callback turns into
                            // dismissal.
                            behavior.setPeekHeight(0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // The fragment is added in a transaction committed allowing state loss, so showing does
        // not throw if the host's state is already saved.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Triggered when any yes or no button has been clicked
     */
    private final View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.bNo) {
                // The listener is optional; with none set, both buttons do nothing.
                if (AppBottomSheet.this.yesNoDecisionListener != null) {
                    AppBottomSheet.this.yesNoDecisionListener.onNo(AppBottomSheet.this);
                }
            } else if (id == R.id.bYes) {
                if (AppBottomSheet.this.yesNoDecisionListener != null) {
                    AppBottomSheet.this.yesNoDecisionListener.onYes(AppBottomSheet.this);
                }
            }

        }
    };

    /**
     * Triggered when user clicks on ok and cancel st user input list
     */
    private final View.OnClickListener userInputOkCancelBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The username and role fields are overwritten from the views on every click,
            // including cancel.
            TextView tvDeviceNameFieldErrorMessage = AppBottomSheet.this.root.findViewById(R.id.tvErrorMessage);
            EditText etUsername = AppBottomSheet.this.root.findViewById(R.id.etUsername);
            SwitchCompat scAdminAccess = AppBottomSheet.this.root.findViewById(R.id.scAdminAccess);

            //Collect and trim initial values
            AppBottomSheet.this.username = etUsername.getText().toString().trim();
            AppBottomSheet.this.hasAdminAccess = scAdminAccess.isChecked();

            int id = v.getId();
            if (id == R.id.bOk) {
                // Without a confirm listener, OK returns without showing an error or dismissing.
                if (AppBottomSheet.this.usernameAndRoleConfirmListener == null) {
                    return;
                }
                // The name is trimmed first, so input of only spaces counts as empty and shows the
                // error instead of confirming; e.g. " bob " is sent as "bob".
                if (TextUtils.isEmpty(AppBottomSheet.this.username)) {
                    tvDeviceNameFieldErrorMessage.setVisibility(View.VISIBLE);
                    tvDeviceNameFieldErrorMessage.setText(R.string.pleaseEnterValidUsername);
                } else {
                    AppBottomSheet.this.usernameAndRoleConfirmListener.onUsernameAndRoleConfirmed(AppBottomSheet.this.username, AppBottomSheet.this.hasAdminAccess);
                    AppBottomSheet.this.dismiss();
                }
            } else if (id == R.id.bCancel) {
                // Cancel notifies the cancel listener, if set, and always dismisses.
                if (AppBottomSheet.this.onCancelListener != null) {
                    AppBottomSheet.this.onCancelListener.onCancel();
                }
                AppBottomSheet.this.dismiss();
            }
        }
    };

    /**
     * Triggered when user clicks on ok and cancel st user input
     */
    private final View.OnClickListener inputOkCancelBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tvDeviceNameFieldErrorMessage = AppBottomSheet.this.root.findViewById(R.id.tvErrorMessage);
            EditText etInput = AppBottomSheet.this.root.findViewById(R.id.deviceNameField);

            //Collect and trim initial value
            AppBottomSheet.this.input = etInput.getText().toString().trim();

            int id = v.getId();
            if (id == R.id.bOk) {
                if (AppBottomSheet.this.inputListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(AppBottomSheet.this.input)) {
                    tvDeviceNameFieldErrorMessage.setVisibility(View.VISIBLE);
                    tvDeviceNameFieldErrorMessage.setText(R.string.fieldCannotBeEmpty);
                } else {
                    AppBottomSheet.this.inputListener.onInput(AppBottomSheet.this.input);
                    AppBottomSheet.this.dismiss();
                }
            } else if (id == R.id.bCancel) {
                // onCreate never reads a cancel listener for INPUT sheets, so for that type this
                // check fails and cancel only dismisses.
                if (AppBottomSheet.this.onCancelListener != null) {
                    AppBottomSheet.this.onCancelListener.onCancel();
                }
                AppBottomSheet.this.dismiss();
            }
        }
    };

    /**
     * Notifies the dismiss listener and dismisses the sheet allowing state loss
     */
    @Override
    public void dismiss() {
        // Every dismiss through this override notifies the listener first, whether from buttons,
        // the collapse callback or the INFO timer.
        if (sheetDismissListener != null) {
            sheetDismissListener.onDismiss();
        }
        // Allowing state loss lets the sheet close even after the host has saved its state.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // No fields are written to the bundle; after recreation onCreate rebuilds everything from
        // the fragment arguments.
        super.onSaveInstanceState(outState);
    }

}
