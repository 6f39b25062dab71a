/*
 * Watches for a camera that goes silent during onboarding. Each pushed signal sets a deadline, 30
 * s normally or 120 s for slow steps, and a never-ending countdown ticking every 5 s compares the
 * clock with it. A waiting-for-onboarding signal clears the deadline and pauses the check. start
 * must be called before any tick happens, and stop cancels the ticks.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.os.CountDownTimer;
import android.util.Log;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;

class NoResponseTimer {
    private static final long COUNTDOWN_INTERVAL = 5000;
    private static final long DEFAULT_TIMEOUT_TIME = 30000;
    private static final long LARGE_RESPONSE_TIME_SIGNAL_TIMEOUT_TIME = 120000;

    private NoResponseListener noResponseListener;
    private boolean isWaitingForOnboarding = true;
    private CalreDorCameraSignal previousNotificationSignal = null;
    private volatile long requestTimeoutTime;
    /**
     * Long.MAX_VALUE makes the countdown effectively endless, so onTick is the only callback that
     * matters.
     */
    private CountDownTimer timer = new CountDownTimer(Long.MAX_VALUE, COUNTDOWN_INTERVAL) {
        @Override
        public void onTick(long l) {
            if (isWaitingForOnboarding) {
                Log.i("NoResponseTimer", "Waiting for onboarding");
            } else if (System.currentTimeMillis() > requestTimeoutTime) {
                noResponseListener.onNoResponseFromCamera();
            } else {
                Log.i("NoResponseTimer", "No handled event");
            }
        }

        @Override
        public void onFinish() {
            Log.i("NoResponseTimer", "onFinish()");
        }
    };

    NoResponseTimer(NoResponseListener listener) {
        this.noResponseListener = listener;
    }

    public synchronized void start() {
        timer.start();
    }

    public synchronized void stop() {
        timer.cancel();
    }

    void pushOnboardNotificationEvent(CalreDorCameraSignal signal) {
        if (previousNotificationSignal != null && previousNotificationSignal == signal) {
            Log.e("NoResponseTimer", "Same signal received : " + signal.name());
            return;
        }
        previousNotificationSignal = signal;
        if (signal == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING) {
            isWaitingForOnboarding = true;
            // The zero value is never compared, because the waiting flag skips the deadline check.
            requestTimeoutTime = 0;
        } else if (isLargeResponseTimeRequiringSignal(signal)) {
            // Example: a signal arriving at time T gives a deadline of T+120000, so the first tick
            // after T+120 s reports no response.
            requestTimeoutTime = System.currentTimeMillis() + LARGE_RESPONSE_TIME_SIGNAL_TIMEOUT_TIME;
            isWaitingForOnboarding = false;
        } else {
            requestTimeoutTime = System.currentTimeMillis() + DEFAULT_TIMEOUT_TIME;
            isWaitingForOnboarding = false;
        }
    }

    private boolean isLargeResponseTimeRequiringSignal(CalreDorCameraSignal signal) {
        return 
                signal == CalreDorCameraSignal.INDICATE_WIFI_SET_IN_PROGRESS ||
                        signal == CalreDorCameraSignal.INDICATE_DEVICE_CONNECTIVITY_CHECK_IN_PROGRESS ||
                        signal == CalreDorCameraSignal.INDICATE_NO_OP ||
                        signal == CalreDorCameraSignal.INDICATE_APP_COLLECTING_LOG;
    }
}
