/*
 * Lets the UI close its activity and check the Wi-Fi SSID and password that were entered.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.text.Editable;

public interface UiCommandListener {
    void exitActivity();

    boolean isValidPassword(Editable wifiPassword);

    boolean isValidSSID(Editable ssidEditable);
}
