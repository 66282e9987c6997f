/*
 * Holds one calendar row as the strings it was built with and converts them only when read: the
 * colour is parsed on every getColorid call and the date is reformatted through CalendarConfig's
 * two formats.
 */
package com.zennozo.pt.calendario;

import android.graphics.Color;

import app.calendar.CalendarConfig;

import java.text.ParseException;

/**
 * One row of the calendar's list: a date as "yyyyMMdd", a title, an icon's drawable name, an id and a
 * colour as "#RRGGBB".
 */
public class EventCal {

    private String date;
    private String title;
    private String icon;
    private String id;
    private String colorHex;

    public EventCal(String date, String title, String icon, String id, String colorHex) {
        this.date = date;
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.colorHex = colorHex;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getColorid() {
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
        return Color.parseColor(colorHex);
    }

    /**
     * The date as "dd-MMM", e.g. "30-May".
     */
    public String getDateDesc() {
        try {
            return CalendarConfig.dayMonthFormat.format(CalendarConfig.compactFormat.parse(date));
        } catch (ParseException e) {
            // A date that the compact format cannot parse is shown as stored instead of failing
            // the row.
            return date;
        }
    }
}
