/*
 * Gson model of one clip a device is about to upload from its SD card: its type, source, time
 * span and availability.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

public class SdCardUpcomingRecording {
    @SerializedName("type")
    private String type;

    @SerializedName("source")
    private String source;

    @SerializedName("startTime")
    private Long startTime;

    @SerializedName("endTime")
    private Long endTime;

    @SerializedName("available")
    private Boolean available;

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Boolean getAvailable() {
        return available;
    }
}
