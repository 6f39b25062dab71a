/*
 * Resets the user's account: signs out of the stored Google or Microsoft provider, then calls the
 * reset API and clears local preferences on success. The flow follows LogoutPresenter's full
 * logout path, but it posts ResetSelfApi and leaves notifications alone. Every path ends in one
 * listener callback.
 */
package com.calredor.sampleapp.dashboard.reset;

import android.text.TextUtils;

import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.api.ResetSelfApi;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.GoogleSignInClientHook;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.MicrosoftLoginCommand;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.Supplier;

public class ResetPresenter {

    /**
     * Public and set once by the constructor; every outcome is reported through it.
     */
    public ResetPresenterListener listener;

    public ResetPresenter(ResetPresenterListener listener) {
        this.listener = listener;
    }

    /**
     * Provider sign-out must succeed before the reset request is sent. A null Google client or a
     * sign-out error reports failure without contacting the server, and an unknown login type goes
     * straight to the request.
     */
    public void reset(GoogleSignInClientHook gso) {

        if (UserDataManager.getLoginType().equals(Supplier.getString(R.string.google))) {

            GoogleSignInClient googleSignInClient = gso.getClient();
            if (googleSignInClient != null) {
                googleSignInClient.signOut().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        reset();
                    } else {
                        listener.onResetFailed();
                    }
                });
            } else {
                listener.onResetFailed();
            }

        }
        else if (UserDataManager.getLoginType().equals(Supplier.getString(R.string.microsoft))) {

            MicrosoftLoginCommand.logout(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    reset();
                }

                @Override
                public void onError(MsalException exception) {
                    listener.onResetFailed();
                }
            });
        }
        else {
            reset();
        }
    }

    /**
     * Only a true response wipes preferences and reports done; false or an error leaves local data
     * as it is. As in logout, a stored version name is read first and put back after
     * forceClearAll, while an empty one selects clearAll.
     */
    private void reset() {
        ResetSelfApi.ResetCommand.post(new ResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean isReset) {
                if (isReset) {

                    //Cleanup local data
                    String version = PreferenceDataManager.quickGet("versionName", "");
                    if (TextUtils.isEmpty(version)) {
                        PreferenceDataManager.clearAll();
                    } else {
                        PreferenceDataManager.forceClearAll();
                        PreferenceDataManager.quickPut("versionName", version);
                    }
                    listener.onResetDone();
                } else {
                    listener.onResetFailed();
                }
            }

            @Override
            public void onError(Exception e) {
                listener.onResetFailed();
                e.printStackTrace();
            }
        });
    }


}
