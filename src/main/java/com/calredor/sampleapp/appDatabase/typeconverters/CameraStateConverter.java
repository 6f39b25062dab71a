/*
 * Converts CameraState to and from its constant name for text storage; valueOf throws on unknown
 * or null names.
 */
package com.calredor.sampleapp.appDatabase.typeconverters;

import com.calredor.sampleapp.camera.data.CameraState;

public class CameraStateConverter {
    public static CameraState toState(String value) {
        return CameraState.valueOf(value);
    }

    public static String toString(CameraState state) {
        return state.name();
    }
}
