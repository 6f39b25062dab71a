/*
 * One onboarding session with one camera. The setters return the task so a caller can chain them
 * before start(); the transport subclass reads the fields they set.
 */
package com.calredor.pairing.bluetooth.onboarder;

import android.content.Context;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEventListener;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEventListener;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardEventListener;

public abstract class CameraOnboardTask {
    protected CalreDorCamera calreDorCamera;
    protected Context context;
    /**
     * When true, an event equal to the one before it is not dispatched.
     */
    protected boolean suppressRepeatedEvents;
    protected BluetoothConnectionEventListener bluetoothConnectionEventListener;
    protected GattOnboardEventListener gattOnboardEventListener;
    protected OnboardEventListener onboardEventListener;

    protected CameraOnboardTask(CalreDorCamera calreDorCamera) {
        this.calreDorCamera = calreDorCamera;
    }

    public CameraOnboardTask suppressRepeatedEvent(boolean suppressRepeatedEvents) {
        this.suppressRepeatedEvents = suppressRepeatedEvents;
        return this;
    }

    public CameraOnboardTask withContext(Context context) {
        this.context = context;
        return this;
    }

    public CameraOnboardTask withBluetoothConnectionListener(BluetoothConnectionEventListener listener) {
        this.bluetoothConnectionEventListener = listener;
        return this;
    }

    public CameraOnboardTask withGattOnboardEventListener(GattOnboardEventListener listener) {
        this.gattOnboardEventListener = listener;
        return this;
    }

    public CameraOnboardTask withOnboardEventListener(OnboardEventListener listener) {
        this.onboardEventListener = listener;
        return this;
    }

    public abstract void start();

    public abstract void closeCameraConnection();

    public abstract void pushOnboardData(CameraOnboardData onboardData);
}
