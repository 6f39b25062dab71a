/*
 * Gson model of a device's answer for one SD-card clip of a request: the clip, its availability
 * and where to download it until when.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

public class SdCardRecordingEvent {
    @SerializedName("requestId")
    private String requestId;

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

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("downloadUrlExpiry")
    private Long downloadUrlExpiry;

    public String getRequestId() {
        return requestId;
    }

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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Long getDownloadUrlExpiry() {
        return downloadUrlExpiry;
    }
}
