/*
 * Relays package version reports for endpoints from Access to an app listener through one static
 * bridge. initialize creates the bridge, and terminate unregisters, detaches and clears it.
 * observe attaches a listener and get asks Access for an endpoint's package versions. The native
 * onReceivePackageVersions result code and data are passed to the base bridge's dispatch.
 */
package com.calredor.anyconnectsdk.endpoint.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.PackageVersions;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;

public class EndpointPackageApi {

    private static final String TAG = "EndpointPackageApi";

    private static EndpointPackageListenerBridge endpointPackageListenerBridge = null;

    public static void initialize() {
        endpointPackageListenerBridge = new EndpointPackageListenerBridge();
    }

    public static void terminate() {
        if (endpointPackageListenerBridge != null) {
            endpointPackageListenerBridge.unregister();
            endpointPackageListenerBridge.detach();
            endpointPackageListenerBridge = null;
        } else {
            Log.w(TAG, "bridge is null");
        }
    }

    private static class EndpointPackageListenerBridge extends BaseListenerBridge<PackageVersions>
        implements Access.PackageVersionsListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterPackageVersionsListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterPackageVersionsListener(this);
        }

        @Override
        public void onReceivePackageVersions(int result, PackageVersions packageVersions) {
            dispatch(result, packageVersions);
        }
    }

    public static class EndpointPackageCommand {
        /**
         * The attach is queued through Executor.ex, so a get issued right after observe may run
         * before the listener is attached.
         */
        public static void observe(ResponseListener<PackageVersions> listener){
            Executor.ex(() -> {
                EndpointPackageListenerBridge bridge = endpointPackageListenerBridge;
                if (bridge != null){
                    bridge.attach(listener);
                } else {
                    Log.v(TAG, "Bridge is null");
                }
            });
        }

        public static void get(String endpointId){
            // The endpoint id must be a decimal number, since Long.parseLong throws
            // NumberFormatException otherwise, on the caller's thread. The request's own return
            // value is ignored, and results arrive only through the bridge.
            CalreDorApi.get().getAccess().getPackageVersions(Long.parseLong(endpointId));
        }

        public static void detach(){
            Executor.ex(() -> {
                EndpointPackageListenerBridge bridge = endpointPackageListenerBridge;
                if (bridge != null){
                    bridge.detach();
                } else {
                    Log.v(TAG, "Bridge is null");
                }
            });
        }
    }


}
