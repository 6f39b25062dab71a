/*
 * Turns epoch-millisecond timestamps into display text. It produces a day label for streams
 * (localized today or yesterday strings, else "dd MMM, yyyy"), a "HH:mm:ss" time, and a date plus
 * time for the app UI. The two date methods compare the input's day with the current clock, so the
 * same input can give a different result depending on when it is called.
 */
package com.calredor.sampleapp.utils;

import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Compares formatted strings, not timestamps, so any two instants that fall on the same
     * calendar day in the default time zone match.
     */
    public static String getFormattedDateForStreaming(long dateMillis) {
        String today, yesterday, streamedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);

        today = sdf.format(System.currentTimeMillis());
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, exactly one day. It fits in an int and is widened
        // when subtracted from the long clock value.
        yesterday = sdf.format(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
        streamedDate = sdf.format(dateMillis);
        // Today is tested before yesterday. Any other day keeps its "dd MMM, yyyy" text unchanged.
        if (streamedDate.equals(today)) {
            streamedDate = Supplier.getString(R.string.today);
        } else if (streamedDate.equals(yesterday)) {
            streamedDate = Supplier.getString(R.string.yesterday);
        }
        return streamedDate;
    }

    public static String getFormattedTimeForStreaming(long timeMills) {
        SimpleDateFormat sdf = getTimeFormatter();
        return sdf.format(timeMills);
    }

    /**
     * Created on the first call and then reused by every later getFormattedTimeForStreaming call.
     */
    private static SimpleDateFormat timeFormatter;

    private static SimpleDateFormat getTimeFormatter() {
        if (timeFormatter == null) {
            timeFormatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        }
        return timeFormatter;
    }

    /**
     * Uses Calendar fields instead of string matching: the input counts as today or yesterday only
     * when both YEAR and DAY_OF_YEAR match. Date and time parts use the default locale's formats.
     */
    public static String getAppUIFormattedDate(long dateTime) {

        Date date = new Date(dateTime);

        //Check if Date was yesterday or today
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across month and year, so on the first day of a year yesterday
        // carries the previous YEAR and that year's last DAY_OF_YEAR.
        yesterday.add(Calendar.DATE, -1);

        String dateString;
        DateFormat timeFormat = DateFormat.getTimeInstance();
        DateFormat formatter = DateFormat.getDateInstance();

        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            dateString = "Today " + timeFormat.format(date);
        } else if (c.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            dateString = "Yesterday " + timeFormat.format(date);
        } else {
            dateString = formatter.format(date) + " " + timeFormat.format(date);
        }
        return dateString;
    }
}
