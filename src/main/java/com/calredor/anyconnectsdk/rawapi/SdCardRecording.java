/*
 * Gson model of one recorded clip: its time span, source, type, download URL and URL expiry, plus
 * an availability flag. Equality uses only the clip's identity fields, so collections can
 * de-duplicate the same clip across fetches.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SdCardRecording {
    @SerializedName("available")
    private boolean available = true;

    @SerializedName("urlExpiry")
    private Long urlExpiry;

    @SerializedName("source")
    private String source;

    @SerializedName("type")
    private String type;

    @SerializedName("endTimestamp")
    private Long endTimestamp;

    @SerializedName("startTimestamp")
    private Long startTimestamp;

    @SerializedName("url")
    private String url;

    public Boolean getAvailable() {
        return available;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Long getUrlExpiry() {
        return urlExpiry;
    }

    public void setUrlExpiry(Long urlExpiry) {
        this.urlExpiry = urlExpiry;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SdCardRecording that = (SdCardRecording) o;
        // url, urlExpiry and available are ignored. Two fetches of the same clip with different
        // URLs compare equal, while a differing startTimestamp makes them unequal. getClass()
        // keeps subclass instances unequal.
        return Objects.equals(source, that.source) && Objects.equals(type, that.type) && Objects.equals(endTimestamp, that.endTimestamp) && Objects.equals(startTimestamp, that.startTimestamp);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal recordings produce equal hash
        // codes.
        return Objects.hash(source, type, endTimestamp, startTimestamp);
    }

    @Override
    public String toString() {
        return "SdCardRecording{" +
        "available=" + available +
        ", urlExpiry=" + urlExpiry +
        ", source='" + source + '\'' +
        ", type='" + type + '\'' +
        ", endTimestamp=" + endTimestamp +
        ", startTimestamp=" + startTimestamp +
        ", url='" + url + '\'' +
        '}';
    }
}
