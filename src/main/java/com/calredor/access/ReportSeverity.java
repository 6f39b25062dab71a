/*
 * Grades a posted report.
 */
package com.calredor.access;

public enum ReportSeverity {
    Info,
    Error
}
