/*
 * Kind of a stored report; PostReportUtils maps each kind to its ticket, severity and report type.
 */
package com.calredor.sampleapp.appDatabase.entities;

public enum ReportClass {
    Default,
    BluetoothCameraOnboard,
    Sensor,
    Login,
    HasConnectivityTime
}
