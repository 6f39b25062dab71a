/*
 * The text formats ReportBuilder writes: HTML, Jira, Markdown, or plain text (String).
 */
package com.calredor.sampleapp.report;

public enum ReportBuilderType {
    Html,
    Jira,
    MarkDown,
    String
}
