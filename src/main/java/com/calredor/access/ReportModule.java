/*
 * Names the part of the product that files a report.
 */
package com.calredor.access;

public enum ReportModule {
    App
}
