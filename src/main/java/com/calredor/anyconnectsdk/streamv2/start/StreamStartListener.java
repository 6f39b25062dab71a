/*
 * Hears whether a stream start requested through a StreamHandle succeeded, or why it failed.
 */
package com.calredor.anyconnectsdk.streamv2.start;

import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureType;

public interface StreamStartListener {
    void onStreamStart();

    void onStreamStartFail(StreamFailureType failureType);
}
