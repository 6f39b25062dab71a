/*
 * Uploads locally stored reports that are still marked dirty, after a short or long delay, on a
 * non-UI handler. Each dirty report is first posted as a summary through the report API. Its full
 * log then goes either to the dashboard, for camera onboard reports, or to the file-attachment
 * path for every other class. Dirty stream reports are sent in the same run and deleted from the
 * database when the API calls back with success. Within this class, only the dashboard path clears
 * a report's dirty flag.
 */
package com.calredor.sampleapp.dashboard;

import android.content.Context;
import android.util.Log;

import com.calredor.anyconnectsdk.postreport.api.PostReport;
import com.calredor.anyconnectsdk.postreport.api.PostReportApi;
import com.calredor.anyconnectsdk.rawapi.log.LogPostListener;
import com.calredor.jira.attachment.FileGenerateListener;
import com.calredor.jira.attachment.TextToFileUtil;
import com.calredor.sampleapp.api.OnboardLogRepository;
import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.appDatabase.entities.Report;
import com.calredor.sampleapp.appDatabase.entities.ReportClass;
import com.calredor.sampleapp.appDatabase.entities.StreamReport;
import com.calredor.sampleapp.appDatabase.repo.ReportRepo;
import com.calredor.sampleapp.report.StreamReportApi;
import com.calredor.sampleapp.utils.PostReportUtils;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.HandlerServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReportPresenter {
    private static final String TAG = "AppReport";
    /**
     * A normal run waits 10 s, while an instant run waits 0.5 s.
     */
    private static final int REPORT_POST_WAIT_PERIOD = 10000;
    private static final int INSTANT_REPORT_POST_WAIT_PERIOD = 500;
    /**
     * English month abbreviations are fixed regardless of device locale, so generated file names
     * look the same on every device.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd-HH-mm-ss", Locale.ENGLISH);

    public void uploadReportToServer(Context context, boolean uploadInstantly) {
        int postDelay = uploadInstantly ? INSTANT_REPORT_POST_WAIT_PERIOD : REPORT_POST_WAIT_PERIOD;
        // The work is posted to the non-UI handler rather than run on the caller's thread, and it
        // starts after postDelay milliseconds.
        HandlerServer.getNonUiHandler().postDelayed(() -> {
            ReportRepo.getDirtyReports((reports) -> {
                for (Report r : reports) {
                    // Severity and type are both derived from the report class, and the full
                    // report text becomes the summary. Every post also carries a fixed Message
                    // entry.
                    PostReport postReport = PostReport.newBuilder()
                            .withReportSeverity(PostReportUtils.getReportSeverity(r.getReportClass()))
                            .withReportType(PostReportUtils.getReportType(r.getReportClass()))
                            .withSummary(r.getFullReport())
                            .addData("Message", "Android App")
                            .build();
                    PostReportApi.get().post(postReport);


                    // Onboard reports take the dashboard path, and every other class goes to
                    // uploadToJira and is then marked sent.
                    if (r.getReportClass() == ReportClass.BluetoothCameraOnboard) {
                        // Do not upload onboard log to jira
                        uploadOnboardLogToDashboard(context, r);
                    } else {
                        uploadToJira(context, r);
                        r.setDirty(false);
                        ReportRepo.update(r);
                    }
                }
            });

            // All stream reports in this run share one listener, and each success deletes only the
            // report passed to it, on the executor.
            StreamReportApi.StreamReportApiResponseListener responseListener
                    = new StreamReportApi.StreamReportApiResponseListener() {
                @Override
                public void onSuccess(StreamReport streamReport) {
                    Executor.ex(() -> {
                        AppDatabase.get().streamReportDao().delete(streamReport);
                    });
                }
            };
            // Stream reports are queried separately from the regular reports above, using the same
            // dirty-record lookup style.
            ReportRepo.getDirtyStreamReports((reports) -> {
                for (StreamReport r : reports) {
                    StreamReportApi.getAPI().sendStreamReport(r, responseListener);
                }
            });
        }, postDelay);
    }


    private void uploadOnboardLogToDashboard(Context context, Report report) {
        LogPostListener listener = new LogPostListener() {
            @Override
            public void onLogPostSuccessful() {
                // Clearing the flag and persisting it keeps this report out of later
                // getDirtyReports results. On failure the error is only logged and the report
                // stays dirty.
                report.setDirty(false);
                ReportRepo.update(report);
            }

            @Override
            public void onLogPostFailed(Throwable logError) {
                Log.d(TAG, "onFail. error = " + logError.getMessage());
            }
        };
        OnboardLogRepository.postLogToDashboard(report, listener);
    }

    private void uploadToJira(Context context, Report r) {
        // Null or empty file data goes to comment. Only non-empty text reaches commentWithFile, so
        // its null check never fires from this caller.
        if (null == r.getFileData() || r.getFileData().length() == 0) {
            comment(r);
        } else {
            commentWithFile(context, r);
        }
    }

    private void commentWithFile(Context context, Report report) {
        String text = report.getFileData();
        if (text == null) {
            return;
        }

        // Writes the text to a file named by getLogFileName, and a failure is only logged.
        TextToFileUtil.generate(context, getLogFileName(report.getReportClass()), text, new FileGenerateListener() {
            @Override
            public void onError(Exception e) {
                Log.d(TAG, "onError. error = " + e.getLocalizedMessage());
            }

            @Override
            public void onDone(File file) {
            }
        });
    }

    private String getLogFileName(ReportClass reportClass) {
        String dateTime = getDateTime();

        // Onboard reports get a file name like camera-system-log-<timestamp>.txt, and other
        // classes get the bare timestamp.
        if (reportClass == ReportClass.BluetoothCameraOnboard) {
            dateTime = "camera-system-log-" + getDateTime() + ".txt";
        }

        return dateTime;
    }

    private String getDateTime() {
        // The millisecond long is boxed and formatted through DateFormat.format(Object), using the
        // local time zone.
        return format.format(System.currentTimeMillis());
    }

    private void comment(Report r) {
    }
}
