/*
 * Gson model of a sensor data reply: a list of Data readings and a continuation token string, both
 * exposed as read-only values.
 */
package com.calredor.anyconnectsdk.rawapi.sensor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SensorResponse {
    @SerializedName("data")
    private List<Data> data;

    @SerializedName("continuationToken")
    private String continuationToken;

    /**
     * Returns the list Gson built, null if the data key is missing.
     */
    public List<Data> getData() {
        return data;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, which calls Data.toString for each element.
        return "SensorResponse{" +
                "data = '" + data + '\'' +
                ",continuationToken = '" + continuationToken + '\'' +
                "}";
    }
}
