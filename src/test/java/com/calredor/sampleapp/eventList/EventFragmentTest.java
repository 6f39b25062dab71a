package com.calredor.sampleapp.eventList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.onboard.login.LoginActivity;
import com.calredor.sampleapp.tenant.TenantActivity;
import com.calredor.sampleapp.playback.event.EventPlaybackV2Activity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Events tab of the dashboard, reached from the launcher as a new user signing in with Google. */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity top;

    /** J27 */
    @Test
    public void eventsTabListsTheEventsOfTheDayChosenOnTheCalendar() throws Exception {
        openEventsTab();
        assertDayListed(Calendar.getInstance());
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
        pickDay(twoYearsAgo);
        waitFor(() -> top.findViewById(R.id.lNoEvent).isShown());
        assertFalse(rows().isShown());
        assertFalse(top.findViewById(R.id.lNoInternet).isShown());
    }

    /** J28 */
    /** J29 */
    @Test
    public void searchListsMatchingEventsAfterItsPauseAndClearingReturnsToTheDay() throws Exception {
        openEventsTab();
        waitFor(() -> !events().isEmpty());
        View search = top.findViewById(R.id.search);
        search.findViewById(R.id.vOpenSearch).performClick();
        assertFalse(top.findViewById(R.id.lCalender).isShown());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("braking", false);
        idle(1000);
        assertTrue(hasEventNotMatching("braking"));
        waitFor(() -> !events().isEmpty() && !hasEventNotMatching("braking"));

        search.findViewById(R.id.vCancelSearch).performClick();
        waitFor(() -> hasEventNotMatching("braking"));
        assertTrue(top.findViewById(R.id.lCalender).isShown());
        assertDayListed(Calendar.getInstance());
    }

    /** J30 */
    /** Starts the launcher, signs in when it asks (fleet Northwind Logistics) and opens the Events tab. */
    private void openEventsTab() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        followTo(LoginActivity.class, DashboardActivity.class);
        if (top instanceof LoginActivity) {
            signIn();
        }
        ((TabLayout) top.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle(100);
    }

    /** Earlier tests of this JVM leave the SDK stand-in signed in; a first run goes through here. */
    private void signIn() throws Exception {
        top.findViewById(R.id.bGoogleLogin).performClick();
        followTo(TenantActivity.class);
        RecyclerView tenants = top.findViewById(R.id.tenantList);
        waitFor(() -> text(tenants).contains("Northwind Logistics"));
        for (int i = 0; i < tenants.getChildCount(); i++) {
            if (text(tenants.getChildAt(i)).contains("Northwind Logistics")) {
                tenants.getChildAt(i).performClick();
            }
        }
        top.findViewById(R.id.fabSubmitTenant).performClick();
        followTo(DashboardActivity.class);
    }

    /** Opens each screen the app starts (an outside one answers RESULT_OK) until it shows the given one. */
    @SafeVarargs
    private final void followTo(Class<? extends Activity>... screens) throws Exception {
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            try {
                if (next != null && next.getComponent() == null) {
                    shadowOf(top).receiveResult(next, Activity.RESULT_OK, next);
                } else if (next != null && !next.getComponent().getClassName().contains(".playback.")) {
                    open(next);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return java.util.Arrays.stream(screens).anyMatch(screen -> screen.isInstance(top));
        });
        idle(500);
    }

    private void open(Intent intent) throws Exception {
        top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Chooses the year, the month, then taps the day on the calendar row. */
    private void pickDay(Calendar day) throws Exception {
        Spinner year = top.findViewById(R.id.yearSpinner), month = top.findViewById(R.id.monthSpinner);
        year.setSelection(day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 2);
        idle(100);
        month.setSelection(day.get(Calendar.MONTH));
        idle(100);
        RecyclerView strip = top.findViewById(R.id.main_single_row_calendar);
        int position = day.get(Calendar.DAY_OF_MONTH) - 1;
        strip.scrollToPosition(position);
        idle(100);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private void assertDayListed(Calendar day) throws Exception {
        waitFor(() -> !events().isEmpty() && events().stream().allMatch(e -> sameDay(e, day)));
    }

    private static boolean sameDay(Event event, Calendar day) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(event.getEventTimestamp());
        return at.get(Calendar.YEAR) == day.get(Calendar.YEAR) && at.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    private boolean hasEventNotMatching(String text) {
        return events().stream().anyMatch(e -> !e.getTriggerName().toLowerCase().contains(text)
                && !e.getDeviceLabel().toLowerCase().contains(text));
    }

    private RecyclerView rows() {
        return top.findViewById(R.id.rvEvents);
    }

    private List<Event> events() {
        return ((EventAdapter) rows().getAdapter()).getCurrentList();
    }

    private static String text(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(text(((android.view.ViewGroup) view).getChildAt(i))).append(' ');
        }
        return texts.toString();
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            idle(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
