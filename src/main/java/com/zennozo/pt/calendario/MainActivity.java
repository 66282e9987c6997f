/*
 * Shows a calendar widget above a list of holidays. CalendarConfig is loaded first, the list
 * starts on today's events, and each date the user picks replaces the list's adapter with that
 * date's events. The options menu opens the quote, privacy-policy and other-apps screens.
 */
package com.zennozo.pt.calendario;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CalendarView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarAdapter;
import app.calendar.CalendarConfig;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * The launcher screen: a calendar above the holidays of the chosen date's month.
 */
public class MainActivity extends AppCompatActivity implements CalendarView.OnDateChangeListener {

    RecyclerView eventList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any call to eventsForDay, which showEvents makes at the end of onCreate.
        CalendarConfig.init(this);
        setContentView(R.layout.activity_main);

        eventList = findViewById(R.id.eventList);
        CalendarView calendarView = findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(this);

        showEvents(CalendarDay.today());
    }

    /**
     * month is 0 to 11, as the widget gives it.
     */
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // E.g. month 4 from the widget becomes May.
        showEvents(CalendarDay.from(year, month + 1, dayOfMonth));
    }

    private void showEvents(CalendarDay day) {
        // A fresh adapter replaces the old one on every pick, so no rows carry over between
        // months.
        eventList.setAdapter(new CalendarAdapter(this, CalendarConfig.eventsForDay(day)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuQuote) {
            startActivity(new Intent(this, QuoteActivity.class));
        } else if (id == R.id.menuPrivacyPolicy) {
            // Only these two screens get the package name as the appname extra; the quote screen
            // gets none.
            startActivity(new Intent(this, PrivacyPolicyActivity.class).putExtra("appname", getPackageName()));
        } else if (id == R.id.menuOtherApps) {
            startActivity(new Intent(this, OtherAppActivity.class).putExtra("appname", getPackageName()));
        } else {
            // Unhandled items go to the superclass; handled ones return true to consume the click.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
