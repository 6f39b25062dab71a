/*
 * Builds and posts a notification for an event reported by a camera endpoint, and later cancels it
 * by the same key. The public showNotification stores the endpoint, message, camera name and
 * current time in fields. prepareContent then reads those fields to build the tap, stream and
 * dismiss intents, and hands off to the private showNotification overload, which posts the
 * notification. Every request code and id is built from the prefix, the endpoint id and the
 * reported time. hide rebuilds that same key, so each event gets its own notification that can be
 * cleared on its own.
 */
package com.calredor.sampleapp.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity
import com.calredor.sampleapp.appDatabase.CameraInfoProvider
import com.calredor.sampleapp.playback.live.LiveViewV2Activity
import com.calredor.sampleapp.utils.StringToIntMapper
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger

/**
 * Each instance carries the state of one event from showNotification to posting, and the companion
 * get makes a new instance on every call.
 */
class EventNotificationProvider(val context: Context) {

    private val logger = TaggedLogger("EventNotificationProvider")

    /**
     * Set only in prepareContent, once per posted event; it stays null when the title or message
     * is empty.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var message: String = ""
    private var deviceId: String = ""
    private var notificationTitle: String = ""
    /**
     * Wall-clock millis taken when showNotification runs, not a time carried by the event itself.
     */
    private var reportedTime: Long = 0

    init {
        AppNotificationManager.get()
                .prepareNotificationChannel(NotificationType.Event)
    }

    /**
     * Entry point: prepareContent depends on these fields being set first, and an endpoint whose
     * name comes back empty ends up with no notification.
     */
    fun showNotification(endpointId: String, message: String) {
        this.deviceId = endpointId
        this.message = message
        notificationTitle = CameraInfoProvider.getName(endpointId)
        reportedTime = System.currentTimeMillis()

        prepareContent()
    }

    private fun prepareContent() {
        // Without a camera name or a message, nothing is built or posted and nothing is logged.
        if (TextUtils.isEmpty(notificationTitle) || TextUtils.isEmpty(message)) {
            return
        }

        // Two recording sources are swapped for localized text, so "EMERGENCY_RECORD" shows the
        // emergencyRecording string; any other message is shown as given.
        message = when {
            message == "EMERGENCY_RECORD" -> Supplier.getString(R.string.emergencyRecording)
            message == "REST_API" -> Supplier.getString(R.string.manualRecording)
            else -> message
        }

        notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)

        val intent = Intent(context, DeviceDetailsActivity::class.java)
        intent.putExtra(NotificationDeleteReceiver.KEY_NOTIFICATION_TYPE, NotificationType.Event)
        intent.putExtra(NotificationDeleteReceiver.KEY_ENDPOINT_ID, deviceId)
        intent.putExtra(NotificationConstants.KEY_DEVICE_ID, CameraInfoProvider.get(deviceId)?.deviceId)
        // The reported time goes into every intent so the receiver and the activities can rebuild
        // the key of this exact notification.
        intent.putExtra("endPointReportedTime", reportedTime)


        //Stream
        val streamIntent = Intent(context, LiveViewV2Activity::class.java)
        streamIntent.putExtra(NotificationDeleteReceiver.KEY_NOTIFICATION_TYPE, NotificationType.Event)
        // A distinct action lets the opened activity tell the stream button apart from a plain tap
        // on the notification.
        streamIntent.action = "streamBtnAction"
        streamIntent.putExtra(NotificationDeleteReceiver.KEY_NOTIFICATION_TYPE, NotificationType.Event)

        streamIntent.putExtra(NotificationDeleteReceiver.KEY_ENDPOINT_ID, deviceId)
        streamIntent.putExtra("endPointReportedTime", reportedTime)

        // Fires when the user dismisses the notification; NotificationDeleteReceiver reads these
        // extras and calls hide with the same endpoint and time.
        val autoCancelIntent = Intent(context, NotificationDeleteReceiver::class.java)
        autoCancelIntent.putExtra(NotificationDeleteReceiver.KEY_NOTIFICATION_TYPE, NotificationType.Event)
        autoCancelIntent.putExtra(NotificationDeleteReceiver.KEY_ENDPOINT_ID, deviceId)
        autoCancelIntent.putExtra("endPointReportedTime", reportedTime)

        // Example: endpoint "cam1" reported at 1000 gives the key "vision_notif_content:cam11000",
        // so two events from one camera at different times get different codes.
        val notificationContentRequestCode = StringToIntMapper.get(EVENT_REQUEST_CODE_PREFIX + deviceId + reportedTime)
        val streamRequestCode = StringToIntMapper.get(EVENT_REQUEST_CODE_PREFIX + deviceId + reportedTime)
        val autoCancelRequestCode = StringToIntMapper.get(EVENT_REQUEST_CODE_PREFIX + deviceId + reportedTime)

        val pendingIntent = PendingIntent.getActivity(
                context,
                notificationContentRequestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                // Replace any already existing intent from notification manager
                // Otherwise the intent parameters will be outdated
        )

        val streamPendingIntent = PendingIntent.getActivity(
                context,
                streamRequestCode,
                streamIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                // Replace any already existing intent from notification manager
                // Otherwise the intent parameters will be outdated
        )
        val autoCancelPendingIntent = PendingIntent.getBroadcast(context, autoCancelRequestCode, autoCancelIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The builder was created just above, so these safe calls always reach it; the group key
        // is the prefix, so event notifications stack together.
        notificationBuilder = notificationBuilder
                ?.setSmallIcon(R.drawable.ic_smarter_ai_logo)
                ?.setTicker(notificationTitle)
                ?.setContentTitle(notificationTitle)
                ?.setContentText(message)
                ?.setGroup(EVENT_REQUEST_CODE_PREFIX)
                ?.setContentIntent(pendingIntent)
                ?.addAction(R.drawable.ic_stream_selected, Supplier.getString(R.string.stream), streamPendingIntent)
                ?.setGroup(EVENT_REQUEST_CODE_PREFIX)
                ?.setAutoCancel(true)
                ?.setDeleteIntent(autoCancelPendingIntent)

        showNotification(reportedTime)
    }

    /**
     * Uses the same key as the request codes, so a second post for the same endpoint and time
     * replaces the first notification instead of adding another.
     */
    private fun showNotification(reportedTime: Long) {
        val notificationId = StringToIntMapper.get(EVENT_REQUEST_CODE_PREFIX + deviceId + reportedTime)
        val notification = notificationBuilder?.build()
        // FLAG_AUTO_CANCEL is forced onto the built notification so that tapping it dismisses it.
        notification?.flags = notification?.flags?.or(Notification.FLAG_AUTO_CANCEL)
                ?: Notification.FLAG_AUTO_CANCEL
        eventNotificationCount++
        AppNotificationManager.get().notify(notificationId, NotificationType.Event, notification)
    }


    /**
     * Takes the reported time that was stored in the intents; any other value gives a different id
     * and leaves the notification on screen.
     */
    fun hide(endpointId: String, notificationReportedTime: Long) {
        val notificationId = StringToIntMapper.get(EVENT_REQUEST_CODE_PREFIX + endpointId + notificationReportedTime)
        AppNotificationManager.get().clear(notificationId)
    }

    companion object {

        /**
         * Channel id passed to every event notification builder.
         */
        const val CHANNEL_ID = "notification_vision"

        const val EVENT_REQUEST_CODE_PREFIX = "vision_notif_content:"

        private var eventNotificationCount: Int = 0

        /**
         * Returns a fresh provider on each call, and each construction runs the channel
         * preparation in init again.
         */
        @JvmStatic
        operator fun get(context: Context): EventNotificationProvider {
            return EventNotificationProvider(context)
        }
    }


}
