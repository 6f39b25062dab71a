/*
 * Builds and posts Android notifications when a camera endpoint's access entry is added, changed
 * or removed, or when the camera goes online or offline. Each show method stores the endpoint and
 * its role or state in fields and calls prepareMessage, which picks the title and text for that
 * case. prepareContent then builds the notification, and showNotification posts it. One number,
 * derived from a prefix plus the endpoint id, is used as both the pending-intent request code and
 * the notification id, so hide can remove the notification. Only the map of report times is shared
 * across instances.
 */
package com.calredor.sampleapp.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.calredor.access.EndpointInfo
import com.calredor.access.PeerRole
import com.calredor.anyconnectsdk.ResponseListener
import com.calredor.anyconnectsdk.onboard.api.EndpointApi
import com.calredor.sampleapp.R
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity
import com.calredor.sampleapp.appDatabase.CameraInfoProvider
import com.calredor.sampleapp.camera.data.CameraState
import com.calredor.sampleapp.notification.data.AclNotificationType
import com.calredor.sampleapp.utils.StringToIntMapper
import com.smarter.ai.toolbox.Supplier
import com.smarter.ai.toolbox.TaggedLogger
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class AclNotificationProvider(val context: Context) {

    private val logger = TaggedLogger("AclNotificationProvider")
    /**
     * Selects the branch in prepareMessage; each show method sets it just before calling, so it
     * matches the latest call.
     */
    private var aclNotificationType = AclNotificationType.NONE
    private var notification: Notification? = null
    private var endpointId: String = ""
    private var role: PeerRole? = null
    private var notificationTitle: String = ""
    private var message: String = ""
    private var deletedAclName = ""
    private var cameraState = CameraState.Offline
    private var notificationReportedTime: Long = 0L

    /**
     * Asks the app notification manager to prepare the ACL channel each time a provider is
     * constructed, before anything is posted.
     */
    init {
        AppNotificationManager.get().prepareNotificationChannel(NotificationType.ACL)
    }

    companion object {
        /**
         * Latest report time per endpoint id, shared by all providers; a later report for the same
         * endpoint overwrites the earlier one.
         */
        private val endpointNotificationReportedTime = ConcurrentHashMap<String, Long>()

        @JvmStatic
        fun get(context: Context): AclNotificationProvider {
            return AclNotificationProvider(context)
        }

        const val CHANNEL_ID = "notification_acl"
        const val ACL_REQUEST_CODE_PREFIX = "acl_notif_content:"
    }

    /**
     * **showNewAclNotification**
     * Shows new acl has been added notification
     *
     * @param endpointId video peer id.
     * @param role acl role
     */
    fun showNewAclNotification(endpointId: String, role: PeerRole) {
        aclNotificationType = AclNotificationType.NEW
        this.endpointId = endpointId
        this.role = role

        prepareMessage()
    }

    /**
     * **showUpdateAclNotification**
     * Shows acl has been changed notification
     *
     * @param endpointId video peer id.
     * @param role new role
     */
    fun showUpdateAclNotification(endpointId: String, role: PeerRole) {
        aclNotificationType = AclNotificationType.UPDATE
        this.endpointId = endpointId
        this.role = role

        prepareMessage()
    }

    /**
     * **showRevokeAclNotification**
     * Shows acl has been revoked notification
     *
     * @param endpointId video peer id.
     */
    fun showRevokeAclNotification(endpointId: String) {
        aclNotificationType = AclNotificationType.REVOKE
        this.endpointId = endpointId
        // The name is looked up before any message is prepared. If it is empty, nothing is shown,
        // and because prepareMessage is skipped, no report time is recorded.
        deletedAclName = CameraInfoProvider.getName(endpointId)

        if (!TextUtils.isEmpty(deletedAclName)) {
            prepareMessage()
        } else {
            Log.i("AclNotificationProvider", "deleted acl name empty")
        }
    }

    /**
     * **showAclPresenceNotification**
     * Shows acl online/offline notification
     *
     * @param endpointId video peer id.
     * @param state acl state
     */
    fun showAclPresenceNotification(endpointId: String, state: CameraState) {
        aclNotificationType = AclNotificationType.PRESENCE
        this.endpointId = endpointId
        this.cameraState = state

        prepareMessage()
    }

    private fun prepareMessage() {
        // Stamped before the case is chosen, so the time is recorded even if the NEW fetch below
        // later fails.
        notificationReportedTime = System.currentTimeMillis()
        endpointNotificationReportedTime[endpointId] = notificationReportedTime

        logger.log("show $aclNotificationType Notification notificationReportedTime >> $notificationReportedTime")

        when (aclNotificationType) {
            AclNotificationType.NEW -> {

                // The name comes from an asynchronous fetch, so the title, message and
                // notification are built only in onResponse, using the fields as they are when the
                // response arrives; on error nothing is shown, and detach runs on both paths.
                EndpointApi.EndpointInfoFetchCommand.get(endpointId, object: ResponseListener<EndpointInfo> {
                    override fun onResponse(endpointInfo: EndpointInfo) {

                        notificationTitle = endpointInfo.name
                        message = String.format(
                            Locale.getDefault(),
                            Supplier.getString(R.string.cameraHasBeenAddedWithRole),
                            role?.name
                        )

                        prepareContent()
                        showNotification()
                        EndpointApi.EndpointInfoFetchCommand.detach()
                    }

                    override fun onError(e: java.lang.Exception) {
                        e.printStackTrace()
                        EndpointApi.EndpointInfoFetchCommand.detach()
                    }
                })
            }
            AclNotificationType.UPDATE -> {
                // Unlike NEW, this case and PRESENCE take the title synchronously from
                // CameraInfoProvider.
                notificationTitle = CameraInfoProvider.getName(endpointId)
                message = String.format(
                    Locale.getDefault(),
                    Supplier.getString(R.string.roleHasBeenChangedToRole),
                    role?.name
                )

                prepareContent()
                showNotification()
            }
            AclNotificationType.REVOKE -> {
                notificationTitle = deletedAclName
                message = String.format(
                    Locale.getDefault(),
                    Supplier.getString(R.string.cameraHasBeenRemoved)
                )

                prepareContent()
                showNotification()
            }

            AclNotificationType.PRESENCE -> {
                notificationTitle = CameraInfoProvider.getName(endpointId)

                @Suppress("CascadeIf")
                if (cameraState == CameraState.Online) {
                    message = String.format(Locale.getDefault(), Supplier.getString(R.string.cameraIsNowOnline))
                } else {
                    message = String.format(Locale.getDefault(), Supplier.getString(R.string.cameraHasGoneOffline))
                }

                prepareContent()
                showNotification()
            }

            else -> {
                logger.error("AclNotificationType >> $aclNotificationType!")
            }
        }
    }

    private fun prepareContent() {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        val actionIntent = Intent(context, DeviceDetailsActivity::class.java)
        actionIntent.putExtra("notificationType", NotificationType.ACL)
        actionIntent.putExtra("endpointId", endpointId)
        actionIntent.putExtra("deviceId", CameraInfoProvider.get(endpointId)?.deviceId)

        // The same prefix plus endpoint id is passed to StringToIntMapper here, in
        // showNotification and in hide, so the pending intents, the posted notification and its
        // removal all use the number it returns for that endpoint.
        val requestCode = StringToIntMapper.get(ACL_REQUEST_CODE_PREFIX + endpointId)
        // A revoked camera has no details screen to open
        val intent = if (aclNotificationType == AclNotificationType.REVOKE) {
            Intent()
        } else {
            actionIntent
        }

        // FLAG_UPDATE_CURRENT makes a later notification for the same endpoint replace the extras
        // of the earlier pending intent; FLAG_IMMUTABLE stops the receiving side from altering the
        // intent.
        val pendingIntent = PendingIntent.getActivity(context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val deleteIntent = Intent(context, NotificationDeleteReceiver::class.java)
        deleteIntent.putExtra("notificationType", NotificationType.ACL)
        deleteIntent.putExtra("endpointId", endpointId)
        // Reusing requestCode does not clash with the content intent, because Android keys
        // activity and broadcast pending intents separately; the receiver gets the type and
        // endpoint id when the user dismisses the notification.
        val pendingDeleteIntent = PendingIntent.getBroadcast(context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Grouping by endpoint id keeps each camera's notifications in their own group, and
        // auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.ic_smarter_ai_logo)
            .setTicker(notificationTitle)
            .setContentTitle(notificationTitle)
            .setContentText(message)
            .setGroupSummary(false)
            .setGroup(endpointId)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDeleteIntent(pendingDeleteIntent)
        notification = builder.build()
        notification?.flags = notification!!.flags or Notification.FLAG_AUTO_CANCEL
    }

    private fun showNotification() {
        // The number is passed to AppNotificationManager as the notification id, the same one hide
        // clears.
        val requestCode = StringToIntMapper.get(ACL_REQUEST_CODE_PREFIX + endpointId) as Int
        val appNotificationManager = AppNotificationManager.get()
        appNotificationManager.notify(requestCode, NotificationType.ACL, notification)
    }

    /**
     * Removes this endpoint's notification by recomputing its number from the same prefix; the
     * stored report time is left in place.
     */
    fun hide(endpointId: String) {
        logger.log("hide >> id >> $endpointId")
        val requestCode = StringToIntMapper.get(ACL_REQUEST_CODE_PREFIX + endpointId)
        val appNotificationManager = AppNotificationManager.get()
        appNotificationManager.clear(requestCode)
    }
}
