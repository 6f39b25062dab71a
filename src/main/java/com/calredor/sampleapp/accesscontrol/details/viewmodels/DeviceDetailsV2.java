/*
 * Mutable snapshot of one endpoint: its id, its name, its camera state, and its role stored as the
 * enum's name string.
 */
package com.calredor.sampleapp.accesscontrol.details.viewmodels;

import com.calredor.sampleapp.camera.data.CameraState;

public class DeviceDetailsV2 {
    public String endpointId;
    public String deviceName;
    public CameraState cameraState;
    public String role;
}
