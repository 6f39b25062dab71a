/*
 * Callback pair telling a listener that a camera was selected or unselected.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import com.calredor.pairing.CalreDorCamera;

public interface CameraSelectionListener {
    void onCameraSelected(CalreDorCamera camera);

    void onCameraUnselected(CalreDorCamera camera);
}
