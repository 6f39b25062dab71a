// Stand-in for the single-row calendar library (com.michalsvec.singlerowcalendar): a horizontal row of days, one selectable.
package com.michalsvec.singlerowcalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleRowCalendar extends RecyclerView {

    private CalendarViewManager calendarViewManager;
    private CalendarChangesObserver calendarChangesObserver;
    private CalendarSelectionManager calendarSelectionManager;
    private int initialPositionIndex;
    private int futureDaysCount;
    private boolean includeCurrentDate;
    List<Date> dates = new ArrayList<>();
    /**
     * At most one day is selected here, while the library can keep several days selected when its
     * multi-selection option is set; this stub has no such option.
     */
    int selectedPosition = NO_POSITION;
    private final SingleRowCalendarAdapter adapter = new SingleRowCalendarAdapter(this);

    public SingleRowCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarViewManager getCalendarViewManager() {
        return calendarViewManager;
    }

    public void setCalendarViewManager(CalendarViewManager calendarViewManager) {
        this.calendarViewManager = calendarViewManager;
    }

    public CalendarChangesObserver getCalendarChangesObserver() {
        return calendarChangesObserver;
    }

    public void setCalendarChangesObserver(CalendarChangesObserver calendarChangesObserver) {
        this.calendarChangesObserver = calendarChangesObserver;
    }

    public CalendarSelectionManager getCalendarSelectionManager() {
        return calendarSelectionManager;
    }

    public void setCalendarSelectionManager(CalendarSelectionManager calendarSelectionManager) {
        this.calendarSelectionManager = calendarSelectionManager;
    }

    public int getInitialPositionIndex() {
        return initialPositionIndex;
    }

    public void setInitialPositionIndex(int initialPositionIndex) {
        this.initialPositionIndex = initialPositionIndex;
    }

    public int getFutureDaysCount() {
        return futureDaysCount;
    }

    public void setFutureDaysCount(int futureDaysCount) {
        this.futureDaysCount = futureDaysCount;
    }

    public boolean getIncludeCurrentDate() {
        return includeCurrentDate;
    }

    public void setIncludeCurrentDate(boolean includeCurrentDate) {
        this.includeCurrentDate = includeCurrentDate;
    }

    public void setDates(List<Date> dates) {
        this.dates = new ArrayList<>(dates);
    }

    /** Without dates from setDates, the row shows today (if included) and futureDaysCount days after it. */
    public void init() {
        if (dates.isEmpty()) {
            Calendar day = Calendar.getInstance();
            // Only today and later days are built here, while the library also takes a count of
            // past days to show before today.
            for (int i = includeCurrentDate ? 0 : 1; i <= futureDaysCount; i++) {
                day.setTime(new Date());
                day.add(Calendar.DAY_OF_MONTH, i);
                dates.add(day.getTime());
            }
        }
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        scrollToPosition(initialPositionIndex);
    }

    /** Selects the day at position, if the selection manager allows it, deselecting the previous one. */
    public void select(int position) {
        // Clicking the day that is already selected does nothing here, while the library can
        // deselect it when its deselection option is on.
        if (position < 0 || position >= dates.size() || position == selectedPosition
                || !calendarSelectionManager.canBeItemSelected(position, dates.get(position))) {
            return;
        }
        clearSelection();
        selectedPosition = position;
        adapter.notifyItemChanged(position);
        calendarChangesObserver.whenSelectionChanged(true, position, dates.get(position));
    }

    /** Shows new dates; the selection is cleared. */
    public void updateDates(List<Date> dates) {
        clearSelection();
        this.dates = new ArrayList<>(dates);
        adapter.notifyDataSetChanged();
    }

    private void clearSelection() {
        int previous = selectedPosition;
        if (previous != NO_POSITION) {
            selectedPosition = NO_POSITION;
            adapter.notifyItemChanged(previous);
            calendarChangesObserver.whenSelectionChanged(false, previous, dates.get(previous));
        }
    }
}
