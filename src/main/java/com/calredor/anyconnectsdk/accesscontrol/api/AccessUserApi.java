/*
 * Links the access SDK's user-association callbacks to app listeners through four static bridges:
 * listing a user's associations, removing one, completing a share, and updating a role. Each
 * command attaches its listener to the matching bridge inside an Executor task and then calls the
 * SDK method whose callback later reaches that bridge's dispatch. initialize() must run before the
 * commands, and terminate() unregisters, detaches and nulls every bridge. Unlike AccessListApi, a
 * null bridge here is only logged, and the caller's listener is never told.
 */
package com.calredor.anyconnectsdk.accesscontrol.api;

import com.calredor.access.Access;
import com.calredor.access.AssociatedUser;
import com.calredor.access.PeerRole;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.accesscontrol.data.AssociatedUserResponse;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.TaggedLogger;

public class AccessUserApi {

    private static final String TAG = "AccessApi";
    private static final TaggedLogger logger = new TaggedLogger(TAG);

    /**
     * Each field is null until initialize() and again after terminate(). These fields are read
     * from Executor tasks, so a command queued just before terminate() may find its bridge already
     * null.
     */
    private static AssociatedUsersListenerBridge associatedUsersListenerBridge;
    private static AssociationCompleteListenerBridge associationCompleteListenerBridge;
    private static RemoveAssociationCompleteListenerBridge removeAssociationCompleteListenerBridge;
    private static AssociationUpdateListenerBridge associationUpdateListenerBridge;

    /**
     * Replaces any bridges already held; the earlier instances are not unregistered here.
     */
    public static void initialize() {
        associatedUsersListenerBridge = new AssociatedUsersListenerBridge();
        removeAssociationCompleteListenerBridge = new RemoveAssociationCompleteListenerBridge();
        associationCompleteListenerBridge = new AssociationCompleteListenerBridge();
        associationUpdateListenerBridge = new AssociationUpdateListenerBridge();
    }

    /**
     * For each bridge the order is the same: unregister from the SDK, detach the listener, then
     * null the field so a repeated terminate() only logs.
     */
    public static void terminate() {
        if (associatedUsersListenerBridge != null) {
            associatedUsersListenerBridge.unregister();
            associatedUsersListenerBridge.detach();
            associatedUsersListenerBridge = null;
        } else {
            logger.log("terminate() for associatedUsersListenerBridge failed for null");
        }

        if (removeAssociationCompleteListenerBridge != null) {
            removeAssociationCompleteListenerBridge.unregister();
            removeAssociationCompleteListenerBridge.detach();
            removeAssociationCompleteListenerBridge = null;
        } else {
            logger.log("terminate() for removeAssociationCompleteListenerBridge failed for null");
        }

        if (associationCompleteListenerBridge != null) {
            associationCompleteListenerBridge.unregister();
            associationCompleteListenerBridge.detach();
            associationCompleteListenerBridge = null;
        } else {
            logger.log("terminate() for associationCompleteListenerBridge failed for null");
        }

        if (associationUpdateListenerBridge != null) {
            associationUpdateListenerBridge.unregister();
            associationUpdateListenerBridge.detach();
            associationUpdateListenerBridge = null;
        } else {
            logger.log("terminate() for associationUpdateListenerBridge failed for null");
        }
    }

    private static class AssociatedUsersListenerBridge
            extends BaseListenerBridge<AssociatedUserResponse>
            implements Access.AssociatedUsersListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterAssociatedUsersListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterAssociatedUsersListener(this);
        }

        /**
         * The status i goes to dispatch beside an AssociatedUserResponse that pairs the endpointId
         * with the peer array, so the listener can tell which endpoint the users belong to.
         */
        @Override
        public void onReceiveUsers(int i, String endpointId, AssociatedUser[] peers) {
            dispatch(i, new AssociatedUserResponse(endpointId, peers));
        }
    }

    private static class RemoveAssociationCompleteListenerBridge
            extends BaseListenerBridge<String>
            implements Access.RemoveAssociationCompleteListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterRemoveAssociationCompleteListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterRemoveAssociationCompleteListener(this);
        }

        /**
         * The int status and the String from the SDK are passed to dispatch unchanged.
         */
        @Override
        public void onCompleteAssociationRemove(int i, String s) {
            dispatch(i, s);
        }
    }

    private static class AssociationCompleteListenerBridge
            extends BaseListenerBridge<Integer>
            implements Access.ShareEndpointListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterShareEndpointListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterShareEndpointListener(this);
        }

        /**
         * The callback carries only an int code, and that code is handed to dispatch as the whole
         * result, so the Integer listener receives it.
         */
        @Override
        public void onReceiveShareEndpointResponse(int i) {
            dispatch(i);
        }
    }

    private static class AssociationUpdateListenerBridge
            extends BaseListenerBridge<Integer>
            implements Access.AssociationUpdateListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterAssociationUpdateListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterAssociationUpdateListener(this);
        }

        /**
         * As with share completion, the single int from the SDK is the only value dispatched.
         */
        @Override
        public void onAssociationUpdate(int i) {
            dispatch(i);
        }
    }

    public static class AssociatedUserCommand {

        /**
         * The attach happens before getAssociatedUsers inside the same Executor task, so the
         * bridge already has the listener when the SDK calls onReceiveUsers.
         */
        public static void get(String endpointID,
                               ResponseListener<AssociatedUserResponse> responseListener) {
            Executor.ex(() -> {
                AssociatedUsersListenerBridge bridge = associatedUsersListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);

                    CalreDorApi.get()
                            .getAccess()
                            .getAssociatedUsers(endpointID);
                } else {
                    logger.log("associatedUsersListenerBridge is null");
                }
            });
        }

        /**
         * Detaches the listener but leaves the bridge registered with the SDK, so later callbacks
         * still reach the bridge and it can be reused by a later get().
         */
        public static void detach() {
            if (associatedUsersListenerBridge != null) {
                logger.log("associatedUsersListenerBridge is detached");
                associatedUsersListenerBridge.detach();
            } else {
                logger.log("associatedUsersListenerBridge is null");
            }
        }
    }

    public static class RemoveAssociationCommand {

        /**
         * The reply comes through onCompleteAssociationRemove on the remove bridge, not as a
         * return value; removeAssociation's own result is ignored.
         */
        public static void post(String endpointId, String userId,
                                ResponseListener<String> responseListener) {
            Executor.ex(() -> {
                RemoveAssociationCompleteListenerBridge bridge = removeAssociationCompleteListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);

                    CalreDorApi.get()
                            .getAccess()
                            .removeAssociation(endpointId, userId);
                } else {
                    logger.log("removeAssociationCompleteListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (removeAssociationCompleteListenerBridge != null) {
                removeAssociationCompleteListenerBridge.detach();
            } else {
                logger.log("removeAssociationCompleteListenerBridge is null");
            }
        }
    }

    public static class AssociationCompletionCommand {

        /**
         * syncKey arrives as text and is turned into a long only inside the task, after the
         * listener has been attached.
         */
        public static void post(String endpointId, String syncKey, String userId, PeerRole role,
                                ResponseListener<Integer> responseListener) {
            Executor.ex(() -> {
                AssociationCompleteListenerBridge bridge = associationCompleteListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                    // "123" becomes 123L and goes to shareEndpoint. Input such as "12a", "" or
                    // null throws NumberFormatException, so shareEndpoint is never called and the
                    // attached listener gets no reply from this request.
                    try {
                        CalreDorApi.get()
                                .getAccess()
                                .shareEndpoint(endpointId, Long.parseLong(syncKey), userId, role);
                    } catch (NumberFormatException e) {
                        // The parse failure is only logged and printed; it is not passed to
                        // responseListener.onError.
                        logger.error("AssociationCompletionCommand >> "+ e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    logger.log("associationCompleteListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (associationCompleteListenerBridge != null) {
                associationCompleteListenerBridge.detach();
            } else {
                logger.log("associationCompleteListenerBridge is null");
            }
        }
    }

    public static class AssociationUpdateCommand {

        /**
         * The role change is confirmed through onAssociationUpdate, whose int code is what the
         * Integer listener receives.
         */
        public static void post(String endpointId, String userId,  PeerRole role,
                                ResponseListener<Integer> responseListener) {
            Executor.ex(() -> {
                AssociationUpdateListenerBridge bridge = associationUpdateListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);

                    CalreDorApi.get()
                            .getAccess()
                            .updateAssociationRole(endpointId, userId, role);
                } else {
                    logger.log("associationUpdateListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (associationUpdateListenerBridge != null) {
                associationUpdateListenerBridge.detach();
            } else {
                logger.log("associationUpdateListenerBridge is null");
            }
        }
    }
}
