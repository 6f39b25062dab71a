/*
 * Builds the Google sign-in client of the login and logout screens. It asks for the account's
 * email and an ID token for the app's web client, which the server checks at provisioning.
 */
package com.calredor.sampleapp.utils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignIn {

    private static final String WEB_CLIENT_ID = "000000000000-00000000000000000000000000000000.apps.googleusercontent.com";

    public static GoogleSignInClient getClient(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(WEB_CLIENT_ID)
                .requestEmail()
                .build();
        return com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options);
    }
}
