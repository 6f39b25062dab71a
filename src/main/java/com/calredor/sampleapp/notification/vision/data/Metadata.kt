/*
 * One entry of the legacy metadata array: a person id, an image link, two timestamps kept as raw
 * strings, and nested image analytics.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("personId")
    var personId: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("timestamp")
    var timeStamp: String? = null,
    @SerializedName("endpointReportedTime")
    var endpointReportedTime: String? = null,
    @SerializedName("imageAnalytics")
    var imageAnalytics: ImageAnalytics? = null
)
