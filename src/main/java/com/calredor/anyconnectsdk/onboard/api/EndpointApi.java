/*
 * Groups the access layer's endpoint callbacks into five static listener bridges and exposes
 * static command classes. Some commands read endpoint identity values straight from the access
 * object; the others attach a ResponseListener to a bridge and then trigger a request.
 * initialize() builds all bridges, and terminate() unregisters, detaches and nulls the info,
 * reset, update and change bridges, logging for each one that is already null. Each command tests
 * its bridge field first, so before initialize() or after terminate() it only logs. Results return
 * through the bridge callbacks, which wrap raw arguments where needed and pass them to dispatch.
 */
package com.calredor.anyconnectsdk.onboard.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.ChangedInfo;
import com.calredor.access.EndpointInfo;
import com.calredor.access.EndpointType;
import com.calredor.access.EndpointUpdateRequest;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.data.CameraNameUpdateData;
import com.calredor.anyconnectsdk.onboard.data.EndpointInfoChangeResponse;
import com.calredor.anyconnectsdk.onboard.data.EndpointInfoUpdateData;
import com.calredor.anyconnectsdk.onboard.data.EndpointPropertyResponse;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.HashMap;

public class EndpointApi {
    private static final String TAG = "EndpointApi";

    /**
     * Every bridge field is null before initialize() and after it is torn down in terminate();
     * each command checks its own field before touching it.
     */
    private static EndpointInfoListenerBridge endpointInfoListenerBridge;
    private static EndpointResetListenerBridge endpointResetListenerBridge;
    private static EndpointInfoUpdateListenerBridge endpointInfoUpdateListenerBridge;
    private static EndpointInfoChangeListenerBridge endpointInfoChangeListenerBridge;
    private static EndpointPropertyListenerBridge endpointPropertyListenerBridge;
    private static TaggedLogger logger = new TaggedLogger(TAG);

    public static void initialize() {
        endpointInfoListenerBridge = new EndpointInfoListenerBridge();
        endpointResetListenerBridge = new EndpointResetListenerBridge();
        endpointInfoUpdateListenerBridge = new EndpointInfoUpdateListenerBridge();
        endpointInfoChangeListenerBridge = new EndpointInfoChangeListenerBridge();
        // Creating the bridges only sets the fields; register() is a separate step on each bridge.
        endpointPropertyListenerBridge = new EndpointPropertyListenerBridge();
    }

    /**
     * Each bridge is handled in the same order: unregister it from the access object, detach its
     * listener, then clear the field, so a second terminate() finds nulls and only logs.
     */
    public static void terminate() {
        if (endpointInfoListenerBridge != null) {
            endpointInfoListenerBridge.unregister();
            endpointInfoListenerBridge.detach();
            endpointInfoListenerBridge = null;
        } else {
            Log.v(TAG,"terminate() for endpointInfoListenerBridge failed for null");
        }
        if (endpointResetListenerBridge != null) {
            endpointResetListenerBridge.unregister();
            endpointResetListenerBridge.detach();
            endpointResetListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for endpointResetListenerBridge failed for null");
        }
        if (endpointInfoUpdateListenerBridge != null) {
            endpointInfoUpdateListenerBridge.unregister();
            endpointInfoUpdateListenerBridge.detach();
            endpointInfoUpdateListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for endpointInfoUpdateListenerBridge failed for null");
        }

        if (endpointInfoChangeListenerBridge != null) {
            endpointInfoChangeListenerBridge.unregister();
            endpointInfoChangeListenerBridge.detach();
            endpointInfoChangeListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for endpointInfoChangeListenerBridge failed for null");
        }
    }

    /**
     * Synchronous getters that return values straight from the current access object, with no
     * bridge or listener involved.
     */
    public static class EndpointCommand {
        public static EndpointType getEndpointType() {
            return CalreDorApi.get().getAccess().getEndpointType();
        }

        public static String getEndpointId() {
            return CalreDorApi.get().getAccess().getEndpointId();
        }

        public static String getUserId() {
            return CalreDorApi.get().getAccess().getUserId();
        }

        public static String getEndpointSecret() {
            return CalreDorApi.get().getAccess().getEndpointSecret();
        }

        public static String getTenantId() {
            return CalreDorApi.get().getAccess().getTenantId();
        }

        public static String getEndpointName() {
            return CalreDorApi.get().getAccess().getEndpointName();
        }
    }

    /**
     * Subscription to endpoint change notifications. observe attaches through Executor.ex, but
     * detach runs directly on the caller's thread.
     */
    public static class EndpointInfoChangeCommand {
        public static void observe(ResponseListener<EndpointInfoChangeResponse> listener) {
            Executor.ex(() -> {
                EndpointInfoChangeListenerBridge bridge = endpointInfoChangeListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                } else {
                    Log.v(TAG, "endpointInfoChangeListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (endpointInfoChangeListenerBridge != null) {
                endpointInfoChangeListenerBridge.detach();
            } else {
                Log.v(TAG, "endpointInfoChangeListenerBridge is null");
            }
        }
    }

    public static class EndpointInfoUpdateCommand {
        /**
         * Renames an endpoint: only the request's label is set, taken from the new camera name.
         * The listener is attached to the shared update bridge before updateEndpointInfo is
         * called, so the Integer result from onEndpointUpdated has somewhere to go. If the bridge
         * is null, nothing is sent and this listener is never attached.
         */
        public static void post(String endpointId, CameraNameUpdateData data, ResponseListener<Integer> listener) {
            Executor.ex(() -> {
                EndpointInfoUpdateListenerBridge bridge = endpointInfoUpdateListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                    EndpointUpdateRequest updateRequest = new EndpointUpdateRequest();
                    updateRequest.setLabel(data.getNewCameraName());
                    CalreDorApi.get().getAccess().updateEndpointInfo(endpointId , updateRequest);
                } else {
                    Log.v(TAG, "endpointInfoUpdateListenerBridge is null");
                }
            });
        }

        /**
         * Fuller update: label, platform and package version are copied from the
         * EndpointInfoUpdateData (endpoint name, platform and version name) into one
         * updateEndpointInfo request. Both post overloads use the same bridge, so results of
         * either kind of update come back through the same onEndpointUpdated callback.
         */
        public static void post(String endpointId, EndpointInfoUpdateData data, ResponseListener<Integer> listener) {
            Executor.ex(() -> {
                EndpointInfoUpdateListenerBridge bridge = endpointInfoUpdateListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                    EndpointUpdateRequest updateRequest = new EndpointUpdateRequest();
                    updateRequest.setLabel(data.getEndpointName());
                    updateRequest.setPlatform(data.getPlatform());
                    updateRequest.setPackageVersion(data.getVersionName());
                    CalreDorApi.get().getAccess().updateEndpointInfo(endpointId , updateRequest);
                } else {
                    Log.v(TAG, "endpointInfoUpdateListenerBridge is null");
                }
            });
        }

        /**
         * Acts on the bridge shared by both post overloads, not on one particular request.
         */
        public static void detach() {
            if (endpointInfoUpdateListenerBridge != null) {
                endpointInfoUpdateListenerBridge.detach();
            } else {
                Log.v(TAG, "endpointInfoUpdateListenerBridge is null");
            }
        }
    }

    public static class EndpointResetCommand {
        /**
         * Listens for endpoint reset notifications; the endpoint ID passed to onEndpointReset is
         * the value handed to dispatch.
         */
        public static void observe(ResponseListener<String> listener) {
            Executor.ex(() -> {
                EndpointResetListenerBridge bridge = endpointResetListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                } else {
                    Log.v(TAG, "endpointResetListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (endpointResetListenerBridge != null) {
                endpointResetListenerBridge.detach();
            } else {
                Log.v(TAG, "endpointResetListenerBridge is null");
            }
        }
    }

    public static class EndpointInfoFetchCommand {
        /**
         * Unlike the other commands, the null check and attach run on the caller's thread, and
         * only the getEndpointInfo request goes through Executor.ex. The listener is therefore
         * already attached when the request is issued, and the EndpointInfo reply arrives later in
         * onEndpointReceived.
         */
        public static void get(String endpointID, ResponseListener<EndpointInfo> listener) {
            Log.v(TAG, "EndpointInfoFetchCommand get endpointId >> " + endpointID);
            if (endpointInfoListenerBridge != null) {
                endpointInfoListenerBridge.attach(listener);
                // The request's own return value is discarded; success or failure is reported only
                // by the callback's result code.
                Executor.ex(() -> CalreDorApi.get().getAccess().getEndpointInfo(endpointID));
            } else {
                Log.v(TAG, "endpointInfoListenerBridge is null");
            }
        }

        public static void detach() {
            if (endpointInfoListenerBridge != null) {
                endpointInfoListenerBridge.detach();
            } else {
                Log.v(TAG, "endpointInfoListenerBridge is null");
            }
        }
    }

    /**
     * Packs the change info, endpoint ID and change string into one EndpointInfoChangeResponse, so
     * listeners receive them as a single value.
     */
    private static class EndpointInfoChangeListenerBridge extends BaseListenerBridge<EndpointInfoChangeResponse>
            implements Access.EndpointInfoChangeListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterEndpointInfoChangeListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterEndpointInfoChangeListener(this);
        }

        @Override
        public void onEndpointInfoChanged(ChangedInfo changeInfo, String endpointId, String changes) {
            dispatch(new EndpointInfoChangeResponse(changeInfo, endpointId, changes));
        }
    }

    /**
     * Packs the result code and property map into an EndpointPropertyResponse before dispatching.
     */
    private static class EndpointPropertyListenerBridge extends BaseListenerBridge<EndpointPropertyResponse>
            implements Access.GetEndpointPropertyListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterGetEndpointPropertyListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterGetEndpointPropertyListener(this);
        }

        @Override
        public void onGetEndpointProperty(int resultCode,  HashMap<String, String> map) {
            dispatch(new EndpointPropertyResponse(resultCode, map));
        }
    }

    /**
     * Carries the bare int result of an endpoint update, boxed to Integer to match the listener
     * type.
     */
    private static class EndpointInfoUpdateListenerBridge extends BaseListenerBridge<Integer>
            implements Access.EndpointInfoUpdateListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterEndpointInfoUpdateListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterEndpointInfoUpdateListener(this);
        }

        @Override
        public void onEndpointUpdated(int result) {
            // The int is autoboxed here. For example, a result of 0 reaches listeners as Integer
            // 0.
            dispatch(result);
        }
    }

    private static class EndpointResetListenerBridge extends BaseListenerBridge<String>
            implements Access.EndpointResetListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterEndpointResetListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterEndpointResetListener(this);
        }

        @Override
        public void onEndpointReset(String endpointId) {
            dispatch(endpointId);
        }
    }

    /**
     * Receives the replies to getEndpointInfo requests made by EndpointInfoFetchCommand.
     */
    private static class EndpointInfoListenerBridge extends BaseListenerBridge<EndpointInfo>
            implements Access.EndpointInfoListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterEndpointInfoListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterEndpointInfoListener(this);
        }

        /**
         * The error string is only logged and is not passed on; dispatch gets just the result code
         * and the EndpointInfo.
         */
        @Override
        public void onEndpointReceived(int resultCode, String errorString, EndpointInfo response) {
            Log.v(TAG, "onEndpointReceived >> "+resultCode + " "+errorString);
            dispatch(resultCode, response);
        }

    }


}
