/*
 * Callback through which a calendar reports the date the user selected.
 */
package com.calredor.sampleapp.calendar;

import java.util.Date;

public interface CalenderDateSelectionChangeListener {

    void onCalenderDateSelection(Date selectedDate);
}
