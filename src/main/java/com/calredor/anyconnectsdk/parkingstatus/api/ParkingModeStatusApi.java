/*
 * Lazily created singleton that subscribes to the parking-mode status topic on ReceiveMessageApi
 * and forwards each received message to every registered ParkingModeStatusEventListener. The
 * constructor also registers with ApiLifecycleController. When onLifeFinished arrives, it
 * unsubscribes and drops the singleton, so the next get() builds a new instance that subscribes
 * again with an empty listener list.
 */
package com.calredor.anyconnectsdk.parkingstatus.api;

import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleController;
import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleObserver;
import com.calredor.anyconnectsdk.message.MessageListener;
import com.calredor.anyconnectsdk.message.ReceiveMessageApi;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

public class ParkingModeStatusApi implements ApiLifecycleObserver, MessageListener {
    private static final String PARKING_MODE_STATUS_TOPIC = "com.calredor.event.parking.status";
    private static volatile ParkingModeStatusApi api;
    private TaggedLogger logger = new TaggedLogger("ParkingModeStatusApi");
    private List<ParkingModeStatusEventListener> listeners = new ArrayList<>();

    private ParkingModeStatusApi() {
        ApiLifecycleController.subscribe(this);
        ReceiveMessageApi.get().subscribeForMessage(PARKING_MODE_STATUS_TOPIC, this);
    }

    public static ParkingModeStatusApi get() {
        if (api == null) {
            synchronized (ParkingModeStatusApi.class) {
                if (api == null) {
                    api = new ParkingModeStatusApi();
                }
            }
        }
        return api;
    }

    public void listenForParkingModeEvents(ParkingModeStatusEventListener listener) {
        listeners.add(listener);
    }

    public void stopListening(ParkingModeStatusEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLifeFinished() {
        ReceiveMessageApi.get().unsubscribeForMessage(this);
        api = null;
    }

    @Override
    public void onMessageReceived(String topic, String message) {
        // The indexed loop re-reads size() on each pass, so a listener added during dispatch is
        // called in the same pass and no ConcurrentModificationException is thrown.
        for (int i = 0; i < listeners.size(); i++) {
            ParkingModeStatusEventListener listener = listeners.get(i);
            listener.onParkingModeEvent(topic, message);
        }
    }

    @Override
    public void onError(Exception e) {
        // Message-delivery errors are only logged; no listener is told about them.
        logger.error(e);
    }
}
