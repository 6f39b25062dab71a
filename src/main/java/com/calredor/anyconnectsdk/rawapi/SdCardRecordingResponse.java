/*
 * Reply to an SD-card recording query: the request id, used for cancelling, plus any recordings
 * found.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SdCardRecordingResponse {

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("mediaEventRecordings")
    public List<SdCardRecording> mediaEventRecordings;
}
