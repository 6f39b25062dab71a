/*
 * Signs the user out of the stored social provider (Google or Microsoft) and, for a full logout,
 * then calls the server logout API and wipes local preferences. The login type saved in
 * UserDataManager picks the branch, and each provider's sign-out callback chains into the private
 * server call. Each constructor fills a different listener field, so build the presenter with the
 * constructor whose listener matches the method you will call.
 */
package com.calredor.sampleapp.dashboard.logout;

import android.text.TextUtils;

import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.api.LogoutApi;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.GoogleSignInClientHook;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.notification.AppNotificationManager;
import com.calredor.sampleapp.onboard.login.MicrosoftLoginCommand;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

public class LogoutPresenter {

    /**
     * Set only by the first constructor; used by logout and the private server call.
     */
    private LogoutPresenterListener listener;
    /**
     * Set only by the second constructor; used only by logoutFromSocialAccount.
     */
    private SocialAccountLogoutPresenterListener socialAccountLogoutPresenterListener;
    private TaggedLogger logger = new TaggedLogger("LogoutPresenter");

    public LogoutPresenter(LogoutPresenterListener listener) {
        this.listener = listener;
    }

    public LogoutPresenter(SocialAccountLogoutPresenterListener socialAccountLogoutPresenterListener) {
        this.socialAccountLogoutPresenterListener = socialAccountLogoutPresenterListener;
    }

    /**
     * Signs out of the provider only, without calling the server or clearing data. A null Google
     * client or an unknown login type just logs, so the listener hears nothing in those cases.
     */
    public void logoutFromSocialAccount(GoogleSignInClientHook gso) {

        // The stored login type is compared with the resource text; an unset type reads as an
        // empty string and falls through to the final else.
        if (UserDataManager.getLoginType().equals(Supplier.getString(R.string.google))) {

            GoogleSignInClient googleSignInClient = gso.getClient();
            if (googleSignInClient != null) {
                googleSignInClient.signOut().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        socialAccountLogoutPresenterListener.onLogoutDone();
                    } else {
                        socialAccountLogoutPresenterListener.onLogoutFailed();
                    }
                });
            } else {
                logger.log("Google logout unsuccessful due to gso == null");
            }

        }
        else if (UserDataManager.getLoginType().equals(Supplier.getString(R.string.microsoft))) {

            MicrosoftLoginCommand.logout(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    socialAccountLogoutPresenterListener.onLogoutDone();
                }

                @Override
                public void onError(MsalException exception) {
                    socialAccountLogoutPresenterListener.onLogoutFailed();
                }
            });
        }
        else {
            logger.log("No suitable logout type (Google or Microsoft) found");
        }
    }

    /**
     * Full logout: provider sign-out first, then the server call only if sign-out succeeded. With
     * no Google or Microsoft login type stored, the provider step is skipped and the server call
     * runs at once.
     */
    public void logout(GoogleSignInClientHook gso) {

        if (UserDataManager.getLoginType().equals(Supplier.getString(R.string.google))) {

            GoogleSignInClient googleSignInClient = gso.getClient();
            if (googleSignInClient != null) {
                googleSignInClient.signOut().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        logout();
                    } else {
                        listener.onLogoutFailed();
                    }
                });
            } else {
                // Here a missing Google client counts as failure, unlike logoutFromSocialAccount,
                // which only logs.
                listener.onLogoutFailed();
            }

        }
        else if (UserDataManager.getLoginType().equals(Supplier.getString(R.string.microsoft))) {

            MicrosoftLoginCommand.logout(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    logout();
                }

                @Override
                public void onError(MsalException exception) {
                    listener.onLogoutFailed();
                }
            });
        }
        else {
            logout();
        }
    }

    /**
     * Only a true response clears notifications and preferences before reporting done; false or an
     * error reports failure and leaves local data untouched.
     */
    private void logout() {
        logger.log("calling logout api........");
        LogoutApi.LogoutCommand.post(new ResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean isStopped) {
                logger.log("onResponse isStopped >> " + isStopped);
                if (isStopped) {

                    //Clear notifications
                    AppNotificationManager.get().clearAll();

                    //Cleanup local data
                    String version = PreferenceDataManager.quickGet("versionName", "");
                    // The version name is read before clearing and written back afterwards, so it
                    // survives logout; when none is stored, clearAll runs and nothing is restored.
                    if (TextUtils.isEmpty(version)) {
                        PreferenceDataManager.clearAll();
                    } else {
                        PreferenceDataManager.forceClearAll();
                        PreferenceDataManager.quickPut("versionName", version);
                    }
                    listener.onLogoutDone();
                } else {
                    listener.onLogoutFailed();
                }
            }

            @Override
            public void onError(Exception e) {
                logger.log("onResponse  isStopped >> " + e.getLocalizedMessage());
                listener.onLogoutFailed();
                e.printStackTrace();
            }
        });
    }


}
