/*
 * Round-trips ReportClass through its constant name; the restoring method is named toRole and
 * throws on an unrecognised or null name.
 */
package com.calredor.sampleapp.appDatabase.typeconverters;

import com.calredor.sampleapp.appDatabase.entities.ReportClass;

public class ReportClassConverter {
    public static ReportClass toRole(String value) {
        return ReportClass.valueOf(value);
    }

    public static String toString(ReportClass reportClass) {
        return reportClass.name();
    }
}
