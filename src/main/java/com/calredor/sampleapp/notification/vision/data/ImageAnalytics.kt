/*
 * Nests Descriptions under the "descriptions" key; it stays null when the key is absent.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

data class ImageAnalytics(
    @SerializedName("descriptions")
    var descriptions: Descriptions? = null
)
