/*
 * Gson model that pairs a request id with its list of upcoming media items.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SdCardUpcomingRecordingResponse {

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("upcomingMediaList")
    public List<SdCardUpcomingRecording> upcomingMediaList;
}
