/*
 * Keeps one in-memory StreamReport per endpoint id while a stream runs, then persists it to the
 * app database. A caller creates a report, records start time, stream id, connection type and end
 * or failure details as events arrive, then calls commit, which inserts it on a background
 * executor. clearReport drops the report after a short delay. Every update is a silent no-op when
 * no report exists for the endpoint.
 */
package com.calredor.sampleapp.stream.report;

import android.util.Log;

import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.appDatabase.entities.StreamReport;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.HandlerServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StreamReportRepository {
    private static StreamReportRepository instance;
    private final Map<String, StreamReport> reports;
    private final Random random = new Random();

    /**
     * Lazily creates the single shared instance on the first call; all callers share the same
     * reports map.
     */
    public static StreamReportRepository get() {
        if (instance == null) {
            instance = new StreamReportRepository();
        }
        return instance;
    }

    private StreamReportRepository() {
        reports = Collections.synchronizedMap(new HashMap<>());
    }

    public void createReport(String endPointId) {
        if (!reports.containsKey(endPointId)) {
            // Report ids come from random.nextInt(999), so they range from 0 to 998. An existing
            // report for the same endpoint is kept, not replaced.
            StreamReport streamReport = new StreamReport(random.nextInt(999), endPointId);
            reports.put(endPointId, streamReport);
        }
    }

    public void clearReport(String endPointId) {
        // Removal is deferred 200 ms on the non-UI handler, so the report stays in the map for
        // calls made within that window.
        HandlerServer.getNonUiHandler().postDelayed(() -> reports.remove(endPointId), 200);
    }

    public void updateStreamStartTime(String endPointId) {
        if (reports.containsKey(endPointId)) {
            StreamReport streamReport = reports.get(endPointId);
            if (streamReport != null) {
                streamReport.isStreamSuccess = true;
                // Elapsed time from call start to now: callStartTime 1000 and now 3500 give
                // connectionTime 2500. currentTimeMillis is read twice, so connectionTime and
                // streamStartTime may differ by a few milliseconds.
                streamReport.connectionTime = System.currentTimeMillis() - streamReport.callStartTime;
                streamReport.streamStartTime = System.currentTimeMillis();
            }
        }
    }

    public void updateStreamId(String endPointId, String streamId) {
        if (reports.containsKey(endPointId)) {
            StreamReport streamReport = reports.get(endPointId);
            if (streamReport != null) {
                streamReport.streamId = streamId;
            }
        }
    }

    public void updateConnectionType(String endPointId, String connectionType) {
        // Keeps only the text before the first space, e.g. "LTE extra" becomes "LTE".
        // connectionType must be non-null because it is read before any check, and it is trimmed
        // even when no report exists.
        if (connectionType.contains(" ")) {
            connectionType = connectionType.substring(0, connectionType.indexOf(" "));
        }
        if (reports.containsKey(endPointId)) {
            StreamReport streamReport = reports.get(endPointId);
            if (streamReport != null) {
                streamReport.connectionType = connectionType;
            }
        }
    }

    public void updateStreamEndTime(String endPointId) {
        if (reports.containsKey(endPointId)) {
            StreamReport streamReport = reports.get(endPointId);
            if (streamReport != null) {
                streamReport.streamEndTime = System.currentTimeMillis();
            }
        }
    }

    public void updateConnectionFailure(String endPointId, String failReason) {
        updateStreamEndTime(endPointId);
        if (reports.containsKey(endPointId)) {
            StreamReport streamReport = reports.get(endPointId);
            if (streamReport != null) {
                streamReport.startStreamFailReason = failReason;
                streamReport.isDirty = false;
            }
        }
    }

    public void updateStreamStopReason(String endPointId, Stream.StreamStopReason streamStopReason) {
        updateStreamEndTime(endPointId);
        if (reports.containsKey(endPointId)) {
            StreamReport streamReport = reports.get(endPointId);
            if (streamReport != null) {
                streamReport.streamStopReason = streamStopReason.name();
                // DURATION_TIMEOUT always counts as success. A user stop counts only if
                // updateStreamStartTime recorded a positive start time. Any other reason leaves
                // isStreamSuccess as it was.
                if (streamStopReason == Stream.StreamStopReason.DURATION_TIMEOUT) {
                    streamReport.isStreamSuccess = true;
                } else if (streamStopReason == Stream.StreamStopReason.STOPPED_BY_USER) {
                    streamReport.isStreamSuccess = streamReport.streamStartTime > 0;
                }
                streamReport.isDirty = false;
            }
        }
    }

    public void commit(String endPointId) {
        Executor.ex(()-> {
            // The lookup happens when the executor task runs, not when commit is called, so the
            // report must still be in the map at that point.
            if (reports.containsKey(endPointId)) {
                StreamReport streamReport = reports.get(endPointId);
                if (streamReport != null) {
                    AppDatabase.get().streamReportDao().insert(streamReport);
                }
            } else {
                Log.e("StreamStartCommand", "commit: cannot commit");
            }
        });
    }
}
