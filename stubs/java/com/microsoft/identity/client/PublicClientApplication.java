// Stand-in for MSAL's PublicClientApplication (com.microsoft.identity.client:msal): a dialog signs in as the cloud stand-in's user dana.reyes@fleet.example.
package com.microsoft.identity.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    /**
     * Every sign-in here returns this one fixed account.
     */
    private static final IAccount ACCOUNT = new IAccount() {
        @Override
        public String getIdToken() {
            return "stub-id-token-dana-reyes-5001";
        }

        @Override
        public String getUsername() {
            return "dana.reyes@fleet.example";
        }
    };

    /** Reads the JSON configuration, which must be for a single account, and answers on the main thread. */
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            // Only account_mode is read here, while MSAL also reads client_id and redirect_uri.
            String mode = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("account_mode");
            if (!mode.equals("SINGLE")) {
                throw new IllegalArgumentException("account_mode is " + mode);
            }
            onMain(() -> listener.onCreated(new PublicClientApplication()));
        } catch (Exception e) {
            onMain(() -> listener.onError(new MsalException(e.getMessage())));
        }
    }

    /** The dialog stands for Microsoft's sign-in page: OK signs in, backing out cancels. */
    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        // loginHint and scopes are ignored here, while MSAL passes them to its sign-in.
        onMain(() -> new AlertDialog.Builder(activity)
                .setMessage("Sign in as " + ACCOUNT.getUsername())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onSuccess(() -> ACCOUNT))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show());
    }

    @Override
    public void signOut(SignOutCallback callback) {
        onMain(callback::onSignOut);
    }

    /**
     * Returns true without signing out, unlike MSAL.
     */
    @Override
    public boolean signOut() {
        return true;
    }

    private static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
