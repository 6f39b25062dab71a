/*
 * Collects display options through the nested fluent Builder, then `show()` picks exactly one kind
 * of bottom sheet and displays it. `build()` copies the Builder's values into a new instance.
 * `show()` calls `findType`, which picks the kind from the first listener, flag or value set, in a
 * fixed priority, and dispatches to a private method for that kind. Each of those methods passes
 * only the options its kind needs to `BottomSheetFactory`, sets cancelability, shows the sheet on
 * the stored `FragmentManager` and returns it to the caller. Options that the chosen kind does not
 * read have no effect on the sheet.
 */
package com.calredor.sampleapp.customui.bottomSheets;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.calredor.sampleapp.dashboard.AIContainerDetails;
import com.calredor.sampleapp.dashboard.SoftwareVersionDetails;
import com.calredor.sampleapp.onboard.login.LoginOptionListener;

/**
 * Holds a snapshot of the Builder's settings; `show()` can be called more than once, and each call
 * creates and shows a new sheet from the same values.
 */
public class BottomDisplayBuilder {
    /**
     * Every show path hands this to `appBottomSheet.show` without a null check, so the caller must
     * supply it through `withFragmentManager` before calling `show()`.
     */
    private FragmentManager fragmentManager;
    private String infoText;
    private int infoDrawable;
    private LoginOptionListener loginOptionListener;
    private YesNoDecisionListener yesNoDecisionListener;
    private String yesButtonText;
    private String noButtonText;
    /**
     * Read by the INFO, INPUT, LOGIN, PROGRESS, YES_NO_DECISION, USER_INPUT and IMAGE_OPTION
     * sheets; the other four kinds are always made cancelable regardless of this value.
     */
    private boolean isCancellable;
    /**
     * Selects PROGRESS only when no earlier listener is set and `appVersion` is empty; see
     * `findType`.
     */
    private boolean showProgress;
    private OnCancelListener onCancelListener;
    private SheetDismissListener sheetDismissListener;
    private String username;
    private boolean hasAdminAccess;
    private boolean isUsernameInputEnabled;
    private UsernameAndRoleConfirmListener usernameAndRoleConfirmListener;
    private String input;
    private String inputLabel;
    private InputListener inputListener;
    private ImageOptionListener imageOptionListener;
    /**
     * Passed only to the INFO sheet.
     */
    private long timeout;
    private String secondaryMessage;
    private String appVersion;
    /**
     * A non-null listener selects MANUAL_RECORD_TIME unless a LOGIN, INPUT, USER_INPUT or
     * YES_NO_DECISION listener is also set.
     */
    private final ManualRecordTimeListener manualRecordTimeListener;
    private final int manualRecordSelectedTime;
    private SoftwareVersionDetails softwareVersionDetails;
    private AIContainerDetails aiContainerDetails;
    private LiveViewPopupOptionListener liveViewPopupOptionListener;

    /**
     * Private, so instances come only from `Builder.build()`. It copies each value, so later
     * setter calls on the Builder do not change this object, though listener and detail objects
     * are the same references.
     */
    private BottomDisplayBuilder(Builder builder) {
        fragmentManager = builder.fragmentManager;
        infoText = builder.infoText;
        infoDrawable = builder.infoDrawable;
        loginOptionListener = builder.loginOptionListener;
        yesNoDecisionListener = builder.yesNoDecisionListener;
        yesButtonText = builder.yesButtonText;
        noButtonText = builder.noButtonText;
        isCancellable = builder.isCancellable;
        showProgress = builder.showProgress;
        onCancelListener = builder.onCancelListener;
        sheetDismissListener = builder.sheetDismissListener;
        username = builder.username;
        hasAdminAccess = builder.hasAdminAccess;
        isUsernameInputEnabled = builder.isUsernameInputEnabled;
        usernameAndRoleConfirmListener = builder.usernameAndRoleConfirmListener;
        input = builder.input;
        inputLabel = builder.inputLabel;
        inputListener = builder.inputListener;
        imageOptionListener = builder.imageOptionListener;
        timeout = builder.timeout;
        secondaryMessage = builder.secondaryMessage;
        appVersion = builder.appVersion;
        manualRecordTimeListener = builder.manualRecordTimeListener;
        manualRecordSelectedTime = builder.manualRecordSelectedTime;
        softwareVersionDetails = builder.softwareVersionDetails;
        aiContainerDetails = builder.aiContainerDetails;
        liveViewPopupOptionListener = builder.liveViewPopupOptionListener;
    }

    /**
     * Each call returns a fresh Builder, with cancelable true, progress off and a timeout of
     * 300000.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Which sheet appears depends only on `findType`, so setting several listeners shows just the
     * highest-priority one. The final null return is reached only for a type with no case; every
     * value `findType` returns has one.
     */
    public AppBottomSheet show() {
        BottomUiType type = findType();
        switch (type) {
            case INFO:
                return showInfo();
            case INPUT:
                return showInput();
            case LOGIN:
                return showLogin();
            case PROGRESS:
                return showProgressBottomSheet();
            case YES_NO_DECISION:
                return showYesNoDecisionBottomSheet();
            case USER_INPUT:
                return showUserInputBottomSheet();
            case IMAGE_OPTION:
                return showImageOptionBottomSheet();
            case APP_VERSION:
                return showAppVersionBottomSheet();
            case AI_CONNTAINER_DETAILS:
                return showAiContainerDetails();
            case MANUAL_RECORD_TIME:
                return showManualRecordTimeBottomSheet();
            case LIVE_VIEW_POPUP:
                return showLiveViewPopupBottomSheet();
        }
        return null;
    }

    /**
     * Always cancelable: `withIsCancellable` is not consulted here, and no cancel or dismiss
     * listener is forwarded.
     */
    private AppBottomSheet showLiveViewPopupBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.LIVE_VIEW_POPUP)
                .liveViewPopupOptionListener(liveViewPopupOptionListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(true);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * The only kind that forwards `sheetDismissListener`; selected when `aiContainerDetails` is
     * non-null and nothing earlier in `findType` matched.
     */
    private AppBottomSheet showAiContainerDetails() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.AI_CONNTAINER_DETAILS)
                .aiContainerDetails(aiContainerDetails)
                .onDismissListener(sheetDismissListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(true);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Reached only when `appVersion` is non-empty, since `TextUtils.isEmpty` in `findType` treats
     * null and "" alike.
     */
    private AppBottomSheet showAppVersionBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.APP_VERSION)
                .appVersion(appVersion)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(true);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * `manualRecordSelectedTime` is 0 when `withManualRecordSelectedTime` was never called, and
     * that 0 is forwarded as is.
     */
    private AppBottomSheet showManualRecordTimeBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.MANUAL_RECORD_TIME)
                .manualRecordSelectedTime(manualRecordSelectedTime)
                .manualRecordTimeListener(manualRecordTimeListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(true);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * `yesButtonText` and `noButtonText` stay null unless set; they are forwarded without
     * defaults, so the sheet built by the factory decides how null labels appear.
     */
    private AppBottomSheet showYesNoDecisionBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.YES_NO_DECISION)
                .message(infoText)
                .yesNoDecisionListener(yesNoDecisionListener)
                .yesButtonText(yesButtonText)
                .noButtonText(noButtonText)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;

    }

    /**
     * Needs `withShowProgress(true)` with no higher-priority listener and no app version; the
     * cancel listener and cancelability both come from the Builder.
     */
    private AppBottomSheet showProgressBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.PROGRESS)
                .message(infoText)
                .onCancelListener(onCancelListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Chosen whenever `loginOptionListener` is set, because it is the first check in `findType`;
     * only the listener and cancelability are forwarded.
     */
    private AppBottomSheet showLogin() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.LOGIN)
                .loginOptionListener(loginOptionListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Fallback kind when `findType` matches nothing else, so a Builder given only a
     * FragmentManager and info text lands here. It is the only kind that uses `infoDrawable` and
     * `timeout`.
     */
    private AppBottomSheet showInfo() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.INFO)
                .drawableId(infoDrawable)
                .onCancelListener(onCancelListener)
                .message(infoText)
                .timeout(timeout)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Chosen when `inputListener` is set and `loginOptionListener` is not; it forwards the initial
     * input text and its label along with the listener.
     */
    private AppBottomSheet showInput() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.INPUT)
                .message(infoText)
                .input(input)
                .inputLabel(inputLabel)
                .inputListener(inputListener)
                .message(infoText)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Forwards the username, whether it can be edited, the admin flag and the confirm listener;
     * both booleans default to false when their setters were not called.
     */
    private AppBottomSheet showUserInputBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.USER_INPUT)
                .message(infoText)
                .username(username)
                .isUsernameInputEnabled(isUsernameInputEnabled)
                .hasAdminAccess(hasAdminAccess)
                .usernameAndRoleConfirmListener(usernameAndRoleConfirmListener)
                .onCancelListener(onCancelListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Chosen only when none of the LOGIN, INPUT, USER_INPUT, YES_NO_DECISION or MANUAL_RECORD_TIME
     * listeners is set.
     */
    private AppBottomSheet showImageOptionBottomSheet() {
        AppBottomSheet appBottomSheet = BottomSheetFactory.getBuilder()
                .bottomUiType(BottomUiType.IMAGE_OPTION)
                .imageOptionListener(imageOptionListener)
                .build()
                .getAppBottomSheet();

        appBottomSheet.setCancelable(isCancellable);
        appBottomSheet.show(fragmentManager, null);
        return appBottomSheet;
    }

    /**
     * Checks run in a fixed priority and the first match wins. Example: with both `inputListener`
     * and `yesNoDecisionListener` set, the second check returns INPUT and the yes/no listener is
     * ignored. With `showProgress` true and `appVersion` "1.0", APP_VERSION is returned before the
     * progress check is reached.
     */
    private BottomUiType findType() {
        if (loginOptionListener != null) return BottomUiType.LOGIN;
        if (inputListener != null) return BottomUiType.INPUT;
        if (usernameAndRoleConfirmListener != null) return BottomUiType.USER_INPUT;
        if (yesNoDecisionListener != null) return BottomUiType.YES_NO_DECISION;
        if (manualRecordTimeListener != null) return BottomUiType.MANUAL_RECORD_TIME;
        if (imageOptionListener != null) return BottomUiType.IMAGE_OPTION;
        // An empty string counts as unset, so `withAppVersion("")` does not select APP_VERSION.
        if (!TextUtils.isEmpty(appVersion)) return BottomUiType.APP_VERSION;
        // Checked after every listener except those for AI container details and the live view
        // popup, so a progress request built together with a login listener shows the login sheet
        // instead.
        if (showProgress) return BottomUiType.PROGRESS;
        if (aiContainerDetails != null) return BottomUiType.AI_CONNTAINER_DETAILS;
        if (liveViewPopupOptionListener != null) return BottomUiType.LIVE_VIEW_POPUP;
        // Reached when nothing above is set, including when only text, a drawable or a timeout was
        // given.
        return BottomUiType.INFO;
    }

    /**
     * Each setter overwrites any earlier value for the same option and returns this, so calls can
     * be chained in any order; only the final values matter at `build()`.
     */
    public static final class Builder {
        private FragmentManager fragmentManager;
        private String infoText;
        private int infoDrawable;
        private LoginOptionListener loginOptionListener;
        private YesNoDecisionListener yesNoDecisionListener;
        private String yesButtonText;
        private String noButtonText;
        /**
         * Defaults to true, so sheets that read this flag can be dismissed unless
         * `withIsCancellable(false)` is called.
         */
        private boolean isCancellable = true;
        private OnCancelListener onCancelListener;
        private SheetDismissListener sheetDismissListener;
        private boolean showProgress = false;
        private String username;
        private boolean hasAdminAccess;
        private boolean isUsernameInputEnabled;
        private UsernameAndRoleConfirmListener usernameAndRoleConfirmListener;
        private String input;
        private String inputLabel;
        private InputListener inputListener;
        /**
         * Evaluates to 300000; casting the first factor makes the whole multiplication run in long
         * arithmetic.
         */
        private long timeout = (long) 5 * 60 * 1000;
        private String secondaryMessage;
        private SoftwareVersionDetails softwareVersionDetails;
        private ManualRecordTimeListener manualRecordTimeListener;
        private int manualRecordSelectedTime;
        private ImageOptionListener imageOptionListener;
        /**
         * Public, so it can also be assigned directly without `withAppVersion`; either way, the
         * value present at `build()` is the one `findType` later reads.
         */
        public String appVersion;
        private AIContainerDetails aiContainerDetails;
        private LiveViewPopupOptionListener liveViewPopupOptionListener;

        /**
         * Private, so builders come only from `BottomDisplayBuilder.newBuilder()`.
         */
        private Builder() {
        }

        public Builder withFragmentManager(@NonNull FragmentManager val) {
            fragmentManager = val;
            return this;
        }

        public Builder withInfoText(@NonNull String val) {
            infoText = val;
            return this;
        }

        public Builder withInfoDrawable(int val) {
            infoDrawable = val;
            return this;
        }

        public Builder withLoginOptionListener(@NonNull LoginOptionListener val) {
            loginOptionListener = val;
            return this;
        }

        public Builder withYesNoDecisionListener(@NonNull YesNoDecisionListener val) {
            yesNoDecisionListener = val;
            return this;
        }

        public Builder withYesButtonText(@NonNull String val) {
            yesButtonText = val;
            return this;
        }

        public Builder withAppVersion(@NonNull String val) {
            appVersion = val;
            return this;
        }

        public Builder withSoftwareVersionDetails(@NonNull SoftwareVersionDetails val) {
            softwareVersionDetails = val;
            return this;
        }

        public Builder withAIContainerDetails(@NonNull AIContainerDetails val) {
            aiContainerDetails = val;
            return this;
        }

        public Builder withNoButtonText(@NonNull String val) {
            noButtonText = val;
            return this;
        }

        public Builder withIsCancellable(boolean val) {
            isCancellable = val;
            return this;
        }

        /**
         * Setting this alone does not give a progress sheet if any higher-priority listener or a
         * non-empty app version is also set.
         */
        public Builder withShowProgress(boolean val) {
            showProgress = val;
            return this;
        }

        /**
         * Forwarded to the INFO, PROGRESS and USER_INPUT sheets only.
         */
        public Builder withCancelListener(OnCancelListener val) {
            onCancelListener = val;
            return this;
        }

        /**
         * Forwarded only to the AI container details sheet.
         */
        public Builder withSheetDismissListener(SheetDismissListener val) {
            sheetDismissListener = val;
            return this;
        }

        public Builder withUsername(@NonNull String val) {
            username = val;
            return this;
        }

        public Builder withHasAdminAccess(boolean val) {
            hasAdminAccess = val;
            return this;
        }

        public Builder withUsernameInputEnabled(boolean val) {
            isUsernameInputEnabled = val;
            return this;
        }

        public Builder withUsernameAndRoleConfirmListener(@NonNull UsernameAndRoleConfirmListener val) {
            usernameAndRoleConfirmListener = val;
            return this;
        }

        public Builder withInput(@NonNull String val) {
            input = val;
            return this;
        }

        public Builder withInputLabel(@NonNull String val) {
            inputLabel = val;
            return this;
        }

        public Builder withInputListener(@NonNull InputListener val) {
            inputListener = val;
            return this;
        }

        public Builder withManualRecordSelectedTime(int val) {
            manualRecordSelectedTime = val;
            return this;
        }

        public Builder withManualRecordTimeListener(@NonNull ManualRecordTimeListener val) {
            manualRecordTimeListener = val;
            return this;
        }

        public Builder withImageOptionListener(ImageOptionListener imageOptionListener) {
            this.imageOptionListener = imageOptionListener;
            return this;
        }

        /**
         * Only the INFO sheet receives this value, so overriding it changes nothing for other
         * kinds.
         */
        public Builder withTimeout(long val) {
            timeout = val;
            return this;
        }

        public Builder withSecondaryMessage(@NonNull String val) {
            secondaryMessage = val;
            return this;
        }

        public Builder withLiveViewPopupOptionListener(@NonNull LiveViewPopupOptionListener val) {
            liveViewPopupOptionListener = val;
            return this;
        }

        /**
         * Can be called more than once; each call makes an independent snapshot of the current
         * settings.
         */
        public BottomDisplayBuilder build() {
            return new BottomDisplayBuilder(this);
        }
    }
}
