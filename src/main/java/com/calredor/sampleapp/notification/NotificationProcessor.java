/*
 * Turns SDK and repository events into notifications: one listener per source routes vision
 * messages to EventNotificationProvider, stream state changes to StreamNotificationProvider, and
 * ACL role and presence changes to AclNotificationProvider. attachListeners registers all three
 * and releaseListeners detaches them. The listeners are held in fields, so the same instances are
 * passed to both calls. Errors reported by the SDK listeners are only printed.
 */
package com.calredor.sampleapp.notification;

import android.content.Context;

import com.calredor.access.MessageData;
import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.nativemessage.api.NativeMessageApi;
import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.StreamNotificationResponse;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.camera.data.CameraState;
import com.smarter.ai.toolbox.TaggedLogger;

public class NotificationProcessor {

    private final TaggedLogger logger = new TaggedLogger("NotificationProcessor");
    /**
     * Passed to each provider's get(context) every time an event is handled.
     */
    private final Context context;
    private final String TAG = "NotificationProcessor";

    public NotificationProcessor(Context context) {
        this.context = context;
    }

    /**
     * Pair each call with releaseListeners, which removes the same three registrations.
     */
    public void attachListeners() {
        logger.log("NotificationProcessor started listening...");
        NativeMessageApi.ReceiveMessageCommand.observe(visionNotificationListener);
        StreamListenerHook.attachNotificationListener(streamNotificationListener);
        AclEndpointRepo.get().registerAclEventListener(aclEventListener);
    }

    public void releaseListeners() {
        NativeMessageApi.ReceiveMessageCommand.detach();
        StreamListenerHook.detachNotificationListener(streamNotificationListener);
        AclEndpointRepo.get().unregisterAclEventListener(aclEventListener);
        logger.log("NotificationProcessor released listeners");
    }

    ResponseListener<StreamNotificationResponse> streamNotificationListener = new ResponseListener<StreamNotificationResponse>() {
        @Override
        public void onResponse(StreamNotificationResponse response) {
            // START shows a notification labelled with the camera name looked up from the endpoint
            // id; every other stream state hides that endpoint's notification.
            if (response.getStreamState() == StreamNotificationResponse.StreamState.START) {
                StreamNotificationProvider
                        .get(context)
                        .showNotification(response.getEndpointId(), CameraInfoProvider
                                .getName(response.getEndpointId()));
            } else {
                StreamNotificationProvider
                        .get(context)
                        .hideNotification(response.getEndpointId());
            }
        }

        @Override
        public void onError(Exception e) {
            // The failure is only printed, and no notification is shown or removed.
            e.printStackTrace();
        }
    };

    ResponseListener<MessageData> visionNotificationListener = new ResponseListener<MessageData>() {
        @Override
        public void onResponse(MessageData response) {
            // Only messages of type camera.smarterai.event.any produce a notification, built from
            // the sender's remote id and the message text; other types are ignored.
            if (response.getType().equals("camera.smarterai.event.any")) {
                EventNotificationProvider.get(context)
                        .showNotification(
                                response.getRemoteId(),
                                response.getText()
                        );
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    };

    AclEventListener aclEventListener = new AclEventListener() {

        @Override
        public void onAclRoleChanged(String peerId, PeerRole role, PeerStatus peerStatus) {

            // Added, Existing and Removed lead to new, update and revoke notifications; any other
            // status only logs a warning.
            if (peerStatus == PeerStatus.Added) {
                AclNotificationProvider
                        .get(context)
                        .showNewAclNotification(peerId, role);
            } else if (peerStatus == PeerStatus.Existing) {
                AclNotificationProvider
                        .get(context)
                        .showUpdateAclNotification(peerId, role);
            } else if (peerStatus == PeerStatus.Removed) {
                AclNotificationProvider
                        .get(context)
                        .showRevokeAclNotification(peerId);
            } else {
                logger.warning("onAclRoleChanged >> " + peerStatus);
            }
        }

        @Override
        public void onAclPresenceChanged(String peerId, CameraState presence) {
            // Presence changes are always forwarded, whatever the state.
            AclNotificationProvider
                    .get(context)
                    .showAclPresenceNotification(peerId, presence);
        }
    };
}
