/*
 * Two-value state telling whether a camera is streaming or not.
 */
package com.calredor.sampleapp.camera.data;

/**
 * Defines available camera state.
 */
public enum CameraState {

    Online, //Camera is ready for streaming
    Offline //Camera stream is turned off.
}
