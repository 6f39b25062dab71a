/*
 * Gson model of one entry in LogResponse results, exposing only its status string.
 */
package com.calredor.anyconnectsdk.rawapi.log;

import com.google.gson.annotations.SerializedName;

public class LogResult {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
