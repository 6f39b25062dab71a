/*
 * Supplies the current endpoint's details in two ways: a synchronous snapshot built from locally
 * stored values, and a server fetch whose result goes to the listener given at construction. The
 * fetch runs each time internet connectivity or the tenant changes, because the object registers
 * itself with both hooks when it is created. reset() must be called to unregister; until then,
 * both hooks keep calling back into this object.
 */
package com.calredor.sampleapp.onboard.details;

import com.calredor.access.EndpointInfo;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook;
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityListener;
import com.calredor.anyconnectsdk.onboard.api.EndpointApi;
import com.calredor.sampleapp.dashboard.EndpointInfoData;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.tenant.TenantChangeListener;
import com.calredor.sampleapp.tenant.TenantHandler;
import com.smarter.ai.toolbox.PreferenceDataManager;
import com.smarter.ai.toolbox.TaggedLogger;

class SelfEndPointDetailRepository implements InternetConnectivityListener, TenantChangeListener {

    private SelfEndPointInfoFetchListener listener;
    private TaggedLogger logger = new TaggedLogger("SelfEndPointDetailRepository");

    SelfEndPointDetailRepository(SelfEndPointInfoFetchListener selfEndPointInfoFetchListener) {
        this.listener = selfEndPointInfoFetchListener;
        InternetConnectivityHook.register(this);
        TenantHandler.get().register(this);
    }

    /**
     * Reads only stored values and makes no network call, so it can seed the UI at once. A missing
     * userId or tenantName preference comes back as an empty string.
     */
    EndpointInfoData getSelfEndPointDetails() {
        EndpointInfoData endpointInfoData = new EndpointInfoData();
        endpointInfoData.setEndpointId(UserDataManager.getUserEndPointId());
        endpointInfoData.setUserID(PreferenceDataManager.quickGet("userId", ""));
        endpointInfoData.setTenantName(PreferenceDataManager.quickGet("tenantName", ""));
        endpointInfoData.setEndpointLabel(UserDataManager.getEndPointName());
        endpointInfoData.setLoginTypeText(UserDataManager.getLoginType());
        endpointInfoData.setUserName(UserDataManager.getUserName());
        return endpointInfoData;
    }


    private void fetchEndpointInfo() {
        logger.log("fetchEndpointInfo() called!");
        // Asynchronous request keyed by the stored endpoint ID. Only the id and name come from the
        // server; the other fields are filled from local storage, as in getSelfEndPointDetails.
        EndpointApi.EndpointInfoFetchCommand.get(UserDataManager.getUserEndPointId(), new ResponseListener<EndpointInfo>() {
            @Override
            public void onResponse(EndpointInfo endpointInfo) {
                EndpointInfoData endpointInfoData = new EndpointInfoData();
                endpointInfoData.setEndpointId(endpointInfo.getId());
                endpointInfoData.setTenantName(PreferenceDataManager.quickGet("tenantName", ""));
                endpointInfoData.setEndpointLabel(endpointInfo.getName());
                endpointInfoData.setLoginTypeText(UserDataManager.getLoginType());
                endpointInfoData.setUserName(UserDataManager.getUserName());
                endpointInfoData.setUserID(PreferenceDataManager.quickGet("userId", ""));
                logger.log("startSyncFromServer >> onResponse > endpointInfo = " + endpointInfoData.toString());
                // Credentials are refreshed before the listener is notified. The command is
                // detached afterwards on both the success and the error path.
                UserDataManager.updateUserCredentials();
                listener.onUpdateInfoReceived(endpointInfoData);
                EndpointApi.EndpointInfoFetchCommand.detach();
            }

            @Override
            public void onError(Exception e) {
                // Errors are only logged and the listener is not called, so it keeps the last
                // value it received.
                logger.error("startSyncFromServer >> onError > e = " + e.getLocalizedMessage());
                e.printStackTrace();
                EndpointApi.EndpointInfoFetchCommand.detach();
            }
        });
    }

    @Override
    public void onConnectivityChange(boolean connected) {
        logger.log("onConnectivityChange >> " + connected);
        // Fetches on every change, including when connected is false.
        fetchEndpointInfo();
    }

    public void reset() {
        TenantHandler.get().unRegister(this);
        InternetConnectivityHook.unRegister(this);
    }

    @Override
    public void onTenantChanged() {
        logger.log("OnTenantChanged()");
        fetchEndpointInfo();
    }
}
