/*
 * Onboards a camera over an RFCOMM socket to the serial port service. The camera sends one
 * CalreDorCameraSignal name per line; the app writes the onboard data as the text
 * "ssid\npassword\nuserId\npairingKey\n", as over GATT. A reader thread connects and reads; writes
 * go out on the Executor thread. Listener calls are handed to Gui.get().run.
 */
package com.calredor.pairing.bluetooth.onboarder.rfcomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardData;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardTask;
import com.calredor.pairing.bluetooth.onboarder.events.BluetoothConnectionEvent;
import com.calredor.pairing.bluetooth.onboarder.events.CameraConnectivityEventHook;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardSdkEvent;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

class RfcommCameraOnboardTask extends CameraOnboardTask {
    /**
     * The well-known Serial Port Profile service UUID, used to look up the camera's RFCOMM
     * channel.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private TaggedLogger logger = new TaggedLogger("RfcommCameraOnboardTask");
    /**
     * Volatile because the reader thread assigns it, while closeCameraConnection and the Executor
     * write job read it from other threads.
     */
    private volatile BluetoothSocket socket;
    /**
     * Closing the socket makes the reader's blocking call throw. This flag lets the catch block
     * skip its own Disconnected or FailedToConnect event, because closeCameraConnection already
     * reports CloseByUser.
     */
    private volatile boolean isClosedByUser = false;
    /**
     * Read and written only on the reader thread. It starts as null, so the first valid signal
     * always passes the repeat check.
     */
    private CalreDorCameraSignal previousSignal;

    RfcommCameraOnboardTask(CalreDorCamera calreDorCamera) {
        super(calreDorCamera);
    }

    @Override
    public void start() {
        // Cleared on each start so that a restart after closeCameraConnection reports its own
        // failures again.
        isClosedByUser = false;
        // A new thread per start keeps the blocking connect and readLine calls off the caller's
        // thread.
        new Thread(this::connectAndRead).start();
    }

    private void connectAndRead() {
        boolean connected = false;
        // Holds the socket this run opened, so the catch block closes that socket even if a later
        // start has reassigned the socket field.
        BluetoothSocket current = null;
        try {
            dispatchConnectionEvent(BluetoothConnectionState.Connecting);
            socket = current = BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(calreDorCamera.getBluetoothAddress())
                    .createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            socket.connect();
            // This flag picks the event reported on failure. For example, if connect throws,
            // connected is false and FailedToConnect is sent; if readLine fails after Connected,
            // Disconnected is sent.
            connected = true;
            dispatchConnectionEvent(BluetoothConnectionState.Connected);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine blocks until a full line arrives. trim removes spaces and the carriage
            // return of CRLF endings before the name is matched.
            while ((line = reader.readLine()) != null) {
                dispatchSignal(line.trim());
            }
            // An end of stream is turned into an exception so that it goes through the same
            // close-and-report path as a read failure, and ends as Disconnected.
            throw new IOException("stream closed by camera");
        } catch (IOException | SecurityException e) {
            logger.error(e);
            if (current != null) {
                try {
                    current.close();
                } catch (IOException closeError) {
                    logger.error(closeError);
                }
            }
            if (!isClosedByUser) {
                dispatchConnectionEvent(connected ? BluetoothConnectionState.Disconnected : BluetoothConnectionState.FailedToConnect);
            }
        }
    }

    private void dispatchSignal(String name) {
        CalreDorCameraSignal signal;
        try {
            // valueOf needs an exact, case-sensitive constant name. An unknown line is logged and
            // dropped without touching previousSignal.
            signal = CalreDorCameraSignal.valueOf(name);
        } catch (IllegalArgumentException e) {
            logger.error("unknown signal " + name);
            return;
        }
        // Only consecutive repeats are dropped. For example, with suppression on, the lines A, A,
        // B, A dispatch A, B, A.
        if (suppressRepeatedEvents && signal == previousSignal) {
            return;
        }
        previousSignal = signal;
        if (onboardEventListener != null) {
            Gui.get().run(() -> onboardEventListener.onOnboardCameraEvent(signal));
        }
    }

    @Override
    public void pushOnboardData(CameraOnboardData onboardData) {
        // Fields are joined with newlines, and a field left unset is written as the text null.
        String payload = onboardData.getWifiSsid() + "\n"
                + onboardData.getWifiPassword() + "\n"
                + onboardData.getUserId() + "\n"
                + onboardData.getPairingKey() + "\n";
        // The write runs later on the Executor thread and uses the socket this task opened, so
        // call this after the Connected event.
        Executor.ex(() -> {
            try {
                dispatchSdkEvent(OnboardSdkEvent.OnboardDataWriteStart);
                socket.getOutputStream().write(payload.getBytes(StandardCharsets.UTF_8));
                socket.getOutputStream().flush();
                // WriteEnd is sent only after the flush succeeds. On an IOException, listeners
                // have seen only WriteStart and the error is just logged.
                dispatchSdkEvent(OnboardSdkEvent.OnboardDataWriteEnd);
            } catch (IOException e) {
                logger.error(e);
            }
        });
    }

    @Override
    public void closeCameraConnection() {
        // This is set before the close so that the reader thread, woken by the close, already sees
        // it and skips its own event.
        isClosedByUser = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            logger.error(e);
        }
        // CloseByUser is reported even when no socket was ever opened.
        dispatchConnectionEvent(BluetoothConnectionState.CloseByUser);
    }

    private void dispatchConnectionEvent(BluetoothConnectionState state) {
        // The hook calls its listeners right away on the current thread, either the reader thread
        // or the caller of closeCameraConnection, while this task's own listener is handed to the
        // UI thread.
        CameraConnectivityEventHook.post(calreDorCamera, state);
        if (bluetoothConnectionEventListener != null) {
            // Uses the one-argument constructor, so the status code is always 0 on this transport.
            Gui.get().run(() -> bluetoothConnectionEventListener.onConnectionEvent(new BluetoothConnectionEvent(state)));
        }
    }

    private void dispatchSdkEvent(OnboardSdkEvent event) {
        if (onboardEventListener != null) {
            Gui.get().run(() -> onboardEventListener.onOnboardSdkEvent(event));
        }
    }
}
