/*
 * Static lookups of one endpoint's stored record by id through AclEndpointRepo. Each lookup falls
 * back to a fixed default when no record exists, so callers get a usable value instead of null.
 */
package com.calredor.sampleapp.appDatabase;

import android.text.TextUtils;

import com.calredor.access.PeerRole;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.camera.data.CameraState;

public class CameraInfoProvider {
  /**
   * A null or empty stored name is turned into "".
   */
  public static String getName(String endPointId){
    String endpointNameFromId = AclEndpointRepo.get().getEndpointNameFromId(endPointId);
    return !TextUtils.isEmpty(endpointNameFromId)? endpointNameFromId : "";
  }
  /**
   * An endpoint that is not stored reports PeerRole.Unknown.
   */
  public static PeerRole getRole(String endpointId) {
    ACLEndpoint aclEndpoint = AclEndpointRepo.Companion.get().getAclEndpointFromId(endpointId);
    return aclEndpoint != null ? aclEndpoint.getRole() : PeerRole.Unknown;
  }
  /**
   * An endpoint that is not stored is treated as CameraState.Offline.
   */
  public static CameraState getCameraState(String endpointId) {
    ACLEndpoint aclEndpoint = AclEndpointRepo.get().getAclEndpointFromId(endpointId);
    return aclEndpoint != null ? aclEndpoint.getState() : CameraState.Offline;
  }
  /**
   * Unlike the helpers above, this returns null for an unknown id.
   */
  public static ACLEndpoint get(String endpointId) {
    return AclEndpointRepo.Companion.get().getAclEndpointFromId(endpointId);
  }
  public static boolean hasEndpoint(String endpointId) {
    return AclEndpointRepo.Companion.get().getAclEndpointFromId(endpointId) != null;
  }
}
