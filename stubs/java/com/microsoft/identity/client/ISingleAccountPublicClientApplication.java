// Stand-in for MSAL's ISingleAccountPublicClientApplication (com.microsoft.identity.client:msal): sign-in and sign-out of one account.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication {

    void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback);

    void signOut(SignOutCallback callback);

    boolean signOut() throws MsalException, InterruptedException;

    interface SignOutCallback {

        void onSignOut();

        void onError(MsalException exception);
    }
}
