/*
 * Reply to cancelling an SD-card recording request, holding a success flag and a message.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.google.gson.annotations.SerializedName;

public class SdCardRecordingCancelResponse {

    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;
}
