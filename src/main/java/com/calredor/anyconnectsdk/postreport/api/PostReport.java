/*
 * One report to post: its severity, type, summary and named data entries, built through Builder.
 */
package com.calredor.anyconnectsdk.postreport.api;

import com.calredor.access.Property;
import com.calredor.access.ReportSeverity;
import com.calredor.access.ReportType;

import java.util.ArrayList;
import java.util.List;

public class PostReport {
    private ReportSeverity severity;
    private ReportType type;
    private String summary;
    /**
     * Created per instance and only appended to, so data keeps insertion order and keeps duplicate
     * keys.
     */
    private final List<Property> data = new ArrayList<>();

    private PostReport() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    // The summary goes first, as the entry "Summary", followed by the data entries in order.
    Property[] getProperties() {
        // A fresh list each call, so repeated calls never stack extra Summary entries into data;
        // with summary "boot" and addData("a","1") the array is Summary=boot then a=1, and an
        // unset summary still yields a Summary entry with a null value.
        List<Property> properties = new ArrayList<>();
        properties.add(new Property("Summary", summary));
        properties.addAll(data);
        return properties.toArray(new Property[0]);
    }

    /**
     * Package-private; PostReportApi passes this and getType straight to postReports, so an unset
     * value goes through as null.
     */
    ReportSeverity getSeverity() {
        return severity;
    }

    ReportType getType() {
        return type;
    }

    public static class Builder {
        private final PostReport report = new PostReport();

        public Builder withReportSeverity(ReportSeverity severity) {
            report.severity = severity;
            return this;
        }

        public Builder withReportType(ReportType type) {
            report.type = type;
            return this;
        }

        public Builder withSummary(String summary) {
            report.summary = summary;
            return this;
        }

        public Builder addData(String key, String value) {
            report.data.add(new Property(key, value));
            return this;
        }

        /**
         * Returns the report itself rather than a copy, so addData after build still appends to
         * it.
         */
        public PostReport build() {
            return report;
        }
    }
}
