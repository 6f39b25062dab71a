/*
 * Maps an event keyed by "triggername" whose details arrive as a "metadata" array of Metadata
 * entries.
 */
package com.calredor.sampleapp.notification.vision.data

import com.google.gson.annotations.SerializedName

data class LegacyVisionEventNotification(
    @SerializedName("triggername")
    var triggerName: String? = null,
    @SerializedName("metadata")
    var metaDataList: List<Metadata>? = null
)
