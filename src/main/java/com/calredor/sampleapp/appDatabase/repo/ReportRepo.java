/*
 * Static entry points that build report entities and pass database reads and writes to Executor.ex
 * as lambdas. Read results reach the caller only through the listener interfaces. Listeners are
 * called from whatever context Executor.ex runs the lambda in.
 */
package com.calredor.sampleapp.appDatabase.repo;

import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.appDatabase.entities.Report;
import com.calredor.sampleapp.appDatabase.entities.ReportClass;
import com.calredor.sampleapp.appDatabase.entities.StreamReport;
import com.smarter.ai.toolbox.Executor;

import java.util.Date;
import java.util.List;

public class ReportRepo {

    /**
     * Stamps the current time and marks the report dirty. The Report is built on the calling
     * thread; only the insert is deferred to Executor.ex.
     */
    public static void saveReport(ReportClass reportClass, String data, String fileData) {
        final Report report = Report.newBuilder()
                .withData(data)
                .withFileData(fileData)
                .withIsDirty(true)
                .withReportTime(new Date(System.currentTimeMillis()))
                .withReportClass(reportClass)
                .build();

        Executor.ex(() -> AppDatabase.get()
                .reportDao()
                .insert(report));
    }

    public static void update(Report report) {
        Executor.ex(() -> AppDatabase.get()
                .reportDao()
                .update(report));
    }

    /**
     * The listener receives the list straight from the DAO. Nothing here checks for null or
     * catches database errors.
     */
    public static void getDirtyReports(ReportListener listener) {
        Executor.ex(() -> listener.onReportRead(AppDatabase.get().reportDao().getAllDirty()));
    }

    public static void getDirtyStreamReports(StreamReportListener listener) {
        Executor.ex(() -> listener.onStreamReportRead(AppDatabase.get().streamReportDao().getAllCleanReports()));
    }

    public interface StreamReportListener {
        void onStreamReportRead(List<StreamReport> reports);
    }

    public interface ReportListener {
        void onReportRead(List<Report> reports);
    }
}
