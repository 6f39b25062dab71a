/*
 * Receives the recordings StreamRecordingApi gathered for an endpoint over all pages, or why the
 * fetch failed.
 */
package com.calredor.anyconnectsdk.streamv2.recordings;

import com.calredor.anyconnectsdk.rawapi.SdCardRecording;

import java.util.List;

public interface RecordingDataListener {
    void onRecordingListUpdated(String endpoint, List<SdCardRecording> recordings);

    void onRecordingFetchFailed(String endpoint, Exception e);
}
