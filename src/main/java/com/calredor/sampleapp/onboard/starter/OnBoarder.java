/*
 * Chooses an onboarding path from the stored user data. It goes to field provisioning or to
 * factory provisioning through Provisioner.
 */
package com.calredor.sampleapp.onboard.starter;

import android.text.TextUtils;

import com.calredor.anyconnectsdk.AccessStateListener;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.Provisioner;
import com.smarter.ai.toolbox.TaggedLogger;

public class OnBoarder {

    private static final TaggedLogger logger = new TaggedLogger("OnBoarder");

    public static void onboard(final OnBoardStateListener onBoardStateListener,
                               AccessStateListener accessStateListener) {
        // Example: with tenant access, field provisioning is chosen even when credentials exist,
        // and isCredentialPresent is never evaluated or logged. Without tenant access and with a
        // non-empty endpoint id and secret, onCredentialPresent fires first and factory
        // provisioning starts.
        if (hasTenantAccess() || !isCredentialPresent()) {
            fieldProvisioning(onBoardStateListener);
        } else {
            onBoardStateListener.onCredentialPresent();
            Provisioner.factoryProvisioning(onBoardStateListener, accessStateListener);
        }

    }

    private static boolean isCredentialPresent() {
        String username = UserDataManager.getUserEndPointId();
        String secret = UserDataManager.getUserSecret();

        // TextUtils.isEmpty counts both null and "" as empty, so both values must be non-empty.
        boolean isPresent = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(secret);
        logger.log("isCredentialPresent = " + isPresent);

        return isPresent;
    }

    private static Boolean hasTenantAccess() {
        return UserDataManager.hasTenantAccess();
    }

    /**
     * Only notifies the listener. It does not start any onboarding call itself.
     */
    private static void fieldProvisioning(OnBoardStateListener onBoardStateListener) {
        onBoardStateListener.needFieldProvisioning();
    }
}
