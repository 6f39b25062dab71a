/*
 * Kinds of onboarding screen a UiState can ask to display.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

public enum UiType {

    Progress,
    Success,
    Info,
    Fail,
    WifiInputDecision,
    Wifi,
    StateMessage,
    Unknown,

}
