/*
 * Drives the onboarding screen. It watches the endpoint and tenant name fields to enable the
 * onboard button, starts a Google or Microsoft sign-in through the listener, and turns the sign-in
 * result into a ProvisioningInfo for Provisioner.fieldProvisioning. The endpoint name in that
 * request is set in login(), so a click must come before a sign-in result. Provisioning outcomes,
 * validation states and errors all flow back through LoginPresenterListener. Separately, it checks
 * the server for a newer app version and decides when to show a normal or a forced update dialog.
 */
package com.calredor.sampleapp.onboard.login;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.calredor.anyconnectsdk.AccessStateListener;
import com.calredor.anyconnectsdk.onboard.data.ProvisioningInfo;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appversionupdate.AppUpdateCommand;
import com.calredor.sampleapp.appversionupdate.listeners.AppUpdateInfoListener;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.starter.OnBoardStateListener;
import com.calredor.sampleapp.tenant.TenantHandler;
import com.calredor.sampleapp.utils.DeviceNameUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.Arrays;

import org.apache.http.util.TextUtils;

public class LoginPresenter {
    private LoginPresenterListener listener;
    private final TaggedLogger logger = new TaggedLogger("LoginLog");
    /**
     * Raw text of the tenant field, updated on every edit. Only whether its trimmed form is empty
     * affects the button.
     */
    private String typedTenantCode = "";
    /**
     * Passed as the tenant ID in Microsoft provisioning only; Google provisioning sets none.
     */
    private String tenantId;
    /**
     * Set from the device name by generateEndpointName, and null until then.
     */
    private String endPointName;
    private static final String EMAIL_PROVIDER_MICROSOFT = "MICROSOFT";
    private static final String EMAIL_PROVIDER_GOOGLE = "GOOGLE";
    private static final String DOMAIN = "TENANT";
    /**
     * Written by the update-check callback and read by showAppUpdateDialogIfNecessary. volatile
     * makes the callback's writes visible to whichever thread reads them later.
     */
    private volatile String appVersionReceivedFromServer = null;
    private volatile boolean isForceUpdate = false;
    /**
     * The onboard button is enabled only while both of these flags are true.
     */
    private boolean isValidEndpointName = false;
    private boolean isValidTenantName = false;
    private AccessStateListener accessStateListener;
    private AppUpdateInfoListener appUpdateInfoListener;

    public LoginPresenter(LoginPresenterListener listener, AccessStateListener accessStateListener, AppUpdateInfoListener appUpdateInfoListener) {
        this.listener = listener;
        this.accessStateListener = accessStateListener;
        this.appUpdateInfoListener = appUpdateInfoListener;
    }

    public void handleEndPointNameValidation(EditText etEndPointName) {
        etEndPointName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A name made only of spaces is rejected, because "  " trims to length 0.
                isValidEndpointName = isValidEndPointName(s);
                if (isValidEndpointName) {
                    listener.onValidEndPointNameInput();
                } else {
                    listener.onInvalidEndPointNameInput();
                }
                handleOnboardButtonEnableDisableState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isValidEndPointName(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    public void handleTenantNameValidation(EditText etTenantName) {
        etTenantName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // When the field reports null text, nothing changes, including the button state.
                if (charSequence != null) {
                    typedTenantCode = charSequence.toString();
                    // The listener's valid/invalid call uses the raw length, while the button flag
                    // below uses the trimmed text. Typing "  " therefore reports valid input but
                    // keeps the button disabled.
                    if (charSequence.length() > 0) {
                        listener.onValidTenantNameInput();
                    } else {
                        listener.onInvalidTenantNameInput();
                    }
                    if (!typedTenantCode.trim().isEmpty()) {
                        isValidTenantName = true;
                    } else {
                        isValidTenantName = false;
                    }
                    handleOnboardButtonEnableDisableState();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void handleOnboardButtonEnableDisableState() {
        listener.setOnboardButtonState(isValidTenantName && isValidEndpointName);
    }

    //This Method is for Onboard with Calredor
    public void handleLogin(View bLogin,LoginType loginType) {
        // Each click regenerates the endpoint name before asking the listener to start the chosen
        // sign-in.
        bLogin.setOnClickListener(view -> login(loginType));
    }

    private void login(LoginType loginType) {
        // Must run before startLogin, because the sign-in result later builds ProvisioningInfo
        // from endPointName.
        generateEndpointName();
        listener.startLogin(loginType);
    }

    public void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        // Three outcomes. A failed task shows googleSignFail. A successful task with no account or
        // an empty ID token shows googleAccountNotUsable. Only otherwise are the login type, email
        // and token stored and onboarding started.
        if (task.isSuccessful()) {
            listener.showLoginProgress(Supplier.getString(R.string.googleSignInSuccessful));
            GoogleSignInAccount account = task.getResult();
            if (account != null && !TextUtils.isEmpty(account.getIdToken())) {
                UserDataManager.setLoginType(Supplier.getString(R.string.google));
                // A null email is stored as an empty string, but the raw email, which may be null,
                // still goes to the provisioning builder.
                UserDataManager.setUserName(account.getEmail() == null ? "" : account.getEmail());
                UserDataManager.setIdToken(account.getIdToken());
                listener.showLoginProgress(Supplier.getString(R.string.onboardingYouInCalreDorWithGoogleAccount));
                startOnBoarding(account);
            } else {
                listener.showLoginError(Supplier.getString(R.string.googleAccountNotUsable));
            }
        } else {
            listener.showLoginError(Supplier.getString(R.string.googleSignFail));
        }
    }

    /**
     * Unlike the Google path, there is no token check here; the result is stored and onboarding
     * starts every time.
     */
    public void handleMicrosoftSignInResult(MicrosoftSignInResult microsoftSignInResult) {
        UserDataManager.setLoginType(Supplier.getString(R.string.microsoft));
        UserDataManager.setUserName(microsoftSignInResult.getEmail() == null ? "" : microsoftSignInResult.getEmail());
        listener.showLoginProgress(Supplier.getString(R.string.onboardingYouInCalreDorWithMicrosoftAccount));
        UserDataManager.setIdToken(microsoftSignInResult.getIdToken());
        startOnBoarding(microsoftSignInResult);
    }

    /**
     * Shared by both providers. Success stores the profile picture and then requires a non-empty
     * tenant list. Failure, a field-provisioning request and a missing tenant list all end in
     * showLoginError.
     */
    private void startFieldProvisioning(ProvisioningInfo provisioningInfo, Uri profilePicUri) {
        Provisioner.fieldProvisioning(provisioningInfo, new OnBoardStateListener() {
            @Override
            public void onOnBoardSuccess() {
                logger.log("onOnBoardSuccess");
                // The picture is stored before the tenant check, so it is kept even when no tenant
                // is found.
                setProfilePicture(profilePicUri);
                Pair<String, String>[] tenantList = TenantHandler.get().getTenantList();
                if (tenantList == null || tenantList.length == 0) {
                    logger.log("tenant list  >> " + Arrays.toString(tenantList));
                    listener.showLoginError(Supplier.getString(R.string.noTenantFound));
                    return;
                }
                listener.onOnBoardSuccess(tenantList);
            }

            @Override
            public void onOnBoardFail() {
                listener.showLoginError(Supplier.getString(R.string.onboardFailed));
            }

            @Override
            public void needFieldProvisioning() {
                logger.log("needFieldProvisioning()");
                listener.showLoginError(Supplier.getString(R.string.provisioningWithServerFailed));
            }

            @Override
            public void onCredentialPresent() {
                // Only logged; the listener gets no call in this case.
                logger.log("onCredentialPresent()");
            }
        }, accessStateListener);
    }

/***********************************************************************************
 *
 *                          Calredor OnBoarding Api Call
 *
 *----------------------------------------------------------------------------------*/
    private void startOnBoarding(GoogleSignInAccount account) {
        logger.log("startOnBoarding >> started");
        listener.showLoginProgress(Supplier.getString(R.string.onboardingYourApp));
        ProvisioningInfo provisioningInfo = ProvisioningInfo.newBuilder()
                .withEndPointName(endPointName)
                .withEmail(account.getEmail())
                .withIdToken(account.getIdToken())
                .withEmailProvider(EMAIL_PROVIDER_GOOGLE)
                .withDomain(DOMAIN)
                .build();
        logger.log("startOnBoarding >> provisioningInfo = " + provisioningInfo.toString());
        startFieldProvisioning(provisioningInfo, account.getPhotoUrl());
    }

    private void startOnBoarding(MicrosoftSignInResult microsoftSignInResult) {
        logger.log("startOnBoarding >> started");
        listener.showLoginProgress(Supplier.getString(R.string.onboardingYourApp));
        ProvisioningInfo provisioningInfo = ProvisioningInfo.newBuilder()
                .withEndPointName(endPointName)
                .withEmail(microsoftSignInResult.getEmail())
                .withIdToken(microsoftSignInResult.getIdToken())
                .withEmailProvider(EMAIL_PROVIDER_MICROSOFT)
                .withDomain(DOMAIN)
                .withTenanatId(tenantId)
                .build();
        logger.log("startOnBoarding >> provisioningInfo = " + provisioningInfo.toString());
        // MicrosoftLoginCommand builds results with an empty picture URL. Uri.parse turns that
        // into a non-null empty Uri, so setProfilePicture takes its storing branch.
        startFieldProvisioning(provisioningInfo, Uri.parse(microsoftSignInResult.getProfilePicUrl()));
    }

    private void setProfilePicture(Uri profilePicUri) {
        // Only a null Uri is skipped; an empty one is stored in its string form.
        if (profilePicUri != null) {
            logger.log("setting profile picture " + profilePicUri);
            UserDataManager.setUserProfilePicture(profilePicUri.toString());
        } else {
            logger.error("profile picture not set account or photo is null");
        }
    }

/*------------------------------------End------------------------------------------*/

    public void generateEndpointName() {
        // Called from login() on each click, so the latest device name is used.
        endPointName = DeviceNameUtil.getDeviceName();
    }

    public void checkForNewAppVersion() {
        // Asks the server for versions newer than the hard-coded current version string. Results
        // arrive through the callback, which also caches them for showAppUpdateDialogIfNecessary.
        AppUpdateCommand.checkForNewVersion("2023.07.02", new AppUpdateCommand.OnAppUpdateInfoListener() {
            @Override
            public void onNewVersionFound(String appVersionCode, String hint, boolean forceUpdate) {
                appVersionReceivedFromServer = appVersionCode;
                isForceUpdate = forceUpdate;
                logger.log("AppUpdateCommand >> New version found appVersionReceivedFromServer >> " + appVersionReceivedFromServer + " isForceUpdate >> " + forceUpdate);
                // A forced update always shows its dialog and clears the stored versionName, so an
                // earlier ignored version cannot hold it back. A normal update is shown only when
                // the stored versionName differs: stored "B" with server "B" shows nothing, while
                // server "C" shows the dialog.
                if (forceUpdate) {
                    appUpdateInfoListener.showForceAppUpdateDialog(appVersionCode);
                    PreferenceDataManager.forcePut("versionName", "");
                } else {
                    if (!PreferenceDataManager.quickGet("versionName", "").equals(appVersionCode)) {
                        appUpdateInfoListener.showNormalAppUpdateDialog(appVersionCode);
                    }
                }
            }

            @Override
            public void onNewVersionNotFound() {
                logger.log("AppUpdateCommand >> New version not found");
            }

            @Override
            public void onError(Exception e) {
                logger.log("AppUpdateCommand onError >> " + e.getMessage());
            }
        });
    }

    public void showAppUpdateDialogIfNecessary() {
        // The empty default means no version has been recorded.
        String ignoredAppVersionForUpdate = PreferenceDataManager.quickGet("versionName", "");
        logger.log("showAppUpdateDialogIfNecessary >> ignoredAppVersionForUpdate >> " + ignoredAppVersionForUpdate + " appVersionReceivedFromServer >> " + appVersionReceivedFromServer + " isForceUpdate >> " + isForceUpdate);

        // Returns early when any versionName is stored, whatever its value, or when the server
        // version equals the hard-coded current version. The callback above instead compares the
        // stored value with the server version.
        if (!TextUtils.isEmpty(ignoredAppVersionForUpdate) || "2023.07.02".equals(appVersionReceivedFromServer)) {
            return;
        }

        // Nothing is shown until a server version has been received, for example before the update
        // check calls back.
        if (isForceUpdate && appVersionReceivedFromServer != null) {
            appUpdateInfoListener.showForceAppUpdateDialog(appVersionReceivedFromServer);
        } else if (!isForceUpdate && appVersionReceivedFromServer != null) {
            appUpdateInfoListener.showNormalAppUpdateDialog(appVersionReceivedFromServer);
        }
    }
}
