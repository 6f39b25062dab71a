/*
 * Maps each ReportClass to the settings used to file a report: a ticket handle, a ReportSeverity
 * and a ReportType. It also maps a handle back to its ReportClass. Each lookup is a switch in
 * which classes without a case of their own take the default branch.
 */
package com.calredor.sampleapp.utils;

import com.calredor.access.ReportSeverity;
import com.calredor.access.ReportType;
import com.calredor.sampleapp.appDatabase.entities.ReportClass;

public class PostReportUtils {

    public static String getJiraTicketHandle(ReportClass tag) {
        // Switching on a null tag throws NullPointerException, here and in the two methods below.
        switch (tag) {
            case Sensor:
                return "REPORT-3";
            case BluetoothCameraOnboard:
                return "REPORT-1";
            case Login:
                return "REPORT-4";
            case HasConnectivityTime:
                return "REPORT-5";
            default:
                return "TEST-47";
        }
    }

    /**
     * Works as the inverse only for the four mapped classes. Any other string returns Default,
     * including the handle given to unmapped classes, and a null ticket throws
     * NullPointerException.
     */
    public static ReportClass getReportClassFromJiraTicketHandle(String ticket) {
        String reportClass;
        switch (ticket) {
            case "REPORT-3":
                reportClass = ReportClass.Sensor.name();
                break;
            case "REPORT-1":
                reportClass = ReportClass.BluetoothCameraOnboard.name();
                break;
            case "REPORT-4":
                reportClass = ReportClass.Login.name();
                break;
            case "REPORT-5":
                reportClass = ReportClass.HasConnectivityTime.name();
                break;
            default:
                reportClass = ReportClass.Default.name();
        }

        return ReportClass.valueOf(reportClass);
    }

    public static ReportSeverity getReportSeverity(ReportClass tag) {
        switch (tag) {
            case BluetoothCameraOnboard:
                return ReportSeverity.Info;
            case Sensor:
            case Login:
                return ReportSeverity.Error;
            case HasConnectivityTime:
                return ReportSeverity.Error;
            default:
                return ReportSeverity.Info;
        }
    }

    public static ReportType getReportType(ReportClass tag) {
        switch (tag) {
            case BluetoothCameraOnboard:
                return ReportType.Onboard;
            case Sensor:
                return ReportType.Sensor;
            // Login and BluetoothCameraOnboard share Onboard, so the type alone cannot tell those
            // reports apart.
            case Login:
                return ReportType.Onboard;
            case HasConnectivityTime:
                return ReportType.Connectivity;
            default:
                return ReportType.Report;
        }
    }
}
