/*
 * Carries the same fields as Metadata, plus an imager name and an endpoint id that tie each record
 * to its reporting endpoint.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay as unparsed strings, and every field defaults to null, so missing JSON keys
 * leave nulls.
 */
data class VisionEventData(
    @SerializedName("personId")
    var personId: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("timestamp")
    var timeStamp: String? = null,
    @SerializedName("imagerName")
    var imagerName: String? = null,
    @SerializedName("endpointId")
    var endpointId: String? = null,
    @SerializedName("endpointReportedTime")
    var endpointReportedTime: String? = null,
    @SerializedName("imageAnalytics")
    var imageAnalytics: ImageAnalytics? = null
)
