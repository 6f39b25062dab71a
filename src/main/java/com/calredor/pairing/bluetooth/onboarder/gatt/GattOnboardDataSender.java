/*
 * Queues what the app writes to the camera's write characteristic and sends one queued write per
 * call of dispatchWriteEventFromQueue. Each write is a 2-byte header and at most
 * getWriteCharacteristicChunkSize() payload bytes:
 *   byte 0   message type: 1 onboard data, 2 log acknowledgement
 *   byte 1   number of writes of this message still to come (0 on its last write)
 *   bytes 2- payload part; the camera joins the parts of a message in order
 * Onboard data is the UTF-8 text "ssid\npassword\nuserId\npairingKey\n"; a log acknowledgement is
 * the acknowledged sequence number as a 4-byte big-endian int. Progress goes out as
 * OnboardSdkEvents on the UI thread.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

import com.calredor.pairing.bluetooth.onboarder.events.GattOnboardEventListener;
import com.calredor.pairing.bluetooth.onboarder.events.OnboardSdkEvent;
import com.smarter.ai.toolbox.Gui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

class GattOnboardDataSender {
    private static final byte TYPE_ONBOARD_DATA = 1;
    private static final byte TYPE_LOG_ACK = 2;

    private final GattOperationApi gattOperationApi;
    private final ConcurrentLinkedQueue<byte[]> writeQueue = new ConcurrentLinkedQueue<>();
    private GattOnboardEventListener onboardEventListener;
    private boolean isWritingOnboardData = false;

    GattOnboardDataSender(GattOperationApi gattOperationApi) {
        this.gattOperationApi = gattOperationApi;
    }

    void setOnboardEventListener(GattOnboardEventListener onboardEventListener) {
        this.onboardEventListener = onboardEventListener;
    }

    void clearQueue() {
        writeQueue.clear();
        isWritingOnboardData = false;
    }

    void prepareWifiPairingData(String payload) {
        enqueue(TYPE_ONBOARD_DATA, payload.getBytes(StandardCharsets.UTF_8));
    }

    void prepareLogAckData(int sequenceNumber) {
        enqueue(TYPE_LOG_ACK, ByteBuffer.allocate(4).putInt(sequenceNumber).array());
    }

    boolean isQueueEmpty() {
        return writeQueue.isEmpty();
    }

    void dispatchWriteEventFromQueue() {
        byte[] write = writeQueue.poll();
        if (write == null) {
            return;
        }
        if (write[0] == TYPE_LOG_ACK) {
            dispatchSdkEvent(OnboardSdkEvent.OnboardLogAckWriteStart);
        } else {
            if (!isWritingOnboardData) {
                isWritingOnboardData = true;
                dispatchSdkEvent(OnboardSdkEvent.OnboardDataWriteStart);
            }
            dispatchSdkEvent(OnboardSdkEvent.OnboardDataWriteInProgress);
            if (write[1] == 0) {
                isWritingOnboardData = false;
                dispatchSdkEvent(OnboardSdkEvent.OnboardDataWriteEnd);
            }
        }
        gattOperationApi.writeValue(write);
    }

    private void enqueue(byte type, byte[] payload) {
        int chunkSize = gattOperationApi.getWriteCharacteristicChunkSize();
        int chunkCount = Math.max(1, (payload.length + chunkSize - 1) / chunkSize);
        for (int i = 0; i < chunkCount; i++) {
            byte[] part = Arrays.copyOfRange(payload, i * chunkSize, Math.min(payload.length, (i + 1) * chunkSize));
            byte[] write = new byte[part.length + 2];
            write[0] = type;
            write[1] = (byte) (chunkCount - 1 - i);
            System.arraycopy(part, 0, write, 2, part.length);
            writeQueue.add(write);
        }
    }

    private void dispatchSdkEvent(OnboardSdkEvent event) {
        if (onboardEventListener != null) {
            Gui.get().run(() -> onboardEventListener.onOnboardSdkEvent(event));
        }
    }
}
