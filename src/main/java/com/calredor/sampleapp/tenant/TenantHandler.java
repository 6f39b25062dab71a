/*
 * Switches the app to a chosen tenant and remembers the choice. Two paths lead to
 * setupAccessBySelectedTenant: picking a (name, id) pair from getTenantList, or reconnecting to
 * the stored one. That method has tenantAccessAndUpdateCredentials request access from TenantApi,
 * store the refresh token, refresh the login details and start the access library. Only when this
 * chain returns OK are the name and id saved and every registered TenantChangeListener told. All
 * callers share the one instance from get(), and with it the listener list.
 */
package com.calredor.sampleapp.tenant;

import android.util.Pair;

import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.AccessStateListener;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.reporter.SentryReportTimeConstants;
import com.calredor.anyconnectsdk.reporter.SentryReporter;
import com.calredor.anyconnectsdk.tenant.TenantApi;
import com.calredor.sampleapp.data.SentryUserFactory;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.Provisioner;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static com.calredor.sampleapp.utils.StreamAppConstants.SHARED_PREF_LOCAL_TENANT_ID;
import static com.calredor.sampleapp.utils.StreamAppConstants.SHARED_PREF_LOCAL_TENANT_NAME;

public class TenantHandler {

    private final static TaggedLogger logger = new TaggedLogger("TenantHandler");

    private static TenantHandler provider;
    /**
     * Kept in registration order. Registering the same listener twice stores it twice, so it is
     * notified twice, and unRegister removes only the first occurrence.
     */
    private List<TenantChangeListener> listeners;

    TenantHandler() {
        /* Listeners notified after the tenant has been changed */
        listeners = new ArrayList<>();
    }

    public void register(TenantChangeListener listener) {
        listeners.add(listener);
        logger.log("listeners' size >> " + listeners.size());
    }

    public void unRegister(TenantChangeListener listener) {
        listeners.remove(listener);
        logger.log("listeners' size >> " + listeners.size());
    }

    public static TenantHandler get() {
        if (provider == null) {
            provider = new TenantHandler();
        }
        return provider;
    }

    /* Get the list of available tenants (tenant name, tenant id)*/
    public Pair<String, String>[] getTenantList() {
        return TenantApi.TenantCommand.getTenantList();
    }

    private void updateLoginDetails() {
        UserDataManager.setIdToken(CalreDorApi.get().getAccess().getEndpointSecret());
        UserDataManager.updateUserCredentials();
    }

    /* Execute the tenant access process.
     * */
    private AccessRet tenantAccessAndUpdateCredentials(String tenantId, boolean willConnectWithoutInternet) {
        logger.log("tenantAccessAndUpdateCredentials >> " + tenantId);

        long timeStampBeforeTenantAccess = System.currentTimeMillis();
        // If tenantAccess has not returned after 5000 ms, the timer posts a TenantAccessDelayed
        // report from its own thread; cancel() stops it when the call finishes first.
        final Timer tenantAccessTimer = new Timer();
        tenantAccessTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.TenantAccessDelayed,
                        "Tenant access hanged for 5000ms");
            }
        }, SentryReportTimeConstants.TENANT_ACCESS_MAX_TIME); // report after 5 seconds
        Pair<String, AccessRet> result = TenantApi.TenantCommand.tenantAccess(tenantId);
        tenantAccessTimer.cancel();
        long timeStampAfterTenantAccess = System.currentTimeMillis();

        // Any result but OK leaves tenant access flagged as still needed, and that includes
        // EXCEPTION_NO_CONNECTIVITY.
        UserDataManager.setTenantAccessNeeded(result.second != AccessRet.OK);

        long tenantAccessExecutionTime = (timeStampAfterTenantAccess - timeStampBeforeTenantAccess);
        // The time is measured after the call returns, so a 7000 ms call gets two delay reports:
        // the timer's at 5000 ms and this one with the full time.
        if (tenantAccessExecutionTime > SentryReportTimeConstants.TENANT_ACCESS_MAX_TIME) {
            SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.TenantAccessDelayed,
                    "Tenant access delayed. ExecutionTime: " + tenantAccessExecutionTime + "ms");
        }

        // EXCEPTION_NO_CONNECTIVITY is not reported as a failure. It falls to the else branch,
        // which continues only when willConnectWithoutInternet is true and otherwise returns the
        // code unchanged.
        if (result.second != AccessRet.OK && result.second != AccessRet.EXCEPTION_NO_CONNECTIVITY) {
            SentryReporter.report(SentryUserFactory.getUser(), SentryReporter.ReportType.TenantAccessFailed,
                    "Tenant access failed. Ret: " + result.second);
            logger.error("result >> " + result.second);
        } else {

            // When offline is allowed, a no-connectivity result still saves result.first as the
            // refresh token and starts the library. The method then returns the code from
            // startAccessLibrary instead of the tenantAccess result.
            if (result.second == AccessRet.OK || willConnectWithoutInternet) {
                logger.log("tenantAccess successful >> " + result);

                /* Save refresh token */
                UserDataManager.setRefreshToken(result.first);
                updateLoginDetails();
                AccessRet errorCode = Provisioner.startAccessLibrary();

                if(errorCode == AccessRet.OK) {
                    logger.log("Access start Successfully after accessing the tenant!");
                } else {
                    logger.log("Access start fails. reason >> " + errorCode);
                }
                return errorCode;
            }
        }

        return result.second;
    }

    /* try or reconnect to last selected tenant */
    public AccessRet reconnectTheLastSelectedTenant() {
        // With nothing stored, both values default to empty strings, so tenantAccess gets an empty
        // id. Passing true lets a no-connectivity result still start the library.
        return setupAccessBySelectedTenant(Pair.create(getLastSelectedTenantName(), getLastSelectedTenant()), true);
    }

    public AccessRet saveAndSetupBySelectedTenant(Pair<String, String> selected_tenant, AccessStateListener accessStateListener) {
        // Passing false means a no-connectivity result is returned without starting the library.
        // The access listener hears only OK, and only after the tenant is saved and the change
        // listeners have run.
        AccessRet errorCode = setupAccessBySelectedTenant(selected_tenant, false);
        if (errorCode == AccessRet.OK) {
            accessStateListener.onAccessBuild(errorCode);
        }
        return errorCode;
    }

    private void saveTenantInto(Pair<String, String> selected_tenant) {
        PreferenceDataManager.forcePut(SHARED_PREF_LOCAL_TENANT_NAME, selected_tenant.first);
        PreferenceDataManager.forcePut(SHARED_PREF_LOCAL_TENANT_ID, selected_tenant.second);
    }

    private AccessRet setupAccessBySelectedTenant(Pair<String, String> selected_tenant, boolean willConnectWithoutInternet) {
        logger.log("Calling.... setupAccessBySelectedTenant");
        AccessRet errorCode = tenantAccessAndUpdateCredentials(selected_tenant.second, willConnectWithoutInternet);

        // On any other code nothing is saved or announced, so the previously stored tenant remains
        // the last selected one.
        if(errorCode == AccessRet.OK) {
            saveTenantInto(selected_tenant);
            notifyAllListeners();
        }

        return errorCode;
    }

    private void notifyAllListeners() {
        // Runs each listener synchronously on the thread that completed the switch, in
        // registration order.
        for (TenantChangeListener listener : listeners)
            listener.onTenantChanged();
    }

    /* Get last selected tenant */
    public String getLastSelectedTenant() {
        return PreferenceDataManager.quickGet(SHARED_PREF_LOCAL_TENANT_ID, "");
    }

    /* Get last selected tenant name */
    public String getLastSelectedTenantName() {
        return PreferenceDataManager.quickGet(SHARED_PREF_LOCAL_TENANT_NAME, "");
    }

}
