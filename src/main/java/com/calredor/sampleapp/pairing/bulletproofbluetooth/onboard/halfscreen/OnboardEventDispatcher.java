/*
 * Runs a worker thread that drains a fair queue of onboarding events, with capacity 1024, and
 * hands each to the listener method matching its type. post may be called from any thread and
 * blocks when the queue is full. After the first camera signal (an CalreDorCameraSignal or
 * GattOnboardEvent) arrives, the loop sleeps one second before each take, so events go out at most
 * one per second. terminate ends the loop.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.util.Log;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEvent;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEvent;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardSdkEvent;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.concurrent.ArrayBlockingQueue;

class OnboardEventDispatcher extends Thread {

    private static final int EVENT_DISPATCH_DELAY = 1000;

    private OnboardEventDispatchListener listener;
    private ArrayBlockingQueue<Object> onboardEventQueue = new ArrayBlockingQueue<Object>(1024, true);
    private boolean isRunning;
    private boolean isAnyCameraSignalArrived = false;
    private TaggedLogger logger = new TaggedLogger("OnboardEventDispatcher");

    OnboardEventDispatcher(OnboardEventDispatchListener listener) {
        this.listener = listener;
    }

    void post(Object signal) {
        try {
            if ((signal instanceof CalreDorCameraSignal) || (signal instanceof GattOnboardEvent)) {
                // Only camera signals turn on pacing; SDK and Bluetooth connection events posted
                // before any camera signal go out without delay.
                isAnyCameraSignalArrived = true;
            }
            onboardEventQueue.put(signal);
        } catch (InterruptedException e) {
            logger.error("Failed to push signal to dispatch queue");
            logger.error(e);
        }
    }

    @Override
    public synchronized void start() {
        // Set before the thread starts so that the first check in run sees true; a Thread can be
        // started only once.
        isRunning = true;
        super.start();
    }

    void terminate() {
        isRunning = false;
        // Interrupting wakes a blocked sleep or take; the loop then sees isRunning false and
        // exits.
        interrupt();
    }

    @Override
    public void run() {
        while (isRunning) {
            try {
                if (isAnyCameraSignalArrived) {
                    Thread.sleep(EVENT_DISPATCH_DELAY);
                } else {
                    Log.i("EventDispatcher", "Onboard credential not sent");
                }
                Object onboardEvent = onboardEventQueue.take();
                dispatchOnboardEvent(onboardEvent);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        logger.log("Dispatch thread terminated");
    }

    private void dispatchOnboardEvent(Object onboardEvent) {
        // The type check and the listener call are passed to Gui.get().run as one task; an event
        // whose type matches no branch is logged and dropped.
        Gui.get().run(() -> {
            if (onboardEvent instanceof CalreDorCameraSignal) {
                listener.onOnboardRfcommEventDispatch((CalreDorCameraSignal) onboardEvent);
            } else if (onboardEvent instanceof GattOnboardEvent) {
                listener.onOnboardGattEventDispatch((GattOnboardEvent) onboardEvent);
            } else if (onboardEvent instanceof OnboardSdkEvent) {
                listener.onCameraSdkEventDispatch((OnboardSdkEvent) onboardEvent);
            } else if (onboardEvent instanceof BluetoothConnectionEvent) {
                listener.onBluetoothConnectionEventDispatch((BluetoothConnectionEvent) onboardEvent);
            } else {
                logger.error("Unknown event. Ignoring dispatch");
            }
        });
    }

    private boolean isIndicateWaitingForOnboarding(Object object) {
        if (object instanceof CalreDorCameraSignal) {
            return ((CalreDorCameraSignal) object) == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING;
        } else if (object instanceof GattOnboardEvent) {
            return ((GattOnboardEvent) object).getNotificationSignal()
                    == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING;
        } else {
            return false;
        }
    }
}
