/*
 * Posts and clears one ongoing notification per endpoint while a live video stream runs.
 * showNotification stamps the current time and the fixed ongoing-stream message.
 * handleStreamNotificationShow then builds a tap intent and an end-stream action, both aimed at
 * LiveViewV2Activity, and posts the notification under an id made from the prefix and the endpoint
 * id. hideNotification rebuilds that id from the endpoint alone, so no time has to be tracked, and
 * showing again for the same endpoint replaces the existing notification.
 */
package com.calredor.sampleapp.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calredor.sampleapp.R
import com.calredor.sampleapp.playback.live.LiveViewV2Activity
import com.calredor.sampleapp.utils.StringToIntMapper
import com.smarter.ai.toolbox.ImageUtil
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger

/**
 * For endpoint "cam1" the key is always "stream_notif_content:cam1", which lets hideNotification
 * clear it without stored state.
 */
private const val STREAM_REQUEST_CODE_PREFIX = "stream_notif_content:"

class StreamNotificationProvider(val context: Context) {

    private val logger = TaggedLogger("StreamNotificationProvider");

    init {
        AppNotificationManager.get()
            .prepareNotificationChannel(NotificationType.STREAM)
    }

    fun showNotification(endpointId: String, title: String) {
        handleStreamNotificationShow(
            System.currentTimeMillis(),
            endpointId,
            title,
            context.getString(R.string.ongoing_video_stream)
        )
    }

    fun hideNotification(endpointId: String) {
        logger.log("hideStreamNotification >> hide endpointId: $endpointId")
        val notificationId =
            StringToIntMapper.get(STREAM_REQUEST_CODE_PREFIX + endpointId)
        AppNotificationManager.get().clear(notificationId)
    }

    private fun handleStreamNotificationShow(
        streamStartTime: Long,
        deviceId: String,
        sTitle: String,
        sMsg: String
    ) {
        val builder = NotificationCompat.Builder(
            context,
            CHANNEL_ID
        )
        val intent = Intent(context, LiveViewV2Activity::class.java)
        intent.putExtra(NotificationDeleteReceiver.KEY_NOTIFICATION_TYPE, NotificationType.STREAM)
        intent.putExtra(NotificationDeleteReceiver.KEY_ENDPOINT_ID, deviceId)
        // The two intents have different actions, so their PendingIntents stay separate even
        // though they share a request code and a target class.
        intent.action = "notificationStreamTap"

        val endIntent = Intent(context, LiveViewV2Activity::class.java)
        endIntent.putExtra(NotificationDeleteReceiver.KEY_NOTIFICATION_TYPE, NotificationType.STREAM)
        endIntent.putExtra(NotificationDeleteReceiver.KEY_ENDPOINT_ID, deviceId)
        endIntent.action = "notificationEndStream"

        val notificationId =
            StringToIntMapper.get(STREAM_REQUEST_CODE_PREFIX + deviceId)

        // FLAG_UPDATE_CURRENT refreshes the extras of a matching earlier PendingIntent for this
        // endpoint.
        val pendingEndIntent = PendingIntent.getActivity(
            context,
            notificationId,
            endIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // setWhen together with the chronometer makes the notification show the time elapsed since
        // streamStartTime instead of a clock time.
        builder.setSmallIcon(R.drawable.ic_smarter_ai_logo)
            .setTicker(sTitle)
            .setContentTitle(sTitle)
            .setContentText(sMsg)
            .setGroupSummary(false)
            .setContentIntent(pendingIntent)
            .addAction(
                R.drawable.ic_stream_unselected,
                Supplier.getString(R.string.end_stream),
                pendingEndIntent
            )
            .setWhen(streamStartTime)
            .setUsesChronometer(true)

        // Priority is set only on N and later; from O on, the channel importance takes precedence
        // over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
        }
        builder.setLargeIcon(
            ImageUtil.getBitmapFromVectorDrawable(
                context.resources,
                R.drawable.ic_acl_blue
            )
        )
        val notification: Notification = builder.build()
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away, so it stays until
        // hideNotification clears it.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT


        AppNotificationManager.get().notify(
            notificationId,
            NotificationType.STREAM,
            notification
        )
    }

    companion object {
        const val CHANNEL_ID = "notification_stream_low"

        @JvmStatic
        operator fun get(context: Context): StreamNotificationProvider {
            return StreamNotificationProvider(context)
        }
    }


}
