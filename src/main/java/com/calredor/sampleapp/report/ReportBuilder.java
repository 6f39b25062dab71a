/*
 * Accumulates a text report in one StringBuilder. Line breaks and bold markers are chosen by the
 * ReportBuilderType given at construction, so the same calls yield HTML, Jira, Markdown or plain
 * text. Appending methods return the builder for chaining, and getReport and dump read the result
 * without clearing it.
 */
package com.calredor.sampleapp.report;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReportBuilder {
    private ReportBuilderType reportBuilderType;
    private StringBuilder report;
    private SimpleDateFormat timeStampFormatter;

    public ReportBuilder(ReportBuilderType reportBuilderType) {
        this.reportBuilderType = reportBuilderType;
        this.report = new StringBuilder();
        this.timeStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Jira and MarkDown get two trailing spaces before the newline, which Markdown treats as a
     * hard break; any other type gets a bare newline.
     */
    private String getNewLine() {
        if (reportBuilderType == ReportBuilderType.Html) {
            return "</br>";
        } else if (reportBuilderType == ReportBuilderType.Jira || reportBuilderType == ReportBuilderType.MarkDown) {
            return "  \n";
        }
        return "\n";
    }

    public ReportBuilder append(String data) {
        report.append(data);
        return this;
    }

    public ReportBuilder newLine() {
        report.append(getNewLine());
        return this;
    }

    /**
     * Prefixes the current time with millisecond precision in an English-locale format, followed
     * by " >> ".
     */
    public ReportBuilder timeStamp() {
        return append(timeStampFormatter.format(System.currentTimeMillis())).append(" >> ");
    }

    /**
     * data is trimmed before wrapping; e.g. " Name " becomes "**Name**" for MarkDown and " *Name*
     * " for Jira, and other types add no markers.
     */
    public ReportBuilder appendBold(String data) {
        report.append(getBoldStart()).append(data.trim()).append(getBoldEnd());
        return this;
    }

    private String getBoldEnd() {
        return reportBuilderType == ReportBuilderType.Html ? "</b>" : reportBuilderType == ReportBuilderType.Jira ? "* " : reportBuilderType == ReportBuilderType.MarkDown ? "**" : "";
    }

    private String getBoldStart() {
        return reportBuilderType == ReportBuilderType.Html ? "<b>" :  reportBuilderType == ReportBuilderType.Jira ? " *" : reportBuilderType == ReportBuilderType.MarkDown ? "**" : "";
    }

    /**
     * Logs the whole report under tag AppReport at debug level.
     */
    public void dump() {
        Log.d("AppReport", report.toString());
    }

    public String getReport() {
        return report.toString();
    }
}
