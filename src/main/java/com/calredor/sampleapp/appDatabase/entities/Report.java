/*
 * Models a diagnostic report and formats it as plain text. Reports are usually made through the
 * Builder, which leaves id at zero and defaults the class to Default. ReportRepo saves them and
 * later updates them. getFullReport and getFullReportWithFile join the class name, a formatted
 * timestamp and the body, with blank lines between them.
 */
package com.calredor.sampleapp.appDatabase.entities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Report {
    private int id;

    private String data;

    private String fileData;

    private Date reportTime;

    /**
     * ReportRepo.saveReport always creates reports with this flag set to true.
     */
    private boolean isDirty;

    private ReportClass reportClass;

    public Report(int id, String data, String fileData, Date reportTime, boolean isDirty, ReportClass reportClass) {
        this.id = id;
        this.data = data;
        this.fileData = fileData;
        this.reportTime = reportTime;
        this.isDirty = isDirty;
        this.reportClass = reportClass;
    }

    /**
     * Goes through the setters and never touches id, so id stays 0 until setId is called.
     */
    private Report(Builder builder) {
        setData(builder.data);
        setFileData(builder.fileData);
        setReportTime(builder.reportTime);
        setDirty(builder.isDirty);
        reportClass = builder.reportClass;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getReportTime() {
        return reportTime;
    }

    public void setReportTime(Date reportTime) {
        this.reportTime = reportTime;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public ReportClass getReportClass() {
        return reportClass;
    }

    public void setReportClass(ReportClass reportClass) {
        this.reportClass = reportClass;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    @Override
    public String toString() {
        return "Report{" +
                "id=" + id +
                ", data='" + data + '\'' +
                ", fileData='" + fileData + '\'' +
                ", reportTime=" + reportTime +
                ", isDirty=" + isDirty +
                ", reportClass=" + reportClass +
                '}';
    }

    /**
     * The output is the class name, a blank line, the time as year-month-day hour:minute:second in
     * the device's default time zone, a blank line, then data. A null reportTime makes format
     * throw, a null reportClass makes name() throw, and null data prints as "null".
     */
    public String getFullReport() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return reportClass.name() + "\n\n" + dateFormat.format(reportTime) + "\n\n" + data;
    }

    /**
     * Produces the same text as getFullReport, followed by a note line and the file name wrapped
     * as [^name]. The name is not checked, so null prints as "null".
     */
    public String getFullReportWithFile(String fileName) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return reportClass.name() + "\n\n" + dateFormat.format(reportTime) + "\n\n" + data + "\n\nAdditional logs below:\n" + "[^" + fileName + "]";
    }

    public static final class Builder {
        private String data;
        private String fileData;
        private Date reportTime;
        private boolean isDirty;
        /**
         * Default applies only if withReportClass is never called. Passing null replaces it, and
         * later calls to either full-report method then throw.
         */
        private ReportClass reportClass = ReportClass.Default;

        private Builder() {
        }

        public Builder withData(String val) {
            data = val;
            return this;
        }

        public Builder withFileData(String val) {
            fileData = val;
            return this;
        }

        public Builder withReportTime(Date val) {
            reportTime = val;
            return this;
        }

        public Builder withIsDirty(boolean val) {
            isDirty = val;
            return this;
        }

        public Builder withReportClass(ReportClass val) {
            reportClass = val;
            return this;
        }

        public Report build() {
            return new Report(this);
        }
    }
}
