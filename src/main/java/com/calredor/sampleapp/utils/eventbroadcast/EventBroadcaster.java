/*
 * Keeps one shared, lazily created broadcaster that holds receivers through soft references.
 * Receivers join with addObserver and leave with removeObserver. notifyAllObservers hands an event
 * type and message to every receiver that has not been collected. Each delivery is posted to the
 * UI handler, so it runs later on that handler's thread.
 */
package com.calredor.sampleapp.utils.eventbroadcast;

import com.calredor.sampleapp.base.OnMessageReceiver;
import com.calredor.sampleapp.utils.AppUtils;
import com.smarter.ai.toolbox.HandlerServer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventBroadcaster
{

    /**
     * Soft references let a receiver be collected without calling removeObserver. Cleared entries
     * stay in the list until the next removeObserver call, because notifying skips them but never
     * removes them.
     */
    private List<SoftReference<OnMessageReceiver>> observers = new ArrayList<SoftReference<OnMessageReceiver>>();
    private static  EventBroadcaster instance;

    /**
     * The broadcaster is built on the first call, and every later caller shares the same observer
     * list.
     */
    public static EventBroadcaster getInstance()
    {
        if (instance ==null)
            instance = new EventBroadcaster();
        return instance;
    }

    public void removeObserver(OnMessageReceiver toBeRemovedObserver)
    {

        // Matching is by identity, so every entry for the given receiver is removed. Removing
        // through the iterator keeps the loop valid while the list shrinks.
        Iterator<SoftReference<OnMessageReceiver>> iterator = this.observers.listIterator();
        while(iterator.hasNext())
        {
            SoftReference<OnMessageReceiver> observer =iterator.next();
            // Also drops references whose observer has already been collected
            if (observer.get() == toBeRemovedObserver || observer.get() == null)
            {
                iterator.remove();
            }
        }
    }

    /**
     * Nothing checks for duplicates, so a receiver added twice gets each event twice.
     */
    public void addObserver(OnMessageReceiver observer)
    {
        observers.add(new SoftReference(observer));
    }

    public void notifyAllObservers(AppUtils.RESPONSE eventType, String message)
    {
        Iterator<SoftReference<OnMessageReceiver>> iterator = this.observers.listIterator();
        while (iterator.hasNext())
        {
            SoftReference<OnMessageReceiver> messageObserver = iterator.next();
            OnMessageReceiver receiver = messageObserver.get();
            if (receiver != null)
            {
                // Delivery is asynchronous, so this method returns before any receiver has handled
                // the event.
                HandlerServer.getUiHandler().post(() -> receiver.update(eventType, message));
            }
        }
    }
}
