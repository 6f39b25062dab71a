/*
 * Static entry point taking a ticket handle and a report builder.
 */
package com.calredor.sampleapp.api;

import com.calredor.sampleapp.report.ReportBuilder;

public class JiraRepository {

    public static void postToJira(String ticketHandle, ReportBuilder reportBuilder) {
    }

}
