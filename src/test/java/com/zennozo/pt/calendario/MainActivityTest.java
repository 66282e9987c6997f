/*
 * Drives MainActivity under Robolectric. One test checks that the list starts on today's events
 * and follows dates passed to the listener; the other checks that each menu item starts the right
 * screen with the right extras. Rows are read by binding every adapter position, not from the
 * laid-out children.
 */
package com.zennozo.pt.calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarConfig;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every row of the list's adapter, shown on screen or not.
     */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder per position, bound through the adapter directly, reaches rows that the
            // RecyclerView has not laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.lblEvent)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsTheChosenMonthsHolidays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.eventList);

        // The expected rows repeat the adapter's date, bar and title form for today's events.
        List<String> today = new ArrayList<>();
        for (Object event : CalendarConfig.eventsForDay(CalendarDay.today())) {
            today.add(((EventCal) event).getDateDesc() + " | " + ((EventCal) event).getTitle());
        }
        assertEquals(today, rows(list));

        // The calendar calls the activity when a date is picked.
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        // Reads CalendarView's private delegate field to check that the activity was registered as
        // listener, so it depends on the framework's internal field names.
        assertSame(activity, ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener"));
        // Months are 0-based here, so 4 is May 2024.
        activity.onSelectedDayChange(calendar, 2024, 4, 30);
        assertEquals(List.of("30-May | Corpo de Deus", "01-May | Dia do Trabalhador"), rows(list));
        // July 2024 has no holidays, so the list empties.
        activity.onSelectedDayChange(calendar, 2024, 6, 10);
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The three items are expected in the menu resource's order.
        assertEquals(3, menu.size());

        activity.onOptionsItemSelected(menu.getItem(0));
        // Each intent is fetched right after its click, so it is the one that click started.
        Intent quote = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteActivity.class.getName(), quote.getComponent().getClassName());
        // The quote screen is started without the appname extra.
        assertNull(quote.getStringExtra("appname"));

        activity.onOptionsItemSelected(menu.getItem(1));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(activity.getPackageName(), privacy.getStringExtra("appname"));

        activity.onOptionsItemSelected(menu.getItem(2));
        Intent otherApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherAppActivity.class.getName(), otherApps.getComponent().getClassName());
        assertEquals(activity.getPackageName(), otherApps.getStringExtra("appname"));
    }
}
