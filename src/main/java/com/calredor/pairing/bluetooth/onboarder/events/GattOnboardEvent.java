/*
 * One indication of a camera onboarded over GATT: the signal with the camera's onboard and
 * connectivity states. toString names the signal, which the onboarding report relies on.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.state.CameraConnectivityState;
import com.calredor.pairing.bluetooth.onboarder.state.CameraOnboardState;

/**
 * All three fields are final and set once in the constructor, so an event cannot change after it
 * is dispatched.
 */
public class GattOnboardEvent {
    /**
     * When built by GattCameraSignalParser, this comes from byte 0 through an ordinal lookup that
     * rejects out-of-range codes, so it is never null on that path.
     */
    private final CalreDorCameraSignal notificationSignal;
    private final CameraOnboardState onboardState;
    private final CameraConnectivityState connectivityState;

    public GattOnboardEvent(CalreDorCameraSignal notificationSignal, CameraOnboardState onboardState,
                            CameraConnectivityState connectivityState) {
        this.notificationSignal = notificationSignal;
        this.onboardState = onboardState;
        this.connectivityState = connectivityState;
    }

    public CalreDorCameraSignal getNotificationSignal() {
        return notificationSignal;
    }

    public CameraOnboardState getOnboardState() {
        return onboardState;
    }

    public CameraConnectivityState getConnectivityState() {
        return connectivityState;
    }

    /**
     * String concatenation calls each field's toString, so a field passed in as null prints as
     * null instead of throwing. The signal text is whatever CalreDorCameraSignal's toString
     * returns.
     */
    @Override
    public String toString() {
        return "GattOnboardEvent{signal=" + notificationSignal + ", onboardState=" + onboardState
                + ", connectivityState=" + connectivityState + "}";
    }
}
