/*
 * Mode of the camera list: the main list or the picker.
 */
package com.calredor.sampleapp.camera.data;

public enum FragmentType {
    CAMERAS,
    SELECTOR
}
