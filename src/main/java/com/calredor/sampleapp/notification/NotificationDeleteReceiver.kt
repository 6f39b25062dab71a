/*
 * Handles the broadcast sent when the user dismisses an app notification and routes it to the
 * provider that owns that notification type. It reads the endpoint id and type extras that the
 * providers set. For events it also reads the reported time, so the provider can rebuild the exact
 * notification id.
 */
package com.calredor.sampleapp.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calredor.sampleapp.base.RecoveryCommand
import com.smarter.ai.toolbox.TaggedLogger

class NotificationDeleteReceiver : BroadcastReceiver() {

    private val logger = TaggedLogger("NotificationDeleteReceiver")

    override fun onReceive(context: Context, intent: Intent) {
        // Nothing is cleared while recovery is needed.
        if (RecoveryCommand.isRecoveryNecessary()) {
            return
        }
        val deviceId = intent.getStringExtra(KEY_ENDPOINT_ID)

        val notificationType = intent.getSerializableExtra(
            KEY_NOTIFICATION_TYPE
        ) as NotificationType

        logger.log("Deleting notification $deviceId $notificationType")

        if (notificationType == NotificationType.ACL && deviceId != null) {
            AclNotificationProvider.get(context).hide(deviceId)
        }
        if (notificationType == NotificationType.Event) {
            // Defaults to 0 when the extra is absent, which gives a key that no event posted with
            // the current time uses.
            val notificationReportedTime = intent.getLongExtra("endPointReportedTime", 0)
            if (deviceId != null) {
                EventNotificationProvider.get(context).hide(deviceId, notificationReportedTime)
            }
        }


    }

    companion object {
        const val KEY_NOTIFICATION_TYPE = "notificationType"
        const val KEY_ENDPOINT_ID = "endpointId"
    }
}
