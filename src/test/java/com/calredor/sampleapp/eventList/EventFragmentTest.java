/*
 * Exercises the Events tab through the calendar, search, pull-to-refresh, paging and row taps.
 * openEventsTab signs in at tenant row 1, selects the second tab and waits for events; every check
 * then reads the EventAdapter's current list through events() and the rows through rows(). Two
 * tests edit the cloud's data, reached through standIn. One removes the newest event, and
 * putBackEvent restores it, also as an @After step. The other removes a user's role and restores
 * it in a finally block. controller and top are set in each test by openEventsTab, and leave()
 * releases the dashboard afterwards.
 */
package com.calredor.sampleapp.eventList;

import static com.calredor.sampleapp.dashboard.DashboardRun.network;
import static com.calredor.sampleapp.onboard.login.LoginSteps.settle;
import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.onboard.login.LoginSteps.call;
import static com.calredor.sampleapp.onboard.login.LoginSteps.field;
import static com.calredor.sampleapp.onboard.login.LoginSteps.standIn;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.sampleapp.playback.event.EventPlaybackV2Activity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Events tab of the dashboard, reached from the launcher as a new user signing in with Google. */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DashboardActivity> controller;
    /**
     * The activity of controller, read by every helper; it stays null until openEventsTab runs.
     */
    private DashboardActivity top;

    @After
    public void leave() {
        DashboardRun.leave(controller);
    }

    @Test
    public void eventsTabListsTheEventsOfTheDayChosenOnTheCalendar() throws Exception {
        openEventsTab();
        assertDayListed(Calendar.getInstance());
        // Row 0 is bound to adapter position 0, so its texts must match the first event of the
        // list.
        View row = rows().getChildAt(0);
        Event first = events().get(0);
        assertEquals(first.getDeviceLabel(), text(row, R.id.tvDeviceName));
        assertEquals(first.getTriggerName(), text(row, R.id.tvTriggerName));
        assertFalse(text(row, R.id.tvEventTime).isEmpty());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickDay(yesterday);
        assertDayListed(yesterday);

        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.add(Calendar.YEAR, -2);
        // pickDay maps two years back to year spinner index 0; that day must show the empty view,
        // not the list and not the no-internet view.
        pickDay(twoYearsAgo);
        waitFor(() -> top.findViewById(R.id.lNoEvent).isShown());
        assertFalse(rows().isShown());
        assertFalse(top.findViewById(R.id.lNoInternet).isShown());
    }

    @Test
    public void pullRefreshesTodayOnlyAndScrollingToTheEndLoadsMore() throws Exception {
        // A phone's height, so that the list shows whole rows (the default screen shows less than one).
        RuntimeEnvironment.setQualifiers("+h891dp");
        // The newest event's id is read and the event removed before the tab opens, so the first
        // listing lacks it.
        long newest = (long) field(takeNewestEvent(), "id");
        openEventsTab();
        assertDayListed(Calendar.getInstance());
        SwipeRefreshLayout swipe = top.findViewById(R.id.swipeContainer);
        assertTrue(swipe.isEnabled());
        // Putting the event back before the pull makes the refresh the only way the list can get
        // it.
        putBackEvent();
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing() && events().get(0).getId() == newest);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickDay(yesterday);
        assertDayListed(yesterday);
        // After picking a past day the pull gesture is disabled; it was enabled for today.
        assertFalse(swipe.isEnabled());
        long held = 0;
        // Counts the cloud's events with tenant id 7001 dated yesterday; the loaded list must
        // finally hold exactly that many.
        for (Object event : cloudEvents()) {
            held += "7001".equals(field(field(event, "tenant"), "id")) && sameDay((long) field(event, "timestamp"), yesterday) ? 1 : 0;
        }
        assertTrue(held > 100);
        long all = held;
        waitFor(() -> {
            // Each poll scrolls to the last loaded row, which can start the next load; the wait
            // ends once the count reaches all.
            rows().scrollToPosition(events().size() - 1);
            return events().size() == all;
        });
        Set<Long> ids = new HashSet<>();
        for (Event event : events()) {
            ids.add(event.getId());
        }
        // As many distinct ids as events proves that no page was loaded twice.
        assertEquals(all, ids.size());
        assertDayListed(yesterday);
    }

    @Test
    public void searchListsMatchingEventsAfterItsPauseAndClearingReturnsToTheDay() throws Exception {
        openEventsTab();
        View search = top.findViewById(R.id.search);
        search.findViewById(R.id.vOpenSearch).performClick();
        assertFalse(top.findViewById(R.id.lCalender).isShown());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("braking", false);
        // Right after settle(1000) the list must still hold a non-matching event, so the query is
        // not applied within that time.
        settle(1000);
        assertTrue(hasEventNotMatching("braking"));
        waitFor(() -> !events().isEmpty() && !hasEventNotMatching("braking"));

        search.findViewById(R.id.vCancelSearch).performClick();
        // Cancelling the search brings back events that don't match, along with the calendar and
        // today's listing.
        waitFor(() -> hasEventNotMatching("braking"));
        assertTrue(top.findViewById(R.id.lCalender).isShown());
        assertDayListed(Calendar.getInstance());
    }

    @Test
    public void clearingASearchBeforeItsPauseKeepsTheChosenDay() throws Exception {
        openEventsTab();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickDay(yesterday);
        assertDayListed(yesterday);
        View search = top.findViewById(R.id.search);
        search.findViewById(R.id.vOpenSearch).performClick();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("braking", false);
        // Cancelling before the pause ends must leave yesterday's listing, even after settle(5000)
        // gives any pending search time to land.
        search.findViewById(R.id.vCancelSearch).performClick();
        settle(5000);
        assertDayListed(yesterday);
    }

    @Test
    public void tappingAnUploadedEventOpensItsPlayback() throws Exception {
        openEventsTab();
        Event event = events().get(0);
        rows().getChildAt(0).performClick();

        Intent playback = waitForStart(EventPlaybackV2Activity.class);
        // The event extra is JSON text; matching "\"id\":N," ties it to the tapped event's id.
        assertTrue(playback.getStringExtra("event").contains("\"id\":" + event.getId() + ","));
        assertTrue(playback.getStringExtra("recordings").contains("\"VIDEO\""));
        assertEquals(List.of("" + event.getEndpointId()), playback.getStringArrayListExtra("listOfEndpoints"));
        // FLAG_NOT_TOUCHABLE must be clear after the tap, so the screen takes touches again.
        assertEquals(0, top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void anEventWithoutVideoOrInternetSaysSo() throws Exception {
        openEventsTab();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the tap find no connection; the saved network is restored
        // once the snackbar says so.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows().getChildAt(0).performClick();
        waitFor(() -> app.getString(R.string.noInternetConnection).equals(snackbar()));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Five seconds on the main clock let work posted by the offline tap run before the next
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The camera has left the user's fleet since the list came: the cloud gives none of its recordings.
        Map<String, String> roles = roles("" + events().get(0).getEndpointId());
        // Removing user "5001"'s role on the first event's camera makes the cloud return no
        // recordings; finally restores the role even if the wait fails.
        String role = roles.remove("5001");
        try {
            rows().getChildAt(0).performClick();
            waitFor(() -> app.getString(R.string.no_video_found).equals(snackbar()));
        } finally {
            roles.put("5001", role);
        }
        assertEquals(0, top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** Signs in with Google as a new user, takes Northwind Logistics and opens the Events tab once it lists events. */
    private void openEventsTab() {
        controller = signInToDashboard(1);
        top = controller.get();
        ((TabLayout) top.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> !events().isEmpty());
    }

    /** Chooses the year, the month, then taps the day on the calendar row. */
    private void pickDay(Calendar day) {
        Spinner year = top.findViewById(R.id.yearSpinner), month = top.findViewById(R.id.monthSpinner);
        // Index is the year minus the current year plus 2: the current year is index 2 and two
        // years back is index 0.
        year.setSelection(day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 2);
        // Each settle lets the spinner's selection take effect before the next step reads the
        // calendar.
        settle(100);
        month.setSelection(day.get(Calendar.MONTH));
        settle(100);
        RecyclerView strip = top.findViewById(R.id.main_single_row_calendar);
        // Day 1 of the month sits at adapter position 0, so day 15 is position 14.
        int position = day.get(Calendar.DAY_OF_MONTH) - 1;
        strip.scrollToPosition(position);
        // Scrolling alone does not bind the holder; the wait polls until the strip has bound that
        // position.
        waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void assertDayListed(Calendar day) {
        // An empty list keeps the wait going, so a day with no events never passes this check.
        waitFor(() -> !events().isEmpty() && events().stream().allMatch(e -> sameDay(e.getEventTimestamp(), day)));
    }

    private static boolean sameDay(long time, Calendar day) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        // Compares year and day of year in the default time zone: 31 December and 1 January of the
        // next year differ on both.
        return at.get(Calendar.YEAR) == day.get(Calendar.YEAR) && at.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    private boolean hasEventNotMatching(String text) {
        // Only the event side is lower-cased, so the text passed in must already be lower case.
        return events().stream().anyMatch(e -> !e.getTriggerName().toLowerCase().contains(text)
                && !e.getDeviceLabel().toLowerCase().contains(text));
    }

    private RecyclerView rows() {
        return top.findViewById(R.id.rvEvents);
    }

    private List<Event> events() {
        // The adapter's current list holds every loaded event, not only the rows laid out on
        // screen.
        return ((EventAdapter) rows().getAdapter()).getCurrentList();
    }

    private String snackbar() {
        TextView text = top.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Null when no snackbar is shown, so comparing it with an expected string simply returns
        // false.
        return text == null ? null : text.getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a finished pull gesture does: the spinner shows and the layout calls its listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) alone does not notify the listener, so the private mListener is read
        // and called directly.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
    }

    /** The cloud stand-in's events, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<Object> cloudEvents() throws Exception {
        // The list itself is returned, so edits made through it change what the cloud serves.
        return (List<Object>) field(standIn("CloudHttp"), "events");
    }

    /**
     * The removed event and its index; putBackEvent inserts it at the same index so the list stays
     * oldest first.
     */
    private Object taken;
    private int takenAt;

    /** Takes Northwind's newest event out of the cloud stand-in, as if it had not happened yet. */
    private Object takeNewestEvent() throws Exception {
        // takeNewestEvent and putBackEvent both hold this same lock while editing the events list.
        synchronized (standIn("Cloud")) {
            List<Object> events = cloudEvents();
            // Walks back from the end of an oldest-first list, so the first event with tenant id
            // 7001 is the newest; with none, the index runs below zero and get throws.
            for (takenAt = events.size() - 1; !"7001".equals(field(field(events.get(takenAt), "tenant"), "id")); takenAt--) {
            }
            return taken = events.remove(takenAt);
        }
    }

    @After
    public void putBackEvent() throws Exception {
        synchronized (standIn("Cloud")) {
            if (taken != null) {
                cloudEvents().add(takenAt, taken);
                taken = null;
            }
        }
    }

    /** The roles on that camera of the current tenant in the cloud stand-in, by user id. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> roles(String cameraId) throws Exception {
        // The live map is returned, so a remove or put on it changes the roles that camera has in
        // the cloud.
        return (Map<String, String>) field(call(standIn("Cloud"), "camera", cameraId), "roles");
    }
}
