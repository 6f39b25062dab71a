/*
 * Drives Bluetooth LE onboarding of a camera over GATT. It connects to the camera's address and
 * turns GattOperationApi callbacks into connection and onboarding events. It sends Wi-Fi
 * credentials and log acknowledgements through GattOnboardDataSender, which shares the same
 * GattOperationApi. Each indication is parsed and checked against the previous event and log; then
 * either another indication read or the next queued write is issued, so reads and writes take
 * turns. All listener calls are handed to Gui.get().run, and isConnectionClosed stops further
 * reads after a write once the connection has been closed.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardData;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardTask;
import com.calredor.pairing.bluetooth.onboarder.MalformedSignalDataException;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEvent;
import com.calredor.pairing.bluetooth.onboarder.events.CameraConnectivityEventHook;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEvent;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;
import com.calredor.pairing.bluetooth.onboarder.state.CameraOnboardState;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.TaggedLogger;

public class GattCameraOnboardTask extends CameraOnboardTask {
    private TaggedLogger logger = new TaggedLogger("GattCameraOnboardTask");
    private GattOperationApi gattOperationApi;
    private GattOnboardDataSender onboardDataSender;

    /**
     * Starts true, so a write callback before start() issues no read. establishGattConnection
     * clears it, and only a successful closeGattConnection sets it again.
     */
    private boolean isConnectionClosed = true;

    /**
     * Last dispatched log. A new log with the same sequence number is neither dispatched nor
     * acknowledged again.
     */
    private GattOnboardLog previousOnboardLog;
    private GattOnboardEvent previousEvent = null;
    /**
     * Only read and written inside the Gui.get().run lambda of dispatchGattOnboardLog. A sequence
     * number of 0 means no log has been seen yet.
     */
    private long previousSessionId = 0;
    private int previousSequenceNumber = 0;

    GattCameraOnboardTask(CalreDorCamera calreDorCamera) {
        super(calreDorCamera);
        HandlerServer.initialize();
        gattOperationApi = new GattOperationApi(operationApiListener);
        onboardDataSender = new GattOnboardDataSender(gattOperationApi);
    }

    @Override
    public void start() {
        // The listener is attached before the checks below, so it is set even when start() throws.
        onboardDataSender.setOnboardEventListener(gattOnboardEventListener);

        if (context == null) {
            throw new IllegalStateException("cannot start low energy onboarding without context");
        }

        if (calreDorCamera.getBluetoothAddress() == null) {
            throw new IllegalStateException("cannot onboard a camera not having bluetooth address");
        }

        logger.log("started connecting");
        // Clears any earlier connection and its queued writes before a new connect. The result is
        // ignored, so connecting goes ahead even if the close reports failure.
        closeGattConnection();
        establishGattConnection();
    }

    @Override
    public void closeCameraConnection() {
        // CloseByUser is dispatched only when the API reports the connection closed. On failure,
        // no event is sent and isConnectionClosed keeps its value.
        if (closeGattConnection()) {
            dispatchConnectionEvent(new BluetoothConnectionEvent(BluetoothConnectionState.CloseByUser));
        } else {
            logger.error("closeGattConnection() failed!");
        }
    }

    private boolean closeGattConnection() {
        if (gattOperationApi.closeConnection()){
            isConnectionClosed = true;
            // Drops writes prepared for the old connection so they are not sent on the next one.
            onboardDataSender.clearQueue();
            return true;
        }

        return false;
    }

    @Override
    public void pushOnboardData(CameraOnboardData onboardData) {
        // Every field ends with a newline, including the last. For example, ssid "Home", password
        // "pw", user "u1" and key "k" give "Home\npw\nu1\nk\n".
        String payload =
                onboardData.getWifiSsid() + "\n"
                + onboardData.getWifiPassword() + "\n"
                + onboardData.getUserId() + "\n"
                + onboardData.getPairingKey() + "\n";

        logger.log("sending onboardData to camera");
        onboardDataSender.prepareWifiPairingData(payload);
    }

    private void establishGattConnection() {
        logger.log("establishGattConnection()");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The address was checked for null in start().
        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(calreDorCamera.getBluetoothAddress());

        if (context != null) {
            dispatchConnectionEvent(new BluetoothConnectionEvent(BluetoothConnectionState.Connecting));
            // Cleared before connectToGatt, so write callbacks from the new connection go on to
            // read indications.
            isConnectionClosed = false;
            gattOperationApi.connectToGatt(context, bluetoothDevice);
        } else {
            logger.error("Context is null");
        }
    }


    private GattOperationApiListener operationApiListener = new GattOperationApiListener() {
        @Override
        public void onConnected() {
            dispatchConnectionEvent(new BluetoothConnectionEvent(BluetoothConnectionState.Connected));
        }

        @Override
        public void onConnectionFailed() {
            dispatchConnectionEvent(new BluetoothConnectionEvent(BluetoothConnectionState.FailedToConnect));
        }

        @Override
        public void onDisconnected(int status) {
            dispatchConnectionEvent(new BluetoothConnectionEvent(BluetoothConnectionState.Disconnected, status));
        }

        @Override
        public void onIndicatorMessageReceived(byte[] data) {
            // Parsing comes first, so a log acknowledgement queued during parsing is sent from
            // this same callback.
            parseAndDispatchOnboardEvent(data);

            // Nothing queued to send: keep reading indications.
            if (onboardDataSender.isQueueEmpty()) {
                gattOperationApi.readIndicationMessage();
            }
            // Otherwise send the next queued write.
            else {
                onboardDataSender.dispatchWriteEventFromQueue();
            }
        }

        @Override
        public void onWriteSuccess() {
            if (!isConnectionClosed) {
                // Continues the read/write cycle after each write, but only while the connection
                // is open.
                gattOperationApi.readIndicationMessage();
            }
        }
    };

    private void parseAndDispatchOnboardEvent(byte[] data) {
        try {
            // The same bytes are parsed twice, once for the event and once for an optional log. A
            // MalformedSignalDataException is only logged, so nothing is dispatched or
            // acknowledged, yet the caller still issues the next read or write.
            GattOnboardEvent event = GattCameraSignalParser.parseEvent(data);
            GattOnboardLog onboardLog = GattCameraSignalParser.parseLogData(data);

            logger.log(event.toString());
            if (!shouldSkipEvent(event)) {


                // Lets the credentials be sent again once the camera is again waiting for
                // onboarding.
                if ( event.getNotificationSignal() == CalreDorCameraSignal.INDICATE_WAITING_FOR_ONBOARDING) {
                    // camera waits for onboarding again, allow wifi credentials to be sent again
                    gattOperationApi.setWifiCredentialSent(false);
                }
                dispatchGattOnboardCameraEvent(event);
                previousEvent = event;

                // For failure or onboarded end signals, unless the state is ReadyToOnboard, an
                // extra INDICATE_APP_COLLECTING_LOG event with the same states follows. This
                // happens only when the indication carried a log.
                if (isIndicatingProcessEndState(event.getNotificationSignal()) && event.getOnboardState() != CameraOnboardState.ReadyToOnboard) {
                    if (onboardLog != null) {
                        dispatchGattOnboardCameraEvent(new GattOnboardEvent(CalreDorCameraSignal.INDICATE_APP_COLLECTING_LOG, event.getOnboardState(), event.getConnectivityState()));
                    }
                }
            }

            // Handled even when the event itself was skipped as a repeat.
            if (onboardLog != null) {
                if (!shouldSkipOnboardLog(onboardLog)) {
                    dispatchGattOnboardLog(onboardLog);
                    previousOnboardLog = onboardLog;
                    onboardDataSender.prepareLogAckData(onboardLog.getSequenceNumber());
                } else {
                    logger.log("skipped");
                }
            } else {
                logger.log("log is null");
            }
        } catch (MalformedSignalDataException e) {
            logger.error(e);
            e.printStackTrace();

        }
    }

    private boolean shouldSkipEvent(GattOnboardEvent currentEvent) {
        // A null previousEvent is only dereferenced when suppression is on, and this check returns
        // first in that case. When suppression is off, the short-circuit below returns false. For
        // example, two indications with equal state, signal and connectivity skip the second, and
        // previousEvent stays unchanged.
        if (suppressRepeatedEvents && previousEvent == null) {
            return false;
        }
        return suppressRepeatedEvents &&
                previousEvent.getOnboardState() == currentEvent.getOnboardState() &&
                previousEvent.getNotificationSignal() == currentEvent.getNotificationSignal() &&
                previousEvent.getConnectivityState() == currentEvent.getConnectivityState();
    }

    private boolean shouldSkipOnboardLog(GattOnboardLog current) {
        if (previousOnboardLog == null) {
            return false;
        }

        // Only compares with the last dispatched log. Sequence 5 then 5 skips the second, while 5,
        // 6, 5 dispatches all three.
        return previousOnboardLog.getSequenceNumber() == current.getSequenceNumber();
    }


    private void dispatchConnectionEvent(BluetoothConnectionEvent bluetoothConnectionEvent) {
        // The hook is posted whether or not a listener is attached.
        CameraConnectivityEventHook.post(calreDorCamera, bluetoothConnectionEvent.getBluetoothConnectionState());
        if (bluetoothConnectionEventListener != null) {
            Gui.get().run(() -> {
                bluetoothConnectionEventListener.onConnectionEvent(bluetoothConnectionEvent);
            });
        } else {
            logger.log("no dispatch event listener attached on the bridge");
        }
    }

    private void dispatchGattOnboardCameraEvent(GattOnboardEvent onboardEvent) {
        if (gattOnboardEventListener != null) {
            Gui.get().run(() -> {
                gattOnboardEventListener.onOnboardCameraEvent(onboardEvent);
            });
        } else {
            logger.log("no dispatch gatt event listener attached on the bridge");
        }
    }

    private void dispatchGattOnboardLog(GattOnboardLog onboardLog) {
        if (gattOnboardEventListener != null) {
            Gui.get().run(() -> {
                // Adds a session header whenever the session id differs from the last one,
                // including on the first log unless its session id is 0.
                if (onboardLog.getSessionId() != previousSessionId) {
                    gattOnboardEventListener.onReceiveOnboardLog("\nLog for session : " + onboardLog.getSessionId() + "\n");
                }

                // Reports the packets strictly between the two. Previous 3 and current 7 print "Missed : 3 packets".
                // No note is printed when nothing was seen before or when the sequence goes
                // backwards.
                if (onboardLog.getSequenceNumber() - previousSequenceNumber > 1 && previousSequenceNumber != 0) {
                    gattOnboardEventListener.onReceiveOnboardLog("\nMissed : " + (onboardLog.getSequenceNumber() - previousSequenceNumber - 1) + " packets\n");
                }
                previousSequenceNumber = onboardLog.getSequenceNumber();

                gattOnboardEventListener.onReceiveOnboardLog(onboardLog.getLogData());
                previousSessionId = onboardLog.getSessionId();
            });
        } else {
            logger.log("no dispatch gatt event listener attached on the bridge");
        }
    }

    /**
     * Signals after which the camera's onboarding attempt has ended, with either success or
     * failure.
     */
    private boolean isIndicatingProcessEndState(CalreDorCameraSignal event) {
        return  event == CalreDorCameraSignal.INDICATE_PAIRING_FAILED ||
                event == CalreDorCameraSignal.INDICATE_WIFI_SET_FAILED ||
                event == CalreDorCameraSignal.INDICATE_PARSING_FAILED ||
                event == CalreDorCameraSignal.INDICATE_DEVICE_ONBOARDED;
    }
}
