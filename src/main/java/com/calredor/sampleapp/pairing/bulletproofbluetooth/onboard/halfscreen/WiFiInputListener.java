/*
 * Gets the SSID and password the user entered, or a cancel.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

interface WiFiInputListener {
    void onInput(String ssid, String password);

    void onCancel();
}
