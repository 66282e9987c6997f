/*
 * Holds app-wide calendar settings as static fields and builds a month's event list from the
 * holiday table. init must run before eventsForDay: it loads the name arrays from resources, turns
 * the color hex strings into int colors, and only then calls Holidays.holidays(). That order lets
 * each Holiday constructor read the parsed colors instead of the initial 0 and 1. eventsForDay
 * then filters that shared list.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.zennozo.pt.calendario.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public abstract class CalendarConfig {


    public static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
    public static SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MMM");

    public static String[] weekDayNames;
    public static String[] monthNames;
    public static String[] eventTypes;

    /**
     * Raw list of Holiday objects; eventsForDay casts it to ArrayList<Holiday>, so it must hold
     * only Holiday.
     */
    public static ArrayList holidays = new ArrayList();
    public static ArrayList eventsCache = new ArrayList();

    public static String dayEndTime = "23:00:00";

    public static int noSelection = -1;
    public static int defaultIndex = 1;

    public static String currencySymbol = "$";
    public static String defaultCode = "1";

    public static String typeKtn = "KTN";
    public static String typeKcc = "KCC";
    public static String typeKcs = "KCS";
    public static String typeKdsn = "KDSN";

    //------------------------------------------------------------
    //                  Colors
    //=======================================

    public static int colorRed = 0;
    public static int colorPurple = 1;
    public static int maxLevel = 2;

    public static int spacingDp = 45;
    public static int marginDp = 30;

    public static String colorRedHex = "#C62828";
    public static String colorPurpleHex = "#9932CC";


    public static ArrayList eventsForDay(CalendarDay day) {

        ArrayList events = new ArrayList();

        LocalDate date = day.getDate();

        // Both bounds use the same zero-padded "yyyy MM dd" form as Holiday dates, so string order
        // matches date order. For a day in February 2024 they are "2024 02 01" and "2024 02 29",
        // because 2024 is a leap year.
        String firstDate = date.format(DateTimeFormatter.ofPattern("yyyy MM 01"));
        String lastDate = date.withDayOfMonth(date.getMonth().length(date.isLeapYear())).format(DateTimeFormatter.ofPattern("yyyy MM dd"));

        for (Holiday holiday : (ArrayList<Holiday>) holidays) {

            // compareTo > -1 and < 1 mean >= 0 and <= 0, so holidays on the first and on the last
            // day of the month are both kept.
            if (holiday.getDate().compareTo(firstDate) > -1 && holiday.getDate().compareTo(lastDate) < 1) events.add(holiday.toEventCal());

        }

        return events;
    }

    public static void init(Context context) {

        weekDayNames = context.getResources().getStringArray(R.array.calendar_weekday);
        monthNames = context.getResources().getStringArray(R.array.calendar_month);
        eventTypes = context.getResources().getStringArray(R.array.event_type);
        colorRed = Color.parseColor(colorRedHex);
        colorPurple = ContextCompat.getColor(context, R.color.purple);
        colorPurple = Color.parseColor(colorPurpleHex);

        holidays.clear();
        holidays = Holidays.holidays();

    }

}
