/*
 * Drives one Material bottom sheet dialog that serves many prompts from a single inflated layout.
 * A BottomSheetType picks which section is made visible and how the OK button checks its inputs.
 * Callers build the dialog, optionally register OnYesPress and OnNoPress, then call a setLabel
 * overload, which sets button captions, fills fields and shows the dialog. On OK, values that pass
 * the checks go to the callback in a new string map whose keys depend on the type; Cancel runs the
 * no callback and dismisses. The same dialog can swap its content to spinner, success or failure
 * layouts, the timed ones dismissing after 1500 ms, and onMainViewUpdate re-inflates and rewires
 * the prompt layout.
 */
package com.calredor.sampleapp.customui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calredor.sampleapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

/**
 * Extends BottomSheetDialog, so show, dismiss and cancel come from Material; prompt state (type,
 * stored messages, callbacks) lives in fields that the public setters change between showings.
 */
public class BottomSheetDialogUtils extends BottomSheetDialog {

    /**
     * Built per instance from the runtime class's simple name, so a subclass logs under its own
     * name.
     */
    private final String TAG = "[ANDROID]" + this.getClass().getSimpleName();
    /**
     * Used for caption and helper strings; all layout inflation goes through the activity field
     * instead, so activity must be non-null for any content change.
     */
    private Context context;
    private Activity activity;
    private TextView mTextConfirmMessage, mShareText;
    private TextInputEditText mPairingKeyDevice, mInputEditName, mInputShareEmail, mInputWifiName, mInputWifiPassword;
    private TextInputLayout mPairingKeyDeviceLayout, mInputEditNameLayout, mInputShareEmailLayout, mInputWifiNameLayout;
    private TextInputLayout mInputWifiPasswordLayout;
    private Button mButtonOk, mButtonCancel;
    /**
     * Section containers that initializeVariables and setLabel set to VISIBLE; nothing in this
     * class ever hides them again.
     */
    private View mConfirmLayout, mEditLayout, mShareLayout, mManualPairingOnboardDevice, mBluetoothPairingLayout;
    private TextView mBottomBluetoothPairDeviceName;
    private CheckBox mAdminAccess;
    /**
     * Result map handed to OnYesPress. Each OK press that passes its checks replaces it with a new
     * map, so a map already delivered is not changed by later presses; types with no case in the
     * OK switch pass the previous map, which starts empty.
     */
    private HashMap<String, String> values = new HashMap<>();
    private View sheetView;
    /**
     * Chooses both the visible section and the OK behaviour; null until the three-argument
     * constructor, setType or a setLabel overload with a type sets it, and while it is null an OK
     * press does nothing.
     */
    private BottomSheetType type;
    /**
     * The three stored messages let the no-argument onSpinnerUpdate, onSuccessUpdate and
     * onFailureUpdate reuse text set earlier, for example by onMessgesUpdate.
     */
    private SpannableString spinnerMessage;
    private SpannableString successMessage;
    private SpannableString failureMessage;
    /**
     * Error border color as an int; the SHARE focus listener compares the email box's stroke color
     * to this exact value to tell that an OK press flagged it.
     */
    private int mErrorColor;
    private OnYesPress onYesPress;
    private OnNoPress onNoPress;
    private TextInputEditText mInputVisionLabelEditText;
    private TextInputLayout mInputVisionLabelLayout;
    private View mVsisionLabelLayout;
    private TextInputEditText mInputWifiApPasswordEditText;
    private TextInputLayout mInputWifiApPasswordLayout;
    private View mWifiApPasswordLayout;
    private TextView mWifiApPasswordDeviceName;
    private TextInputEditText mInputWifiApCredentialsName;
    private TextInputLayout mInputWifiApCredentialsNameLayout;
    private TextInputEditText mInputWifiApCredentialsPassword;
    private TextInputLayout mInputWifiApCredentialsPasswordLayout;
    private TextInputEditText mInputWifiApCredentialsIP;
    private TextInputLayout mInputWifiApCredentialsIPLayout;
    private TextInputEditText mInputWifiApCredentialsPort;
    private TextInputLayout mInputWifiApCredentialsPortLayout;
    private View mWifiApPairingLayout;
    private TextView mWifiApCredentialsPairDeviceName;

    /**
     * Inflates the shared yes/no layout through the activity, binds every view and listener, then
     * sets it as content, so all view fields are non-null once construction returns; type stays
     * null here.
     */
    public BottomSheetDialogUtils(@NonNull Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        sheetView = activity.getLayoutInflater().inflate(R.layout.bottomsheet_yes_no, null);
        // Turns the resource color into a hex string and parses it back into an int; the result is
        // what the SHARE email check stores and later compares against.
        mErrorColor = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error)));
        setUpVariables();
        setContentView(sheetView);

        // Each time the dialog shows, finds Material's design_bottom_sheet container and sets its
        // behaviour to STATE_EXPANDED, so the sheet opens fully rather than at its collapsed
        // height.
        setOnShowListener(di -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) di;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        });

        // Applies the DialogAnimation style to this dialog's window transitions through the window
        // attributes.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * Same as the two-argument constructor, then records the type and reveals its section;
     * initializeVariables runs after this(...) so the views it toggles are already bound.
     */
    public BottomSheetDialogUtils(@NonNull Context context, Activity activity, BottomSheetType type) {
        this(context, activity);
        this.type = type;
        initializeVariables(type);
    }

    /**
     * Binds every section's views from the current sheetView and attaches listeners. It must run
     * again whenever sheetView is replaced, as onMainViewUpdate does, or the fields would still
     * point at the discarded layout.
     */
    private void setUpVariables() {
        mButtonCancel = sheetView.findViewById(R.id.buttonCancel);
        mButtonOk = sheetView.findViewById(R.id.buttonOk);

        mConfirmLayout = sheetView.findViewById(R.id.confirmLayout);
        mTextConfirmMessage = sheetView.findViewById(R.id.textConfirmMessage);

        mPairingKeyDeviceLayout = sheetView.findViewById(R.id.pairingKeyDeviceLayout);
        mManualPairingOnboardDevice = sheetView.findViewById(R.id.manualPairingOnboardDevice);
        mPairingKeyDevice = sheetView.findViewById(R.id.pairingKeyDevice);

        mEditLayout = sheetView.findViewById(R.id.editLayout);
        mInputEditNameLayout = sheetView.findViewById(R.id.inputEditNameLayout);
        mInputEditName = sheetView.findViewById(R.id.inputEditName);


        mShareLayout = sheetView.findViewById(R.id.shareLayout);
        mShareText = sheetView.findViewById(R.id.shareText);
        mInputShareEmailLayout = sheetView.findViewById(R.id.inputShareEmailLayout);
        mInputShareEmail = sheetView.findViewById(R.id.inputShareEmail);
        mAdminAccess = sheetView.findViewById(R.id.adminAccess);

        mBluetoothPairingLayout = sheetView.findViewById(R.id.bluetoothPairingLayout);
        mBottomBluetoothPairDeviceName = sheetView.findViewById(R.id.bottomBluetoothPairDeviceName);
        mInputWifiNameLayout = sheetView.findViewById(R.id.inputWifiNameLayout);
        mInputWifiName = sheetView.findViewById(R.id.inputWifiName);
        mInputWifiPasswordLayout = sheetView.findViewById(R.id.inputWifiPasswordLayout);
        mInputWifiPassword = sheetView.findViewById(R.id.inputWifiPassword);

        mWifiApPasswordLayout = sheetView.findViewById(R.id.wifiApPasswordLayout);
        mWifiApPasswordDeviceName = sheetView.findViewById(R.id.bottomWifiApPasswordDeviceName);
        mInputWifiApPasswordLayout = sheetView.findViewById(R.id.inputWifiApPasswordLayout);
        mInputWifiApPasswordEditText = sheetView.findViewById(R.id.inputWifiApPassword);


        mWifiApPairingLayout = sheetView.findViewById(R.id.wifiApPairingLayout);
        mWifiApCredentialsPairDeviceName = sheetView.findViewById(R.id.wifiApCredentialsPairDeviceName);
        mInputWifiApCredentialsNameLayout = sheetView.findViewById(R.id.inputWifiApCredentialsNameLayout);
        mInputWifiApCredentialsName = sheetView.findViewById(R.id.inputWifiApCredentialsName);
        mInputWifiApCredentialsPasswordLayout = sheetView.findViewById(R.id.inputWifiApCredentialsPasswordLayout);
        mInputWifiApCredentialsPassword = sheetView.findViewById(R.id.inputWifiApCredentialsPassword);
        mInputWifiApCredentialsIPLayout = sheetView.findViewById(R.id.inputWifiApCredentialsIPLayout);
        mInputWifiApCredentialsIP = sheetView.findViewById(R.id.inputWifiApCredentialsIP);
        mInputWifiApCredentialsPortLayout = sheetView.findViewById(R.id.inputWifiApCredentialsPortLayout);
        mInputWifiApCredentialsPort = sheetView.findViewById(R.id.inputWifiApCredentialsPort);

        mVsisionLabelLayout = sheetView.findViewById(R.id.visionLabelLayout);
        mInputVisionLabelLayout = sheetView.findViewById(R.id.inputVisionLabelLayout);
        mInputVisionLabelEditText = sheetView.findViewById(R.id.inputVisionLabelEditText);

        // Enter on key down in the Wi-Fi name field moves focus to the password field and consumes
        // the event; all other keys fall through to normal handling.
        mInputWifiName.setOnKeyListener((view, i, keyEvent) -> {
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    (i == KeyEvent.KEYCODE_ENTER)) {
                mInputWifiPassword.requestFocus();
                return true;
            }
            return false;
        });

        // Cancel always dismisses; the no callback, when registered, runs first.
        mButtonCancel.setOnClickListener(view -> {
            if (onNoPress != null) {
                onNoPress.onNoButtonPressed();
            }
            dissmissDialaog();
        });

        // OK checks the fields of the current type. On the first failing field it paints that
        // box's border with the error color, focuses it and returns with no callback. The dialog
        // is never dismissed here, so closing or switching content is left to the OnYesPress
        // handler.
        mButtonOk.setOnClickListener(view -> {
            if (onYesPress != null && type != null) {
                switch (type) {
                    case MANUAL_PAIR:
                        // Trimmed only for the emptiness test; the map gets the untrimmed text, so
                        // " ab " passes and is sent with its spaces, while "   " is rejected.
                        String pairingKey = mPairingKeyDevice.getText().toString().trim();
                        if (pairingKey.isEmpty()) {
                            mPairingKeyDeviceLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mPairingKeyDevice.requestFocus();
                            return;
                        }
                        values = new HashMap<>();
                        values.put("pairingKey", mPairingKeyDevice.getText().toString());
                        break;
                    case EDIT:
                        // Not trimmed, so a label made only of spaces passes this check and is
                        // sent as is.
                        String updatedLabel = mInputEditName.getText().toString();
                        if(TextUtils.isEmpty(updatedLabel)) {
                            mInputEditNameLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputEditName.requestFocus();
                            return;
                        }
                        values = new HashMap<>();
                        values.put("newLabel", updatedLabel);
                        break;
                    // UPDATE_ROLE falls through to SHARE: both send the trimmed email and a role
                    // of admin when the checkbox is ticked, viewer otherwise.
                    case UPDATE_ROLE:
                    case SHARE:
                        String email = mInputShareEmail.getText().toString();
                        if(TextUtils.isEmpty(email)) {
                            mInputShareEmailLayout.setBoxStrokeColor(mErrorColor);
                            // Dropping focus and requesting it again lets the focus listener set
                            // in setLabel run with hasFocus true after the border became
                            // mErrorColor, which is when it shows the empty-address helper text.
                            mInputShareEmail.clearFocus();
                            mInputShareEmail.requestFocus();
                            return;
                        }
                        String role = "viewer";
                        if (mAdminAccess.isChecked()) {
                            role = "admin";
                        }
                        values = new HashMap<>();
                        values.put("email", email.trim());
                        values.put("role", role);
                        break;
                    // No checks for Bluetooth pairing: an empty name or password is passed through
                    // unchanged.
                    case BLUETOOTH_PAIRING:
                        String wifiName = mInputWifiName.getText().toString();
                        String wifiPassword = mInputWifiPassword.getText().toString();
                        values = new HashMap<>();
                        values.put("wifiName", wifiName);
                        values.put("wifiPassword", wifiPassword);
                        break;

                    case VISION_LABEL_UPDATE:

                        // Not trimmed, so whitespace-only text passes.
                        String newVisionLabel = mInputVisionLabelEditText.getText().toString();
                        if(TextUtils.isEmpty(newVisionLabel)) {
                            mInputVisionLabelLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputVisionLabelEditText.requestFocus();
                            return;
                        }
                        values = new HashMap<>();
                        values.put("updatedVisionLabel", newVisionLabel);
                        break;

                    case WIFI_AP_PASSWORD:
                        // Only emptiness is checked; any non-empty text is sent under the key
                        // password.
                        String wifiMobileHotspotPassword = mInputWifiApPasswordEditText.getText().toString();
                        if(TextUtils.isEmpty(wifiMobileHotspotPassword)) {
                            mInputWifiApPasswordLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputWifiApPasswordEditText.requestFocus();
                            return;
                        }
                        values = new HashMap<>();
                        values.put("password", wifiMobileHotspotPassword);
                        break;

                    case WIFI_AP_SEND_CREDENTIALS:
                        // Checked in order name, password, IP, port, stopping at the first failure
                        // so only that field is flagged and focused.
                        String wifiApCredentialsSsid = mInputWifiApCredentialsName.getText().toString();
                        if(TextUtils.isEmpty(wifiApCredentialsSsid)) {
                            mInputWifiApCredentialsNameLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputWifiApCredentialsName.requestFocus();
                            return;
                        }
                        String wifiApCredentialsPassword = mInputWifiApCredentialsPassword.getText().toString();
                        if(TextUtils.isEmpty(wifiApCredentialsPassword)) {
                            mInputWifiApCredentialsPasswordLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputWifiApCredentialsPassword.requestFocus();
                            return;
                        }
                        String wifiApCredentialsIp = mInputWifiApCredentialsIP.getText().toString();
                        if (!Patterns.IP_ADDRESS.matcher(wifiApCredentialsIp).matches()) {
                            mInputWifiApCredentialsIPLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputWifiApCredentialsIP.requestFocus();
                            return;
                        }
                        String wifiApCredentialsPort = mInputWifiApCredentialsPort.getText().toString();
                        // The port is only checked for being non-empty; it is sent as the typed
                        // string, not parsed as a number.
                        if(TextUtils.isEmpty(wifiApCredentialsPort)) {
                            mInputWifiApCredentialsPortLayout.setBoxStrokeColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.border_color_text_input_error))));
                            mInputWifiApCredentialsPort.requestFocus();
                            return;
                        }

                        values = new HashMap<>();
                        values.put("ssid", wifiApCredentialsSsid);
                        values.put("password", wifiApCredentialsPassword);
                        values.put("ip", wifiApCredentialsIp);
                        values.put("port", wifiApCredentialsPort);
                        break;
                }
                // Reached when every check for the type passed, or when the type has no case
                // above.
                onYesPress.onYesButtonPressed(values);
            }
        });

        // Runs last, on the freshly bound fields; each run of setUpVariables adds one watcher per
        // input.
        addEnterKeyInterceptorToInputViews();

    }

    /**
     * Covers the inputs of every section, whatever the current type, since all sections live in
     * the same inflated layout.
     */
    private void addEnterKeyInterceptorToInputViews() {

        addManualEnterKeyInterceptor(mPairingKeyDevice);
        addManualEnterKeyInterceptor(mInputEditName);
        addManualEnterKeyInterceptor(mInputShareEmail);
        addManualEnterKeyInterceptor(mInputWifiName);
        addManualEnterKeyInterceptor(mInputWifiPassword);
        addManualEnterKeyInterceptor(mInputVisionLabelEditText);
        addManualEnterKeyInterceptor(mInputWifiApPasswordEditText);
        addManualEnterKeyInterceptor(mInputWifiApCredentialsName);
        addManualEnterKeyInterceptor(mInputWifiApCredentialsPassword);
        addManualEnterKeyInterceptor(mInputWifiApCredentialsIP);
        addManualEnterKeyInterceptor(mInputWifiApCredentialsPort);

    }

    /**
     * Reveals only the section for the constructor's type and never hides others, so the rest keep
     * the layout's own visibility. MESSAGE, BLUETOOTH_RESET and STREAM_RUNNING have no case here
     * and reveal nothing.
     */
    private void initializeVariables(BottomSheetType type) {
        switch (type) {
            case CONFIRM:
            case RESET_RETRY:
                mConfirmLayout.setVisibility(View.VISIBLE);
                break;

            case MANUAL_PAIR:
                mPairingKeyDeviceLayout.setVisibility(View.VISIBLE);
                break;

            case EDIT:
                mEditLayout.setVisibility(View.VISIBLE);
                break;

            case SHARE:
            case UPDATE_ROLE:
                mShareLayout.setVisibility(View.VISIBLE);
                break;

            case BLUETOOTH_PAIRING:
                mBluetoothPairingLayout.setVisibility(View.VISIBLE);
                break;

            case VISION_LABEL_UPDATE:
                mVsisionLabelLayout.setVisibility(View.VISIBLE);
                break;
            case WIFI_AP_PASSWORD:
                mWifiApPasswordLayout.setVisibility(View.VISIBLE);
                break;

            case WIFI_AP_SEND_CREDENTIALS:
                mWifiApPairingLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clearing the label for the new type also resets the captions and shows the dialog if it is
     * hidden.
     */
    public void setType(BottomSheetType type) {
        this.type = type;
        setLabel("");
    }

    /**
     * Sets the type before delegating, which the message overload needs because it switches on
     * type.
     */
    public void setLabel(String message, BottomSheetType type) {
        this.type = type;
        setLabel(message);
    }

    public void setLabel(String message) {
        setLabel(new SpannableString(message));
    }

    public void setLabel(SpannableString message, BottomSheetType type) {
        this.type = type;
        setLabel(message);
    }

    /**
     * Starts from yes and no captions and lets each type override them; the message goes to the
     * text view that type uses, and MANUAL_PAIR ignores it. Types with no case, including
     * UPDATE_ROLE and BLUETOOTH_PAIRING, get only the default captions; their fields are filled by
     * the map overload. type must be non-null when this runs.
     */
    public void setLabel(SpannableString message) {
        mButtonOk.setText(context.getText(R.string.yes));
        mButtonCancel.setText(context.getText(R.string.no));
        switch (type) {
            case CONFIRM:
            case STREAM_RUNNING:
                mTextConfirmMessage.setText(message);
                mConfirmLayout.setVisibility(View.VISIBLE);
                break;
            case RESET_RETRY:
                mButtonOk.setText(context.getText(R.string.retry));
                mButtonCancel.setText(context.getText(R.string.reset_no_underscore));
                mTextConfirmMessage.setText(message);
                mConfirmLayout.setVisibility(View.VISIBLE);
                break;
            case MANUAL_PAIR:
                mButtonOk.setText(context.getText(R.string.pair));
                mButtonCancel.setText(context.getText(R.string.cancel));
                mManualPairingOnboardDevice.setVisibility(View.VISIBLE);
                break;
            case EDIT:
                mButtonOk.setText(context.getText(R.string.update));
                mButtonCancel.setText(context.getText(R.string.cancel));
                mInputEditName.setText(message);
                // Puts the cursor after the prefilled label so typing appends to it.
                mInputEditName.setSelection(mInputEditName.getText().length());
                mEditLayout.setVisibility(View.VISIBLE);
                break;
            case SHARE:
                // Shows the empty-address helper only when the field gains focus while its border
                // equals mErrorColor, that is after a failed OK press; losing focus hides it.
                // Setting this replaces any earlier focus listener on the field.
                mInputShareEmail.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        if(mInputShareEmailLayout.getBoxStrokeColor() == mErrorColor) {
                            mInputShareEmailLayout.setHelperText(context.getString(R.string.invalid_email_address_empty));
                            mInputShareEmailLayout.setHelperTextEnabled(true);
                        }
                    } else {
                        mInputShareEmailLayout.setHelperTextEnabled(false);
                    }
                });
                mShareText.setText(message);
                mShareLayout.setVisibility(View.VISIBLE);
                break;

            case VISION_LABEL_UPDATE:

                mButtonOk.setText(context.getText(R.string.update));
                mButtonCancel.setText(context.getText(R.string.cancel));
                mInputVisionLabelEditText.setText(message);
                // Cursor goes after the prefilled vision label, as in EDIT.
                mInputVisionLabelEditText.setSelection(mInputVisionLabelEditText.getText().length());
                mVsisionLabelLayout.setVisibility(View.VISIBLE);
                break;

            case BLUETOOTH_RESET:
                mButtonOk.setText(context.getText(R.string.reset_no_underscore));
                mButtonCancel.setText(context.getText(R.string.cancel));
                mTextConfirmMessage.setText(message);
                mConfirmLayout.setVisibility(View.VISIBLE);
                break;


            default:
                break;
        }
        // Skips show when already visible, so repeated setLabel calls update the content in place.
        if (!isShowing()) {
            showDialog();
        }
    }

    /**
     * Map variant for prompts that need several values; depending on the type it reads label,
     * email, role, wifiName, ip and port. It sets the type itself and applies no type-specific
     * captions, so the buttons stay yes and no.
     */
    public void setLabel(HashMap<String, SpannableString> values, BottomSheetType type) {
        mButtonOk.setText(context.getText(R.string.yes));
        mButtonCancel.setText(context.getText(R.string.no));

        this.type = type;
        switch (type) {
            case UPDATE_ROLE:
                mInputShareEmail.setText(values.get("email"));
                // TYPE_NULL and gray text stop the email from being edited when only the role
                // changes; OK still reads the email and sends it.
                mInputShareEmail.setInputType(InputType.TYPE_NULL);
                mInputShareEmail.setTextColor(Color.GRAY);
                mShareText.setText(values.get("label"));
                // The role key must be present. Any role other than viewer, compared
                // case-insensitively, ticks admin: "owner" ticks it, "VIEWER" clears it.
                if (!values.get("role").toString().equalsIgnoreCase("viewer")) {
                    mAdminAccess.setChecked(true);
                } else {
                    mAdminAccess.setChecked(false);
                }
                mShareLayout.setVisibility(View.VISIBLE);
                break;
            case BLUETOOTH_PAIRING:
                mBottomBluetoothPairDeviceName.setText(values.get("label"));
                mInputWifiName.setText(values.get("wifiName"));
                // wifiName must be present, because its length places the cursor at the end of the
                // prefilled name.
                mInputWifiName.setSelection(values.get("wifiName").length());
                // This helper shows whenever the password field has focus, not only after a failed
                // check.
                mInputWifiPassword.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        mInputWifiPasswordLayout.setHelperText(context.getString(R.string.invalid_wifi_password));
                        mInputWifiPasswordLayout.setHelperTextEnabled(true);
                    } else {
                        mInputWifiPasswordLayout.setHelperTextEnabled(false);
                    }
                });
                mBluetoothPairingLayout.setVisibility(View.VISIBLE);
                break;

            case WIFI_AP_PASSWORD:
                // Only the device name is filled; the hotspot password field keeps whatever text
                // it already holds.
                mWifiApPasswordDeviceName.setText(values.get("label"));
                mInputWifiApPasswordEditText.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        mInputWifiApPasswordLayout.setHelperText(context.getString(R.string.invalid_wifi_password));
                        mInputWifiApPasswordLayout.setHelperTextEnabled(true);
                    } else {
                        mInputWifiApPasswordLayout.setHelperTextEnabled(false);
                    }
                });
                mWifiApPasswordLayout.setVisibility(View.VISIBLE);
                break;

            case WIFI_AP_SEND_CREDENTIALS:
                // Prefills name, IP and port from the map and leaves the password as it is;
                // wifiName must be present because its length is read.
                mWifiApCredentialsPairDeviceName.setText(values.get("label"));
                mInputWifiApCredentialsName.setText(values.get("wifiName"));
                mInputWifiApCredentialsName.setSelection(values.get("wifiName").length());

                // Each of the four inputs gets a helper that shows while it has focus and hides
                // when focus leaves.
                mInputWifiApCredentialsName.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        mInputWifiApCredentialsNameLayout.setHelperText(context.getString(R.string.invalid_wifi_ssid));
                        mInputWifiApCredentialsNameLayout.setHelperTextEnabled(true);
                    } else {
                        mInputWifiApCredentialsNameLayout.setHelperTextEnabled(false);
                    }
                });

                mInputWifiApCredentialsPassword.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        mInputWifiApCredentialsPasswordLayout.setHelperText(context.getString(R.string.invalid_wifi_password));
                        mInputWifiApCredentialsPasswordLayout.setHelperTextEnabled(true);
                    } else {
                        mInputWifiApCredentialsPasswordLayout.setHelperTextEnabled(false);
                    }
                });

                mInputWifiApCredentialsIP.setText(values.get("ip"));
                mInputWifiApCredentialsIP.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        mInputWifiApCredentialsIPLayout.setHelperText(context.getString(R.string.invalid_wifi_ip));
                        mInputWifiApCredentialsIPLayout.setHelperTextEnabled(true);
                    } else {
                        mInputWifiApCredentialsIPLayout.setHelperTextEnabled(false);
                    }
                });

                mInputWifiApCredentialsPort.setText(values.get("port"));
                mInputWifiApCredentialsPort.setOnFocusChangeListener((view, hasFocus) -> {
                    if(hasFocus) {
                        mInputWifiApCredentialsPortLayout.setHelperText(context.getString(R.string.invalid_wifi_port));
                        mInputWifiApCredentialsPortLayout.setHelperTextEnabled(true);
                    } else {
                        mInputWifiApCredentialsPortLayout.setHelperTextEnabled(false);
                    }
                });

                mWifiApPairingLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (!isShowing()) {
            showDialog();
        }
    }

    /**
     * Used for values that arrive while the prompt is open; type must be non-null. It fills the
     * Wi-Fi name only in BLUETOOTH_PAIRING and only while the field is empty or blank, so text the
     * user typed is never overwritten.
     */
    public void updateOnRuntimeValue(String text) {
        switch (type) {
            case BLUETOOTH_PAIRING:
                if (mInputWifiName != null && mInputWifiName.getText().toString().trim().isEmpty()) {

                    mInputWifiName.setText(text);
                    mInputWifiName.setSelection(text.length());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Any exception from show() is printed and swallowed, so callers carry on without the dialog
     * appearing.
     */
    public void showDialog() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single dismissal path used by Cancel and every timer; it logs each call.
     */
    public void dissmissDialaog() {
        Log.d(TAG, "Dismiss Called");
        dismiss();
    }

    /**
     * Dismisses after the given milliseconds; the 1000 ms tick does nothing. Timers are not kept,
     * so each call starts its own timer and every one of them dismisses when it ends.
     */
    public void setDialogTimeout(int milliSecond) {
        new CountDownTimer(milliSecond, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                dissmissDialaog();
            }
        }.start();
    }

    /**
     * Fixed delay of 1500 milliseconds, the same as the timed success and failure views.
     */
    public void dismissOn1500Seconds() {
        new CountDownTimer(1500, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                dissmissDialaog();
            }
        }.start();
    }

    /**
     * Goes through the dialog's cancel path, which runs any cancel listener before dismissing,
     * unlike dissmissDialaog.
     */
    public void cancelDialaog() {
        cancel();
    }

    /**
     * Swaps the content to the success layout showing successMessage, shows it if hidden and
     * dismisses after 1500 ms. The prompt views held in fields are then off screen;
     * onMainViewUpdate is needed to bring the prompt back.
     */
    public void onSuccessUpdate() {
        View sheetViewSuccess = activity.getLayoutInflater().inflate(R.layout.bottomsheet_success, null);
        ((TextView) sheetViewSuccess.findViewById(R.id.successMessage)).setText(successMessage);
        setContentView(sheetViewSuccess);
        if (!isShowing()) {
            showDialog();
        }
        new CountDownTimer(1500, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                dissmissDialaog();
            }
        }.start();
    }

    /**
     * Stores the message so later no-argument calls reuse it, then shows it.
     */
    public void onSuccessUpdate(SpannableString message) {
        this.successMessage = message;
        onSuccessUpdate();
    }

    public void onSuccessUpdate(String message) {
        onSuccessUpdate(new SpannableString(message));
    }

    /**
     * Same success view with no timer, so it stays until the caller dismisses it; the message is
     * not stored in successMessage.
     */
    public void onSuccessUpdateNoTimeout(String message) {
        View sheetViewSuccess = activity.getLayoutInflater().inflate(R.layout.bottomsheet_success, null);
        ((TextView) sheetViewSuccess.findViewById(R.id.successMessage)).setText(message);
        setContentView(sheetViewSuccess);
        if (!isShowing()) {
            showDialog();
        }
    }

    /**
     * Failure counterpart of onSuccessUpdate using failureMessage. Errors from inflating or
     * showing are printed and swallowed, and then no dismiss timer is started.
     */
    public void onFailureUpdate() {
        try {
            View sheetViewFailure = activity.getLayoutInflater().inflate(R.layout.bottomsheet_failure, null);
            ((TextView) sheetViewFailure.findViewById(R.id.failureMessage)).setText(failureMessage);
            setContentView(sheetViewFailure);
            if (!isShowing()) {
                showDialog();
            }
            new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    dissmissDialaog();
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays open until dismissed; the message is not stored in failureMessage, and unlike
     * onFailureUpdate errors are not caught.
     */
    public void onFailureUpdateNoTimeout(String message) {
        View sheetViewFailure = activity.getLayoutInflater().inflate(R.layout.bottomsheet_failure, null);
        ((TextView) sheetViewFailure.findViewById(R.id.failureMessage)).setText(message);
        setContentView(sheetViewFailure);
        if (!isShowing()) {
            showDialog();
        }
    }

    public void onFailureUpdate(SpannableString message) {
        this.failureMessage = message;
        onFailureUpdate();
    }

    public void onFailureUpdate(String message) {
        onFailureUpdate(new SpannableString(message));

    }

    /**
     * The spinner has no timer; it stays until success or failure content replaces it or the
     * dialog is dismissed.
     */
    public void onSpinnerUpdate() {
        try {
            View sheetViewLoader = activity.getLayoutInflater().inflate(R.layout.bottomsheet_spinner, null);
            ((TextView) sheetViewLoader.findViewById(R.id.processingMessage)).setText(spinnerMessage);
            setContentView(sheetViewLoader);
            if (!isShowing()) {
                showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSpinnerUpdate(String message) {
        onSpinnerUpdate(new SpannableString(message));
    }

    public void onSpinnerUpdate(SpannableString message) {
        this.spinnerMessage = message;
        onSpinnerUpdate();
    }

    /**
     * Stores all three messages and shows the spinner at once, so a later onSuccessUpdate() or
     * onFailureUpdate() with no argument shows the matching stored text.
     */
    public void onMessgesUpdate(SpannableString spinnerMessage, SpannableString successMessage, SpannableString failureMessage) {
        this.spinnerMessage = spinnerMessage;
        this.successMessage = successMessage;
        this.failureMessage = failureMessage;
        onSpinnerUpdate();
    }

    public void onMessgesUpdate(String spinnerMessage, String successMessage, String failureMessage) {
        onMessgesUpdate(new SpannableString(spinnerMessage), new SpannableString(successMessage), new SpannableString(failureMessage));
    }

    /**
     * Replaces the content with a fresh yes/no layout and rebinds all fields and listeners. The
     * new sections keep their layout visibility, so a setLabel call is needed to fill and reveal
     * one; type and callbacks are kept.
     */
    public void onMainViewUpdate() {
        sheetView = activity.getLayoutInflater().inflate(R.layout.bottomsheet_yes_no, null);
        setUpVariables();
        setContentView(sheetView);
    }

    /**
     * A null callback leaves OK doing nothing.
     */
    public void setOnYesPress(OnYesPress onYesPress) {
        this.onYesPress = onYesPress;
    }

    /**
     * A null callback still lets Cancel dismiss.
     */
    public void setOnNoPress(OnNoPress onNoPress) {
        this.onNoPress = onNoPress;
    }

    /**
     * MESSAGE has no case in any switch here, so setLabel gives it only yes and no captions.
     */
    public enum BottomSheetType {
        MESSAGE,
        CONFIRM,
        MANUAL_PAIR,
        RESET_RETRY,
        EDIT,
        SHARE,
        UPDATE_ROLE,
        BLUETOOTH_PAIRING,
        BLUETOOTH_RESET,
        STREAM_RUNNING,
        VISION_LABEL_UPDATE,
        WIFI_AP_PASSWORD,
        WIFI_AP_SEND_CREDENTIALS
    }

    /**
     * Keys depend on the type: pairingKey; newLabel; email and role; wifiName and wifiPassword;
     * updatedVisionLabel; password; or ssid, password, ip and port. Every value is a string.
     */
    public interface OnYesPress {
        void onYesButtonPressed(HashMap<String, String> values);
    }

    public interface OnNoPress {
        void onNoButtonPressed();
    }

    // Strips line breaks typed or pasted into single-line inputs
    private void addManualEnterKeyInterceptor(EditText editText) {
        // Cleaning happens after each change, so pasted text is handled the same as typed text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    String replaceRN = s.toString().replaceAll("\n", "").replaceAll("\r", "");
                    // Writes back only when something was removed, for example "ab\ncd" becomes
                    // "abcd" with the cursor at 4. setText runs this watcher again, but that pass
                    // finds nothing to strip, which ends the loop.
                    if (!s.toString().equals(replaceRN)) {
                        editText.setText(replaceRN);
                        editText.setSelection(replaceRN.length());
                    }
                }
            }
        });
    }

    /**
     * Swipe-away is controlled through the hideable flag of the design_bottom_sheet container's
     * behaviour. When the window or those views are not there yet, it falls back to setCancelable,
     * which also governs the back key.
     */
    public void setSwipeCancelable(boolean cancelable) {
        if (getWindow() == null) {
            setCancelable(cancelable);
            return;
        }
        View outsideView = getWindow().getDecorView().findViewById(R.id.touch_outside);
        View bottomSheetView = getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);

        if (outsideView == null || bottomSheetView == null) {
            setCancelable(cancelable);
            return;
        }

        if (cancelable) {
            // Both branches clear the touch_outside view's click listener, so taps there run no
            // listener set on that view; only the hideable flag differs between them.
            outsideView.setOnClickListener(null);
            BottomSheetBehavior.from(bottomSheetView).setHideable(true);
        } else {
            outsideView.setOnClickListener(null);
            BottomSheetBehavior.from(bottomSheetView).setHideable(false);
        }
    }
}
