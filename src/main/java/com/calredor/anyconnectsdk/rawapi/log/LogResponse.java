/*
 * Gson model of the log upload reply, holding a data string, a component string and a list of
 * per-item LogResult entries.
 */
package com.calredor.anyconnectsdk.rawapi.log;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogResponse {
    @SerializedName("data")
    private String data;

    /**
     * Read only by toString; it has no getter.
     */
    @SerializedName("component")
    private String component;

    @SerializedName("results")
    List<LogResult> results;

    public String getData() {
        return data;
    }

    /**
     * Returns the list Gson filled, which is null if the reply has no results key.
     */
    public List<LogResult> getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "LogResponse{" +
                "data='" + data + '\'' +
                ", component='" + component + '\'' +
                ", results=" + results +
                '}';
    }
}
