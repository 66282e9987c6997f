/*
 * Stand-in for material-calendarview 2.x's CalendarDay, which no registry here serves: a day of the
 * calendar as a threetenbp LocalDate, with only the members that this app calls.
 */
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * Unlike the library's CalendarDay, this class defines no equals or hashCode, so two days of the
 * same date compare unequal.
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay today() {
        return new CalendarDay(LocalDate.now());
    }

    /**
     * month is 1 to 12.
     */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    public LocalDate getDate() {
        return date;
    }
}
