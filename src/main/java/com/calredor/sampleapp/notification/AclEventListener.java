/*
 * Callback for ACL changes on a peer: either its role and status changed or its camera presence
 * state changed.
 */
package com.calredor.sampleapp.notification;

import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.sampleapp.camera.data.CameraState;

public interface AclEventListener {

    void onAclRoleChanged(String peerId, PeerRole role, PeerStatus peerStatus);

    void onAclPresenceChanged(String peerId, CameraState presence);
}
