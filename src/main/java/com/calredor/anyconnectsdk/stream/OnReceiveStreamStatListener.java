/*
 * Callback contract for stream transfer-rate text and per-endpoint AI container data.
 */
package com.calredor.anyconnectsdk.stream;

public interface OnReceiveStreamStatListener {
    void onReceiveTransferRateInfo(String data);

    void onReceiveAiContainerInfo(String fromEndPoint, String data);
}
