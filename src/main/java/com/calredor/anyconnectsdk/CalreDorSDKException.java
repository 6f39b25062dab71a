/*
 * An SDK failure, made either from a message or from an access status code, whose readable cause
 * becomes the message.
 */
package com.calredor.anyconnectsdk;

public class CalreDorSDKException extends Exception {
    public CalreDorSDKException(String message) {
        super(message);
    }

    public CalreDorSDKException(int status) {
        super(ApiStatus.getFailureCauseFromStatus(status) + " (" + status + ")");
    }
}
