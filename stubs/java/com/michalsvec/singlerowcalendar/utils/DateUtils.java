// Stand-in for the single-row calendar library (com.michalsvec.singlerowcalendar): date parts as text.
package com.michalsvec.singlerowcalendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getDayNumber(Date date) {
        return format("dd", date);
    }

    public static String getDay3LettersName(Date date) {
        return format("EEE", date);
    }

    /** One-based, "01" for January. */
    public static String getMonthNumber(Date date) {
        return format("MM", date);
    }

    public static String getYear(Date date) {
        return format("yyyy", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
