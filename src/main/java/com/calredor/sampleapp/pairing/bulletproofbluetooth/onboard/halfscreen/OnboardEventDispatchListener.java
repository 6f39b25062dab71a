/*
 * Receives onboarding events by their source. RFCOMM camera signals, GATT onboarding events,
 * onboarding SDK events and Bluetooth connection changes each arrive on their own method, so an
 * implementer handles each kind apart.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEvent;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEvent;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardSdkEvent;

interface OnboardEventDispatchListener {
    void onOnboardRfcommEventDispatch(CalreDorCameraSignal cameraSignalEvent);

    void onOnboardGattEventDispatch(GattOnboardEvent gattOnboardEvent);

    void onCameraSdkEventDispatch(OnboardSdkEvent onboardSdkEvent);

    void onBluetoothConnectionEventDispatch(BluetoothConnectionEvent connectionEvent);
}
