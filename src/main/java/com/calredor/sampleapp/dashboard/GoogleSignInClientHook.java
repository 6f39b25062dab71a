/*
 * Supplies the Google sign-in client only when a sign-out needs it; the client may be null.
 */
package com.calredor.sampleapp.dashboard;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public interface GoogleSignInClientHook {

    GoogleSignInClient getClient();
}
