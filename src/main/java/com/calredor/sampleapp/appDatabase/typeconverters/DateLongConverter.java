/*
 * Maps a Date to its milliseconds since the epoch and back, so dates round-trip through a long.
 */
package com.calredor.sampleapp.appDatabase.typeconverters;

import java.util.Date;

public class DateLongConverter {
    public static long toLong(Date date) {
        return date.getTime();
    }

    public static Date toDate(long value) {
        return new Date(value);
    }
}
