/*
 * Holds one caption's text and confidence, both as strings; absent JSON keys stay null.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

data class Captions(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("confidence")
    var confidence: String? = null
)
