/*
 * Flat notification form with a trigger name, an image link, a single description string and the
 * endpoint's reported time.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike the legacy form, it has no nested metadata list or per-person analytics.
 */
data class VisionEventNotification(
    @SerializedName("triggername")
    var triggerName: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("eventDescription")
    var eventDescription: String? = null,
    @SerializedName("endpointReportedTime")
    var endpointReportedTime: String? = null
)
