// Stand-in for Google Sign-In's client (play-services-auth): signs in as the cloud stand-in's user dana.reyes@fleet.example.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The account rides in the Intent; the sign-in screen returns that Intent with RESULT_OK. */
    public Intent getSignInIntent() {
        // zaa(id, idToken, email, displayName, givenName, familyName, photoUrl, expiry in s, obfuscated id, scopes)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("5001",
                options.isIdTokenRequested() ? "stub-id-token-dana-reyes-5001" : null, "dana.reyes@fleet.example",
                "Dana Reyes", "Dana", "Reyes", null, System.currentTimeMillis() / 1000 + 3600, "5001",
                new HashSet<>(options.getScopes()));
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
