/*
 * Callback by which a Wi-Fi chooser returns the chosen SSID and password, or reports that nothing
 * was chosen.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.wifichooser

/**
 * Listener to provide the Wifi ssid and password back to the caller.
 */
interface WiFiChooseListener {

    fun onWiFiSelected(ssid: String, password: String)

    fun onNothingSelected()
}
