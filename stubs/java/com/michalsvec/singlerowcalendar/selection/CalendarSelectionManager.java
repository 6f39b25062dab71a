// Stand-in for the single-row calendar library (com.michalsvec.singlerowcalendar): decides which days can be selected.
package com.michalsvec.singlerowcalendar.selection;

import java.util.Date;

public interface CalendarSelectionManager {

    boolean canBeItemSelected(int position, Date date);
}
