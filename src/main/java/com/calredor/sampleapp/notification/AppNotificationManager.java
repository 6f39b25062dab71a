/*
 * Posts the app's Android notifications through one shared instance, and keeps a bounded queue of
 * the ACL and Event notifications currently shown so that an Event group summary can be posted and
 * cancelled alongside them. initialize must run first, because it fetches the system
 * NotificationManager and builds the summary; prepareNotificationChannel then creates a channel
 * for each type. notify queues ACL and Event ids before posting, and clear dequeues and cancels
 * them; other types are posted without being queued. The public methods that change the queue are
 * synchronized on the instance, so queue updates do not interleave.
 */
package com.calredor.sampleapp.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

public class AppNotificationManager {

    private final TaggedLogger logger = new TaggedLogger("AppNotificationManager");
    /**
     * Created lazily by get(), which is synchronized on the class, so concurrent first calls still
     * produce a single instance.
     */
    private static AppNotificationManager instance = null;
    /**
     * When the queue already holds this many entries, notify evicts the oldest before adding, so
     * the queue never grows past 20.
     */
    private static final int MAX_NOTIFICATION_QUEUE_SIZE = 20;

    private int eventSummaryNotificationId = 50001;
    private Notification eventSummaryNotification;

    private NotificationManager notificationManager;
    /**
     * Oldest entry first: entries are appended at the end and eviction takes index 0. Each id
     * appears at most once, because notify clears an id before re-adding it.
     */
    private final List<NotificationData> notificationQueue = new ArrayList<>(MAX_NOTIFICATION_QUEUE_SIZE);

    public static synchronized AppNotificationManager get() {
        if (null == instance) {
            instance = new AppNotificationManager();
        }
        return instance;
    }

    private AppNotificationManager() {

    }

    /**
     * Must be called before any other instance method, since notificationManager stays null until
     * then.
     */
    public void initialize(Context context) {
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        prepareEventSummaryNotification(context);
    }

    public void prepareNotificationChannel(NotificationType notificationType) {
        logger.log("prepareNotificationChannel() >> " + notificationType);
        /*
         * Notification channels exist only on API 26+
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationType == NotificationType.ACL) {
                CharSequence channelName = Supplier.getString(R.string.acl_notification_channel_name);
                String channelDescription = Supplier.getString(R.string.acl_channel_description);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // This channel id is also the channel of the summary notification built in
                // prepareEventSummaryNotification.
                NotificationChannel channel = new NotificationChannel("notification_acl", channelName, importance);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
            }else if (notificationType == NotificationType.Event) {
                CharSequence channelName = Supplier.getString(R.string.event_notification_channel_name);
                String channelDescription = Supplier.getString(R.string.event_channel_description);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("notification_vision", channelName, importance);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
            }
            else if (notificationType == NotificationType.STREAM) {
                CharSequence channelName = Supplier.getString(R.string.stream_notification_channel_name);
                String channelDescription = Supplier.getString(R.string.stream_channel_description);
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel("notification_stream_low", channelName, importance);
                channel.setDescription(channelDescription);
                notificationManager.createNotificationChannel(channel);
            } else {
                // Group and UNKNOWN reach this branch, because they have no channel.
                logger.error("Cannot create channel. Unknown notification type");
            }
        }
    }

    /**
     * For ACL and Event, the id is first removed from the queue and cancelled, then re-appended at
     * the end, so reposting an id moves it to the newest position. Example: with ids 1, 2 and 3
     * queued, notify(1, ...) leaves the queue as 2, 3, 1.
     */
    public synchronized void notify(int NotificationId, NotificationType notificationType, Notification notification) {
        if (notificationType == NotificationType.ACL || notificationType == NotificationType.Event) {
            clear(NotificationId);
            removeLastNotificationOnQueueSizeOverflow();
            notificationQueue.add(new NotificationData(NotificationId, notificationType));
            // Runs after the add, so an Event notification that is the only queued Event brings up
            // the summary before the Event notification itself is posted.
            checkAndShowEventSummaryNotification();
        }
        notificationManager.notify(NotificationId, notification);
    }

    /**
     * Posts the summary only when exactly one Event entry is queued. A queue going from 0 to 1
     * Events posts it; going from 1 to 2 does not post it again.
     */
    private void checkAndShowEventSummaryNotification() {
        int eventCount = 0;
        for (int i = 0; i < notificationQueue.size(); i++) {
            if (notificationQueue.get(i).getNotificationType() == NotificationType.Event) {
                eventCount++;
            }
        }
        if (eventCount == 1) {
            notificationManager.notify(eventSummaryNotificationId, eventSummaryNotification);
        }
    }

    /**
     * Cancels the summary only once no Event entry is left in the queue.
     */
    private void checkAndHideEventSummaryNotification() {
        for (int i = 0; i < notificationQueue.size(); i++) {
            if (notificationQueue.get(i).getNotificationType() == NotificationType.Event) {
                return;
            }
        }
        notificationManager.cancel(eventSummaryNotificationId);
    }

    /**
     * With 20 entries queued, the one at index 0 (the oldest) is cleared, which also cancels its
     * notification on screen and makes room for the new entry.
     */
    private synchronized void removeLastNotificationOnQueueSizeOverflow() {
        if (notificationQueue.size() >= MAX_NOTIFICATION_QUEUE_SIZE) {
            clear(notificationQueue.get(0).getNotificationId());
        }
    }

    public synchronized void clear(int notificationId) {
        // Iterates from the end so that removing an element does not shift indices the loop has
        // not yet visited.
        for ( int i = notificationQueue.size() - 1; i >= 0; i-- ) {
            if(notificationId == notificationQueue.get(i).getNotificationId()) {
                notificationQueue.remove(i);
            }
        }
        checkAndHideEventSummaryNotification();
        // Cancels the notification even when the id was not queued, so STREAM notifications are
        // removed through this same method.
        notificationManager.cancel(notificationId);
    }

    /**
     * Cancels all of the app's notifications and empties notificationQueue, and on API 26+ deletes
     * the two named channels.
     */
    public synchronized void clearAll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel("notification_ota");
            notificationManager.deleteNotificationChannel("notification_parking_status");
        }

        notificationManager.cancelAll();
        notificationQueue.clear();
    }

    /**
     * Built once, during initialize, and reused each time the summary is posted; it is the group
     * summary for the "vision_notif_content:" group.
     */
    private void prepareEventSummaryNotification(Context context) {
        eventSummaryNotification = new NotificationCompat.Builder(context, "notification_vision")
                .setContentTitle(Supplier.getString(R.string.events))
                .setSmallIcon(R.drawable.ic_smarter_ai_logo)
                .setGroup("vision_notif_content:")
                .setGroupSummary(true)
                .build();
    }

}
