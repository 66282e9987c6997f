/*
 * Stores one holiday as strings, with its date in "yyyy MM dd" form. It picks a display color when
 * built and converts itself to an EventCal for the calendar list.
 */
package app.calendar;

import com.zennozo.pt.calendario.EventCal;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Holiday {

    private String date;
    private String title;
    private String icon;

    private String kind;

    private String colorHex = "#8C47FB";
    private int colorId = CalendarConfig.colorRed;

    public Holiday(String date, String title, String icon, String kind) {
        this.date = date;
        this.title = title;
        this.icon = icon;
        this.kind = kind;

        // Purple applies only when icon is "1000" and the date is not a Sunday; every other
        // holiday gets red. A date that cannot be parsed counts as "Saturday" here.
        if (icon.equals("1000") && !(dayOfWeekName(date)).equals("Sunday")) {
            colorId = CalendarConfig.colorPurple;
            colorHex = CalendarConfig.colorPurpleHex;
        } else {

            colorId = CalendarConfig.colorRed;
            colorHex = CalendarConfig.colorRedHex;
        }

    }

    static public String dayOfWeekName(String date) {

        try {
            // Locale.ENGLISH keeps the returned name in English, for example "2023 04 09" gives
            // "Sunday", so the constructor's comparison does not depend on the device language.
            Date d = new SimpleDateFormat("yyyy MM dd", Locale.ENGLISH).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);

            int day = c.get(Calendar.DAY_OF_WEEK);
            String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d);
            return weekday;

        } catch (Exception e) {
            e.printStackTrace();

        }

        return "Saturday";

    }

    public String getDate() {
        return date;
    }

    public EventCal toEventCal() {

        DateTimeFormatter in = DateTimeFormatter.ofPattern("yyyy MM dd");
        // Rewrites "2023 04 07" as "20230407"; LocalDate.parse throws if date is not in "yyyy MM
        // dd" form.
        String fmtDate = LocalDate.parse(date, in).format(DateTimeFormatter.ofPattern("yyyyMMdd"));

        return new EventCal(fmtDate, title, icon, kind, CalendarConfig.colorRedHex);
    }


}
