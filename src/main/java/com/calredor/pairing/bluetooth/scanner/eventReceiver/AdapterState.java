/*
 * Two values, Enabled or Disabled, that state-change callbacks report for an adapter.
 */
package com.calredor.pairing.bluetooth.scanner.eventReceiver;

public enum AdapterState {
    Enabled,
    Disabled
}
