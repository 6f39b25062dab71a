/*
 * Hears how a running stream ended: by a failure, or because the user stopped it.
 */
package com.calredor.anyconnectsdk.streamv2.failure;

public interface StreamFailureListener {
    void onStreamFailed(StreamFailureType failureType);

    void onStreamStoppedByUser();
}
