/*
 * Gson model of one sensor reading: a string payload plus its occurrence time as a long.
 */
package com.calredor.anyconnectsdk.rawapi.sensor;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("sensorData")
    private String sensorData;

    /**
     * A primitive, so Gson leaves it 0 when the key is missing.
     */
    @SerializedName("occurrenceTime")
    private long occurrenceTime;

    public String getSensorData() {
        return sensorData;
    }

    public long getOccurrenceTime() {
        return occurrenceTime;
    }

    @Override
    public String toString() {
        // Labels its output DataItem and wraps the numeric time in quotes too.
        return "DataItem{" +
                "sensorData = '" + sensorData + '\'' +
                ",occurrenceTime = '" + occurrenceTime + '\'' +
                "}";
    }
}
