/*
 * One page of event recordings, plus the continuation token used to request the following page.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordingResponse {
    @SerializedName("continuationToken")
    public String continuationToken;

    @SerializedName("mediaEventRecordings")
    public List<SdCardRecording> mediaEventRecordings;
}
