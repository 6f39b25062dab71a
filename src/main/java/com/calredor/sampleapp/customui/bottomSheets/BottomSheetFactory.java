/*
 * Turns a set of optional sheet settings into a ready AppBottomSheet whose arguments Bundle
 * carries only the values its type needs. Callers fill a Builder through chained setters, call
 * build() to copy every builder field into a new factory, then call getAppBottomSheet(). That
 * method switches on the chosen BottomUiType and runs one private method per type. Each of those
 * methods creates an AppBottomSheet, stores the type under "type" plus its own keyed values, and
 * attaches the Bundle with setArguments. The factory keeps no state beyond the copied settings, so
 * each call returns a new sheet built from the same values.
 */
package com.calredor.sampleapp.customui.bottomSheets;

import android.os.Bundle;

import com.calredor.sampleapp.customui.data.FirmwareInfo;
import com.calredor.sampleapp.dashboard.AIContainerDetails;
import com.calredor.sampleapp.dashboard.SoftwareVersionDetails;
import com.calredor.sampleapp.onboard.login.LoginOptionListener;
import com.google.gson.Gson;
import com.smarter.ai.toolbox.TaggedLogger;

public class BottomSheetFactory {

    private final TaggedLogger logger = new TaggedLogger(BottomSheetFactory.class.getName());
    /**
     * The Builder constructor path replaces this with the builder's timeout, which is also -1
     * unless timeout(long) was called.
     */
    private long timeout = -1L;
    private BottomUiType bottomUiType;
    private int drawableId;
    private String message;
    private OnCancelListener onCancelListener;
    private SheetDismissListener sheetDismissListener;
    private LoginOptionListener loginOptionListener;
    private YesNoDecisionListener yesNoDecisionListener;
    private String yesButtonText;
    private String noButtonText;
    private String username;
    private boolean hasAdminAccess;
    /**
     * Filled from the builder's isEmailEnabled field, which only the builder's
     * isUsernameInputEnabled(boolean) setter writes.
     */
    private boolean isUsernameInputEnabled;
    private UsernameAndRoleConfirmListener usernameAndRoleConfirmListener;
    private String input;
    private String inputLabel;
    private InputListener inputListener;
    private ImageOptionListener imageOptionListener;
    private FirmwareInfo firmwareInfo;
    private OnUpdateClickListener onUpdateClickListener;
    private String secondaryMessage;
    private String appVersion;
    private int manualRecordSelectedTime;
    private ManualRecordTimeListener manualRecordTimeListener;
    private SoftwareVersionDetails softwareVersionDetails;
    private AIContainerDetails aiContainerDetails;
    private LiveViewPopupOptionListener liveViewPopupOptionListener;

    /**
     * Private constructor for factory
     */
    private BottomSheetFactory() {
    }

    /**
     * Copies every builder field by reference, so later setter calls on the same builder do not
     * change this factory, while listener and detail objects stay shared between the two.
     */
    private BottomSheetFactory(Builder builder) {
        bottomUiType = builder.bottomUiType;
        drawableId = builder.drawableId;
        message = builder.message;
        onCancelListener = builder.onCancelListener;
        sheetDismissListener = builder.sheetDismissListener;
        loginOptionListener = builder.loginOptionListener;
        yesNoDecisionListener = builder.yesNoDecisionListener;
        yesButtonText = builder.yesButtonText;
        noButtonText = builder.noButtonText;
        username = builder.username;
        hasAdminAccess = builder.hasAdminAccess;
        isUsernameInputEnabled = builder.isEmailEnabled;
        usernameAndRoleConfirmListener = builder.usernameAndRoleConfirmListener;
        input = builder.input;
        inputLabel = builder.inputLabel;
        inputListener = builder.inputListener;
        imageOptionListener = builder.imageOptionListener;
        timeout = builder.timeout;
        firmwareInfo = builder.firmwareInfo;
        onUpdateClickListener = builder.onUpdateClickListener;
        secondaryMessage = builder.secondaryMessage;
        appVersion = builder.appVersion;
        manualRecordSelectedTime = builder.manualRecordSelectedTime;
        manualRecordTimeListener = builder.manualRecordTimeListener;
        softwareVersionDetails = builder.softwareVersionDetails;
        aiContainerDetails = builder.aiContainerDetails;
        liveViewPopupOptionListener = builder.liveViewPopupOptionListener;
    }

    /**
     * This method applies the configured properties to provide an instance of
     * app bottom sheet.
     *
     * @return AppBottomSheet
     */
    AppBottomSheet getAppBottomSheet() {
        // Switching on a null enum throws NullPointerException, so bottomUiType(...) must have
        // been set before build(). Every current constant has a case, so default only returns null
        // for a constant added to BottomUiType without one here.
        switch (bottomUiType) {
            case INFO:
                return newInfoInstance();

            case INPUT:
                return newInputInstance();

            case LOGIN:
                return newLoginInstance();

            case PROGRESS:
                return newProgressInstance();

            case YES_NO_DECISION:
                return newYesNoDecisionInstance();

            case USER_INPUT:
                return newEmailInstance();

            case IMAGE_OPTION:
                return newImageOptionInstance();

            case APP_VERSION:
                return newAppVersionInstance();

            case MANUAL_RECORD_TIME:
                return newManualRecordTimeInstance();

            case AI_CONNTAINER_DETAILS:
                return newAIContainerDetailsInstance();

            case LIVE_VIEW_POPUP:
                return newLiveViewPopupInstance();

            default:
                return null;
        }
    }

    /**
     * Carries only the type and its option listener; unlike most types, no timeout is stored for
     * this sheet.
     */
    private AppBottomSheet newLiveViewPopupInstance() {

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        bundle.putSerializable("type", BottomUiType.LIVE_VIEW_POPUP);
        // The string keys are the only link between these values and whatever reads the arguments,
        // so renaming a key here changes what is found under it.
        bundle.putParcelable("liveViewPopupOptionListener", liveViewPopupOptionListener);

        appBottomSheet.setArguments(bundle);

        return appBottomSheet;

    }

    private AppBottomSheet newManualRecordTimeInstance() {
        logger.log("newManualRecordTimeInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", BottomUiType.MANUAL_RECORD_TIME);
        // An unset selected time reaches the sheet as 0, the int default of the builder field, and
        // no timeout is passed for this type.
        bundle.putInt("manualRecordSelectedTime", manualRecordSelectedTime);
        bundle.putParcelable("manualRecordTimeListener", manualRecordTimeListener);

        appBottomSheet.setArguments(bundle);
        return appBottomSheet;
    }

    private AppBottomSheet newAppVersionInstance() {
        logger.log("newAppVersionInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        bundle.putSerializable("type", BottomUiType.APP_VERSION);
        // Only the version string is passed, with no listener or timeout; an unset version is
        // stored as null.
        bundle.putString("appVersion", appVersion);
        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }

    private AppBottomSheet newAIContainerDetailsInstance() {
        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        bundle.putSerializable("type", BottomUiType.AI_CONNTAINER_DETAILS);
        // Stored as JSON text produced by a new Gson instance rather than as an object, so
        // anything reading this key gets a String. A null details object becomes the text "null".
        bundle.putString("aiContainerDetails", new Gson().toJson(aiContainerDetails));
        // The listener set through the builder's onDismissListener(...) is placed in a Bundle only
        // by this type.
        bundle.putParcelable("sheetDismissListener", sheetDismissListener);

        appBottomSheet.setArguments(bundle);
        return appBottomSheet;
    }

    private AppBottomSheet newInfoInstance() {
        logger.log("newInfoInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        // Example: bottomUiType(INFO).message("Saved") with nothing else set yields type INFO,
        // icon 0, message "Saved", a null onCancelListener and timeout -1.
        bundle.putSerializable("type", BottomUiType.INFO);
        bundle.putInt("icon", drawableId);
        bundle.putString("message", message);
        // putParcelable only accepts Parcelable values, so every listener type passed this way
        // must implement Parcelable; an unset listener is stored as null under its key.
        bundle.putParcelable("onCancelListener", onCancelListener);
        // Receives -1 when the caller never called timeout(long), since both the builder and this
        // field start at -1.
        bundle.putLong("timeout", timeout);
        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }


    private AppBottomSheet newInputInstance() {
        logger.log("newInfoInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        // Besides the shared message, this type passes the prefilled input text, its label and the
        // listener for the entered value; none has a default, so unset ones are null.
        bundle.putSerializable("type", BottomUiType.INPUT);
        bundle.putString("message", message);
        bundle.putString("input", input);
        bundle.putString("inputLabel", inputLabel);
        bundle.putParcelable("inputListener", inputListener);
        bundle.putLong("timeout", timeout);
        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }



    private AppBottomSheet newProgressInstance() {
        logger.log("newProgressInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        // Same keys as the INFO sheet except that no icon is passed, so a drawableId set on the
        // builder is ignored for this type.
        bundle.putSerializable("type", BottomUiType.PROGRESS);
        bundle.putString("message", message);
        bundle.putParcelable("onCancelListener", onCancelListener);
        bundle.putLong("timeout", timeout);

        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }

    private AppBottomSheet newLoginInstance() {
        logger.log("newLoginInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        // The login sheet receives no message, only its option listener and the timeout.
        bundle.putSerializable("type", BottomUiType.LOGIN);
        bundle.putParcelable("loginOptionListener", loginOptionListener);
        bundle.putLong("timeout", timeout);

        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }

    private AppBottomSheet newYesNoDecisionInstance() {
        logger.log("newProgressInstance");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        bundle.putSerializable("type", BottomUiType.YES_NO_DECISION);
        bundle.putParcelable("yesNoDecisionListener", yesNoDecisionListener);
        bundle.putString("message", message);
        bundle.putLong("timeout", timeout);
        // The button texts have no fallback here; if yesButtonText or noButtonText was not set,
        // null is stored under its key.
        bundle.putString("yesButtonText", yesButtonText);
        bundle.putString("noButtonText", noButtonText);

        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }

    private AppBottomSheet newEmailInstance() {
        logger.log("newEmailInstance()");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        // USER_INPUT is the type routed to newEmailInstance, and it is the only type that passes
        // username, hasAdminAccess and the username-input flag.
        bundle.putSerializable("type", BottomUiType.USER_INPUT);
        bundle.putParcelable("usernameAndRoleConfirmListener", usernameAndRoleConfirmListener);
        bundle.putString("message", message);
        bundle.putParcelable("onCancelListener", onCancelListener);

        bundle.putString("username", username);
        // Trace: isUsernameInputEnabled(true) on the builder sets isEmailEnabled, the constructor
        // copies it to isUsernameInputEnabled, and it is stored here as true; left unset it is
        // false.
        bundle.putBoolean("isUsernameInputEnabled", isUsernameInputEnabled);
        bundle.putBoolean("hasAdminAccess", hasAdminAccess);

        bundle.putLong("timeout", timeout);

        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }

    private AppBottomSheet newImageOptionInstance() {
        logger.log("newImageOptionInstance()");

        AppBottomSheet appBottomSheet = new AppBottomSheet();
        Bundle bundle = new Bundle();

        // Only the image option listener and timeout are passed; the sheet gets no message for
        // this type.
        bundle.putSerializable("type", BottomUiType.IMAGE_OPTION);
        bundle.putParcelable("imageOptionListener", imageOptionListener);
        bundle.putLong("timeout", timeout);

        appBottomSheet.setArguments(bundle);

        return appBottomSheet;
    }

    /**
     * This method creates a new instance of Builder for building bottom
     * sheet instances.
     *
     * @return Builder
     */
    public static Builder getBuilder() {
        // Each call returns an independent builder with every field at its default: null
        // references, zero numbers, false flags and a timeout of -1.
        return new Builder();
    }

    /**
     * Only message, secondaryMessage, timeout, appVersion, softwareVersionDetails,
     * aiContainerDetails and liveViewPopupOptionListener are public; the other setters, including
     * the type, are usable only from this package.
     */
    public static final class Builder {

        private BottomUiType bottomUiType;
        private int drawableId;
        private String message;
        /**
         * This is the value that reaches sheets under "timeout" whenever timeout(long) is not
         * called.
         */
        private long timeout = -1L;
        private OnCancelListener onCancelListener;
        private SheetDismissListener sheetDismissListener;
        private LoginOptionListener loginOptionListener;
        private YesNoDecisionListener yesNoDecisionListener;
        private String yesButtonText;
        private String noButtonText;
        private String username;
        private String input;
        private String inputLabel;
        private InputListener inputListener;
        private boolean hasAdminAccess;
        private boolean isEmailEnabled;
        private ImageOptionListener imageOptionListener;
        private OnUpdateClickListener onUpdateClickListener;
        private FirmwareInfo firmwareInfo;
        private UsernameAndRoleConfirmListener usernameAndRoleConfirmListener;
        private String secondaryMessage;
        private String appVersion;
        private int manualRecordSelectedTime;
        private ManualRecordTimeListener manualRecordTimeListener;
        private SoftwareVersionDetails softwareVersionDetails;
        private AIContainerDetails aiContainerDetails;
        private LiveViewPopupOptionListener liveViewPopupOptionListener;

        private Builder() {
        }

        /**
         * This method builds an instance of bottom sheet factory which exposes
         * a method to provide initialized instance of bottom sheet.
         *
         * @return BottomSheetFactory
         * @see BottomSheetFactory#getAppBottomSheet()
         */
        public BottomSheetFactory build() {
            // No field is checked here, so a missing type surfaces only later, when
            // getAppBottomSheet() switches on it. Calling build() twice gives two factories with
            // identical settings.
            return new BottomSheetFactory(this);
        }

        /**
         * Optional property
         */
        Builder bottomUiType(BottomUiType val) {
            // getAppBottomSheet() cannot produce a sheet without this value, because it switches
            // on it.
            bottomUiType = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder drawableId(int val) {
            drawableId = val;
            return this;
        }

        /**
         * Optional property
         */
        public Builder message(String val) {
            message = val;
            return this;
        }


        /**
         * Optional property
         */
        public Builder secondaryMessage(String val) {
            secondaryMessage = val;
            return this;
        }

        /**
         * Optional property
         */
        public Builder timeout(long val) {
            timeout = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder onCancelListener(OnCancelListener val) {
            onCancelListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder onDismissListener(SheetDismissListener val) {
            // Stored as sheetDismissListener, which only the AI container details sheet passes on.
            sheetDismissListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder loginOptionListener(LoginOptionListener val) {
            loginOptionListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder yesNoDecisionListener(YesNoDecisionListener val) {
            yesNoDecisionListener = val;
            return this;
        }


        Builder yesButtonText(String val) {
            yesButtonText = val;
            return this;
        }

        Builder noButtonText(String val) {
            noButtonText = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder username(String val) {
            username = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder input(String val) {
            input = val;
            return this;
        }


        /**
         * Passed with putInt, so the sheet receives 0 when this is never called.
         */
        Builder manualRecordSelectedTime(int val) {
            manualRecordSelectedTime = val;
            return this;
        }

        Builder manualRecordTimeListener(ManualRecordTimeListener val) {
            manualRecordTimeListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder inputLabel(String val) {
            inputLabel = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder inputListener(InputListener val) {
            inputListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder hasAdminAccess(boolean val) {
            hasAdminAccess = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder isUsernameInputEnabled(boolean val) {
            // Writes the builder field named isEmailEnabled, which the factory constructor maps to
            // its own isUsernameInputEnabled.
            isEmailEnabled = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder imageOptionListener(ImageOptionListener val) {
            imageOptionListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder onUpdateClickListener(OnUpdateClickListener val) {
            onUpdateClickListener = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder otaMetadata(FirmwareInfo val) {
            firmwareInfo = val;
            return this;
        }

        /**
         * Optional property
         */
        Builder usernameAndRoleConfirmListener(UsernameAndRoleConfirmListener val) {
            usernameAndRoleConfirmListener = val;
            return this;
        }

        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder softwareVersionDetails(SoftwareVersionDetails val) {
            softwareVersionDetails = val;
            return this;
        }


        public Builder aiContainerDetails(AIContainerDetails val) {
            aiContainerDetails = val;
            return this;
        }

        public Builder liveViewPopupOptionListener(LiveViewPopupOptionListener val) {
            liveViewPopupOptionListener = val;
            return this;
        }
    }
}
