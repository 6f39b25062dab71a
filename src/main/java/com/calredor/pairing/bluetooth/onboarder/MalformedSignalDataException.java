/*
 * Thrown when bytes read from a camera do not follow the signal format.
 */
package com.calredor.pairing.bluetooth.onboarder;

public class MalformedSignalDataException extends Exception {
    public MalformedSignalDataException(String message) {
        super(message);
    }
}
