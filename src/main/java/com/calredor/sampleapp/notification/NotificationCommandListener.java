/*
 * Commands for showing or removing notifications about streams, presence, vision events, ACL
 * changes, OTA updates and parking status. The key is an endpoint id, or a device name or id for
 * OTA and parking.
 */
package com.calredor.sampleapp.notification;

import com.calredor.access.PeerRole;
import com.calredor.sampleapp.camera.data.CameraState;

public interface NotificationCommandListener {
    void removeStreamNotification(String endpointId);
    void showPresenceNotification(String endpointId, CameraState presence);
    void showVisionNotification(String endpointId, String eventType);
    void showAddAclNotification(String endpointId, PeerRole peerRole);
    void showUpdateAclNotification(String endpointId, PeerRole peerRole);
    void showRemoveAclNotification(String endpointId);
    void showStreamStartNotification(String endpointId);
    void showOtaAvailableNotification(String deviceName, String version);
    void removeOtaNotification(String deviceName);
    void showParkingStatusNotification(String deviceId, String parkingStatus);
}
