/*
 * Callback for SD-card recording lookups that keeps returned recordings apart from an empty
 * outcome.
 */
package com.calredor.anyconnectsdk.rawapi;

import java.util.List;

public interface SdCardRecordListener {

    void onReceiveRecordData(List<SdCardRecording> recordings);

    void onReceiveNoData();

}
