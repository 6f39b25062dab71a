/*
 * One overlay box for DrawView in video pixel coordinates, with its label text and the video
 * timestamp it belongs to. Two boxes with the same values are equal, so DrawView can skip a box
 * it already holds when more data arrives for the same timestamp.
 */
package com.calredor.sampleapp.stream.drawbox;

import java.util.Objects;

public class DrawData {

    private String label;
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private long timestamp;
    private int confidence;
    private String eventType;
    private String tag;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getMinX() {
        return minX;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public float getMinY() {
        return minY;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    public float getMaxX() {
        return maxX;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The longest line of the label, which sets the label's wrap width; a label "car = 0.9\nperson
     * = 0.87" gives "person = 0.87". An empty or missing label gives "".
     */
    public String getMaxLengthDetectionText() {
        String longest = "";
        if (label == null) {
            return longest;
        }
        for (String line : label.trim().split("\n")) {
            if (line.length() > longest.length()) {
                longest = line;
            }
        }
        return longest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DrawData drawData = (DrawData) o;
        return Float.compare(drawData.minX, minX) == 0
                && Float.compare(drawData.minY, minY) == 0
                && Float.compare(drawData.maxX, maxX) == 0
                && Float.compare(drawData.maxY, maxY) == 0
                && timestamp == drawData.timestamp
                && confidence == drawData.confidence
                && Objects.equals(label, drawData.label)
                && Objects.equals(eventType, drawData.eventType)
                && Objects.equals(tag, drawData.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, minX, minY, maxX, maxY, timestamp, confidence, eventType, tag);
    }
}
