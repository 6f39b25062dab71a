/*
 * Gson model of one legacy-format AI result: a box given by its corners, a label with its
 * confidence in percent, the event type, a tag, a timestamp and the size of the video the box was
 * computed on. scale multiplies the box by factors; scaleToVideoSize maps it onto a displayed
 * video and updates dimen to match, as NewAiData does.
 */
package com.calredor.anyconnectsdk.stream.ai;

import com.google.gson.annotations.SerializedName;

public class AiData {
    @SerializedName("minX")
    private float minX;

    @SerializedName("minY")
    private float minY;

    @SerializedName("maxX")
    private float maxX;

    @SerializedName("maxY")
    private float maxY;

    @SerializedName("label")
    private String label;

    @SerializedName("confidence")
    private int confidence;

    @SerializedName("eventType")
    private String eventType;

    @SerializedName("tag")
    private String tag;

    @SerializedName("ts")
    private long timestamp;

    //video height & width (Original)
    @SerializedName("dimen")
    private int[] dimen = new int[2];

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public String getLabel() {
        return label;
    }

    public int getConfidence() {
        return confidence;
    }

    public String getEventType() {
        return eventType;
    }

    public String getTag() {
        return tag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void scale(float scaleX, float scaleY) {
        minX = minX * scaleX;
        maxX = maxX * scaleX;
        minY = minY * scaleY;
        maxY = maxY * scaleY;
    }

    // Skipped while dimen is unset or zero.
    public void scaleToVideoSize(int videoWidth, int videoHeight) {
        if (dimen != null && dimen.length == 2 && dimen[0] != 0 && dimen[1] != 0) {
            scale((float) videoWidth / dimen[1], (float) videoHeight / dimen[0]);
            dimen[0] = videoHeight;
            dimen[1] = videoWidth;
        }
    }
}
