/*
 * Wraps the JSON "captions" array as a nullable list of Captions.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

data class Descriptions(
    @SerializedName("captions")
    var captions: List<Captions>? = null
)
