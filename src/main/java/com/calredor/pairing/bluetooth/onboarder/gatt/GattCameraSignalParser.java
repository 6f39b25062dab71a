/*
 * Reads the value of the camera's indication characteristic. Format (all integers big-endian):
 *   byte 0       signal: ordinal of CalreDorCameraSignal (0 INDICATE_ONBOARDING_NOT_READY ...
 *                18 INDICATE_NO_OP, in the enum's order)
 *   byte 1       onboard state: ordinal of CameraOnboardState (0 Unknown, 1 NotReady,
 *                2 ReadyToOnboard, 3 OnboardCompleted)
 *   byte 2       connectivity state: ordinal of CameraConnectivityState (0 Unknown, 1 Connected,
 *                2 NotConnected)
 *   then, only when the indication carries a log:
 *   bytes 3-10   log session id (long)
 *   bytes 11-14  log sequence number (int, from 1)
 *   bytes 15-    log text, UTF-8
 * So a value is either exactly 3 bytes or at least 15. What the app writes back is described in
 * GattOnboardDataSender.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;
import com.calredor.pairing.bluetooth.onboarder.MalformedSignalDataException;
import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEvent;
import com.calredor.pairing.bluetooth.onboarder.state.CameraConnectivityState;
import com.calredor.pairing.bluetooth.onboarder.state.CameraOnboardState;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

class GattCameraSignalParser {
    private static final int EVENT_LENGTH = 3;
    private static final int LOG_HEADER_LENGTH = EVENT_LENGTH + 8 + 4;

    static GattOnboardEvent parseEvent(byte[] data) throws MalformedSignalDataException {
        checkLength(data);
        return new GattOnboardEvent(
                valueAt(CalreDorCameraSignal.values(), data[0]),
                valueAt(CameraOnboardState.values(), data[1]),
                valueAt(CameraConnectivityState.values(), data[2]));
    }

    /**
     * Returns null when the indication carries no log.
     */
    static GattOnboardLog parseLogData(byte[] data) throws MalformedSignalDataException {
        checkLength(data);
        if (data.length == EVENT_LENGTH) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, EVENT_LENGTH, data.length - EVENT_LENGTH);
        long sessionId = buffer.getLong();
        int sequenceNumber = buffer.getInt();
        String logData = new String(data, LOG_HEADER_LENGTH, data.length - LOG_HEADER_LENGTH, StandardCharsets.UTF_8);
        return new GattOnboardLog(sessionId, sequenceNumber, logData);
    }

    private static void checkLength(byte[] data) throws MalformedSignalDataException {
        if (data == null || (data.length != EVENT_LENGTH && data.length < LOG_HEADER_LENGTH)) {
            throw new MalformedSignalDataException("unexpected signal length " + (data == null ? "null" : data.length));
        }
    }

    private static <T> T valueAt(T[] values, byte code) throws MalformedSignalDataException {
        if (code < 0 || code >= values.length) {
            throw new MalformedSignalDataException("unknown code " + code + " for " + values[0].getClass().getSimpleName());
        }
        return values[code];
    }
}
