// Stand-in for the single-row calendar library (com.michalsvec.singlerowcalendar): told when a day is selected or deselected.
package com.michalsvec.singlerowcalendar.calendar;

import java.util.Date;

public interface CalendarChangesObserver {

    default void whenSelectionChanged(boolean isSelected, int position, Date date) {
    }
}
