/*
 * Wraps the access SDK's endpoint-list and role-change callbacks in listener bridges kept in
 * static fields, and offers small static commands that attach a ResponseListener and start the SDK
 * request. initialize() must run first, because every command checks its bridge for null;
 * terminate() unregisters, detaches and clears both bridges, so later commands fall into their
 * null branches. Replies go from the SDK callback through the bridge's dispatch to the attached
 * listener.
 */
package com.calredor.anyconnectsdk.accesscontrol.api;

import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.access.AssociatedEndpoint;
import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.accesscontrol.data.RoleChangeResponse;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.TaggedLogger;

public class AccessListApi {
    private static final String TAG = "AccessListApi";
    private static TaggedLogger logger;
    private static AssociatedEndpointsListenerBridge associatedEndpointsListenerBridge;
    private static EndpointRoleChangeListenerBridge endpointRoleChangeListenerBridge;

    static {
        logger = new TaggedLogger("AccessListApi");
    }

    /**
     * Builds new bridges on every call; any bridges already held are replaced without being
     * unregistered here.
     */
    public static void initialize() {
        associatedEndpointsListenerBridge = new AssociatedEndpointsListenerBridge();
        endpointRoleChangeListenerBridge = new EndpointRoleChangeListenerBridge();
    }

    public static void terminate() {
        // The bridge is unregistered from the SDK first, then its listener is dropped. Setting the
        // field to null means a second terminate() only logs an error and never unregisters twice.
        if (associatedEndpointsListenerBridge != null) {
            associatedEndpointsListenerBridge.unregister();
            associatedEndpointsListenerBridge.detach();
            associatedEndpointsListenerBridge = null;
        } else {
            logger.error("terminate() for associatedEndpointsListenerBridge failed for null");
        }

        if (endpointRoleChangeListenerBridge != null) {
            endpointRoleChangeListenerBridge.unregister();
            endpointRoleChangeListenerBridge.detach();
            endpointRoleChangeListenerBridge = null;
        } else {
            logger.error("terminate() for endpointRoleChangeListenerBridge failed for null");
        }
    }

    private static class AssociatedEndpointsListenerBridge
            extends BaseListenerBridge<AssociatedEndpoint[]>
            implements Access.AssociatedEndpointsListener {
        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterAssociatedEndpointsListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterAssociatedEndpointsListener(this);
        }

        @Override
        public void onAclReceive(int i, AssociatedEndpoint[] associatedEndpoints) {
            // The status code i is passed to dispatch along with the array, so the listener gets
            // both.
            logger.log("ACL List fetch with status >> "+ i + " " + associatedEndpoints.length);
            dispatch(i, associatedEndpoints);
        }
    }

    private static class EndpointRoleChangeListenerBridge
            extends BaseListenerBridge<RoleChangeResponse>
            implements Access.EndpointRoleChangeListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterRoleChangeListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterRoleChangeListener(this);
        }

        @Override
        public void onRoleChange(String s, PeerRole newRole, PeerStatus status) {
            // The three callback values are packed into one RoleChangeResponse because this
            // dispatch carries a single value and no status code.
            dispatch(new RoleChangeResponse(s, newRole, status));
        }
    }

    public static class AssociatedEndpointCommand {
        /**
         * The listener is attached before the fetch is scheduled, so the onAclReceive reply finds
         * it. The cache read starts 1000 ms later on the non-UI handler and is then handed to
         * Executor, so get() returns at once. With a null bridge, onError runs on the caller's
         * thread instead.
         */
        public static void get(ResponseListener<AssociatedEndpoint[]> responseListener) {
            if (associatedEndpointsListenerBridge != null) {
                associatedEndpointsListenerBridge.attach(responseListener);
                HandlerServer.getNonUiHandler().postDelayed(() ->
                        Executor.ex(() ->
                                CalreDorApi.get().getAccess().getAssociatedEndpointsFromCache()),
                        1000);
                logger.log("getAssociatedEndpoints() called!");
            }
            else {
                logger.error("getAssociatedEndpoints is null on get()");
                responseListener.onError(new Exception("associatedEndpointsListenerBridge is null"));
            }
        }

        public static void detach() {
            if (associatedEndpointsListenerBridge != null) {
                associatedEndpointsListenerBridge.detach();
            } else {
                logger.log("associatedEndpointsListenerBridge is null on detach()");
            }
        }
    }

    public static class EndpointRoleChangeCommand {

        /**
         * Only attaches and sends no request; events arrive whenever the SDK reports a role
         * change. The attach runs as an Executor task, and a null bridge is only logged, with no
         * onError.
         */
        public static void observe(ResponseListener<RoleChangeResponse> responseListener) {
            Executor.ex(() -> {
                EndpointRoleChangeListenerBridge bridge = endpointRoleChangeListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                } else {
                    logger.log("endpointRoleChangeListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (endpointRoleChangeListenerBridge != null) {
                endpointRoleChangeListenerBridge.detach();
            } else {
                logger.log("endpointRoleChangeListenerBridge is null");
            }
        }
    }

    public static class EndpointResetCommand {
        /**
         * Reads resetEndpoint's AccessRet directly on Executor rather than waiting for a bridge
         * callback. The outcome is posted through Gui.get().run: AccessRet.OK gives onResponse(0),
         * and any other value gives onError naming endpointId.
         */
        public static void post(String endpointId, ResponseListener<Integer> responseListener) {
            Executor.ex(() -> {
                AccessRet endpointRet = CalreDorApi.get().getAccess().resetEndpoint(endpointId);
                Gui.get().run(() -> {
                    if (endpointRet == AccessRet.OK) {
                        responseListener.onResponse(0);
                    } else {
                        responseListener
                                .onError(new Exception("EndpointResetCommand failed for >> " +
                                        endpointId));
                    }
                });
            });
        }
    }

}
