/*
 * The new name a user gives a camera.
 */
package com.calredor.anyconnectsdk.onboard.data;

public class CameraNameUpdateData {
    private String newCameraName;

    public CameraNameUpdateData(String newCameraName) {
        this.newCameraName = newCameraName;
    }

    public String getNewCameraName() {
        return newCameraName;
    }
}
