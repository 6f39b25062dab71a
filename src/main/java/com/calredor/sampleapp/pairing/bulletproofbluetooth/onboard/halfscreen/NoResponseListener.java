/*
 * A single callback for when a camera gives no response.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

interface NoResponseListener {
    void onNoResponseFromCamera();
}
