/*
 * Which cameras a camera list shows.
 */
package com.calredor.sampleapp.camera.data;

public enum CameraType {
    ALL,
    ONLINE_NON_UPDATING
}
