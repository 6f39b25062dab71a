/*
 * Wraps a single-account Microsoft authentication client held in a static field. initialize must
 * run first, and it completes asynchronously; until onCreated fires, startSignIn and logout report
 * errors instead of acting. A sign-in first signs out any existing account, then requests the
 * fixed scopes and returns the ID token and username through MicrosoftSignInListener.
 */
package com.calredor.sampleapp.onboard.login;

import android.app.Activity;
import android.content.Context;

import com.calredor.sampleapp.R;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.smarter.ai.toolbox.Executor;

public class MicrosoftLoginCommand {

    /* Azure AD Variables */
    private static ISingleAccountPublicClientApplication microsoftSingleAccountApp;
    /* Azure AD Constants */
    private static String[] scopes = {"user.read", "email", "profile"};

    public static void initialize(Context applicationContext) {
        // Configuration comes from a raw resource. A creation error is only printed, and the
        // static client stays null.
        PublicClientApplication.createSingleAccountPublicClientApplication(applicationContext, R.raw.auth_configbn_single_account,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        microsoftSingleAccountApp = application;
                    }

                    @Override
                    public void onError(MsalException exception) {
                        exception.printStackTrace();
                    }
                });
    }


    public static void startSignIn( Activity activity, MicrosoftSignInListener listener) {
        if (microsoftSingleAccountApp != null) {
            // The blocking sign-out and the interactive sign-in run together inside the Executor
            // task, sign-out first.
            Executor.ex(() -> {
                // A single-account client holds one account, so the previous one is cleared before
                // signing in again.
                silentLogout();
                microsoftSingleAccountApp.signIn(activity, null, scopes, new AuthenticationCallback() {
                    @Override
                    public void onCancel() {
                        listener.onLoginCancelled();
                    }

                    @Override
                    public void onSuccess(IAuthenticationResult authenticationResult) {
                        // The account username is reported as the email, and the picture URL is
                        // always empty.
                        listener.onLoginSuccess(MicrosoftSignInResult.builder().idToken(authenticationResult.getAccount().getIdToken()).email(authenticationResult.getAccount().getUsername()).profilePicUrl("").build());
                    }

                    @Override
                    public void onError(MsalException exception) {
                        listener.onLoginError(exception);
                    }

                });
            });
        } else
            listener.onLoginError(new Exception("Microsoft Login Sdk is not initalized"));

    }

    public static void logout(ISingleAccountPublicClientApplication.SignOutCallback callback) {
        if (microsoftSingleAccountApp != null) {
            microsoftSingleAccountApp.signOut(callback);
        } else {
            // With no client, the callback's onError is called directly.
            callback.onError(new MsalException("MicrosoftSingleAccountApp is null"));
        }
    }

    /**
     * Blocking sign-out that expects the client to be set. Only MsalException and
     * InterruptedException are caught, and they are printed.
     */
    public static void silentLogout() {
        try {
            microsoftSingleAccountApp.signOut();
        } catch (MsalException | InterruptedException msalException) {
            msalException.printStackTrace();
        }
    }
}
