/*
 * Holds the last known internet state and fans updates out to registered listeners. postUpdate
 * stores the flag, then runs an Executor.ex task. That task re-runs tenant access with the stored
 * tenant id when connected and the tenantAccessNeeded preference is set, then notifies every
 * listener with the value passed in. The preference stays true until a tenant access succeeds, so
 * each reconnect retries until one does.
 */
package com.calredor.anyconnectsdk.connectivity;

import android.util.Pair;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.tenant.TenantApi;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InternetConnectivityHook {

    private static final TaggedLogger logger = new TaggedLogger("InternetConnectivityHook");
    private static List<InternetConnectivityListener> listeners = new CopyOnWriteArrayList<>();


    /**
     * Starts true, so isConnected reports connected until the first postUpdate.
     */
    private static boolean connected = true;

    public static void register(InternetConnectivityListener listener) {
        // The list keeps duplicates: a listener registered twice is notified twice, and each
        // unRegister call removes one occurrence.
        listeners.add(listener);
        logger.log("listeners' size >> " + listeners.size());
    }

    public static void unRegister(InternetConnectivityListener listener) {
        listeners.remove(listener);
        logger.log("listeners' size >> " + listeners.size());

    }

    public static boolean isConnected() {
        return connected;
    }

    public static void postUpdate(boolean isConnected) {
        connected = isConnected;
        logger.log("postUpdate > isConnected = " + isConnected + " listeners = " + listeners.size()
                + " threadName -> " + Thread.currentThread().getName());
        Executor.ex(() -> {
            // trigger tenant access here while tenantAccess needed
            boolean needTenantAccess = isTenantAccessNeeded();
            if (isConnected && needTenantAccess) {
                AccessRet accessRet = tenantAccess();
                if (accessRet != AccessRet.OK) {
                    logger.log("tenantAccess failed on Internet Connectivity result >> " + accessRet
                    );
                }
            }
            // listeners are notified on the executor thread, not on the UI thread
            for (InternetConnectivityListener listener : listeners) {
                listener.onConnectivityChange(isConnected);
            }
        });
    }

    private static AccessRet tenantAccess() {
        String lastSelectedTenant = getLastSelectedTenant();
        // With no stored tenant id this returns FAIL without writing the preference, so a later
        // reconnect tries again.
        if (lastSelectedTenant.isEmpty()) {
            return AccessRet.FAIL;
        }
        Pair<String, AccessRet> accessResult = TenantApi.TenantCommand.tenantAccess(lastSelectedTenant);
        // Stores whether another attempt is needed: false after an OK result, true after any
        // other.
        PreferenceDataManager.quickPut("tenantAccessNeeded", accessResult.second != AccessRet.OK);
        if (accessResult.second != AccessRet.OK) {
            logger.error("result >> " + accessResult);
        } else {
            // setting refresh token
            logger.log("tenantAccess successful >>  " + accessResult);
            // The first element of the pair from TenantApi is saved as the refresh token, only on
            // success.
            PreferenceDataManager.setRefreshToken(accessResult.first);
        }

        return accessResult.second;
    }

    private static String getLastSelectedTenant() {
        return PreferenceDataManager.<String>quickGet("tenantId", "");
    }

    private static boolean isTenantAccessNeeded() {
        return PreferenceDataManager.quickGet("tenantAccessNeeded", true);
    }
}
