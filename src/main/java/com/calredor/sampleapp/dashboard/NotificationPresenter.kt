/*
 * Maps notification tap actions to listener calls that open the ACL list or the vision timeline.
 */
package com.calredor.sampleapp.dashboard

import android.content.Intent

class NotificationPresenter(private val listener: NotificationPresenterListener) {
    fun handleNotificationAction(action: String, intent: Intent) {
        // Any other action string matches no branch and does nothing.
        when(action) {
            "notificationPresenceTapped" -> {
                listener.showAclList()
            }
            "notificationVisionTapped" -> {
                listener.showVisionTimeLine()
            }
        }
    }
}
