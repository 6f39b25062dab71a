/*
 * onUpdate carries no data, so a listener must read whatever changed itself.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

interface CameraListRepositoryListener {
    void onUpdate();
}
