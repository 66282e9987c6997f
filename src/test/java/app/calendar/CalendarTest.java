/*
 * Checks CalendarConfig's event lookup and CalendarAdapter's rows under Robolectric, using the
 * app's own holiday data: one test compares the dates, titles and colours that eventsForDay
 * returns, and the other inflates and binds adapter rows and inspects their views.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zennozo.pt.calendario.EventCal;
import com.zennozo.pt.calendario.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // eventsForDay depends on this loading, so it runs before every test.
        CalendarConfig.init(context);
    }

    /**
     * month is 1 to 12 here, as CalendarDay.from takes it.
     */
    private static List<String> datesAndTitles(int year, int month, int day) {
        List<String> rows = new ArrayList<>();
        for (Object event : CalendarConfig.eventsForDay(CalendarDay.from(year, month, day))) {
            rows.add(((EventCal) event).getDate() + " " + ((EventCal) event).getTitle());
        }
        return rows;
    }

    @Test
    public void eventsForDayListsTheWholeMonthsHolidays() {
        // Both ends of the month count: 1 May, and 31 March.
        assertEquals(List.of("20240530 Corpo de Deus", "20240501 Dia do Trabalhador"), datesAndTitles(2024, 5, 12));
        // Asking on the 1st still yields the 31st, so the day only selects the month.
        assertEquals(List.of("20240329 Sexta-feira Santa", "20240331 Páscoa"), datesAndTitles(2024, 3, 1));
        // A month without holidays gives an empty list.
        assertTrue(datesAndTitles(2024, 7, 20).isEmpty());
        for (Object event : CalendarConfig.eventsForDay(CalendarDay.from(2024, 5, 12))) {
            assertEquals(Color.parseColor("#C62828"), ((EventCal) event).getColorid());
        }
    }

    @Test
    public void adapterShowsDateTitleAndColourAndHidesTheIconOfIdZero() {
        // May 2024: Corpo de Deus has id "0", Dia do Trabalhador "1".
        CalendarAdapter adapter = new CalendarAdapter(context, CalendarConfig.eventsForDay(CalendarDay.from(2024, 5, 30)));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        CalendarAdapter.EventViewHolder holder = adapter.onCreateViewHolder(list, 0);
        TextView label = holder.itemView.findViewById(R.id.lblEvent);
        View icon = holder.itemView.findViewById(R.id.imgEvent);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("30-May | Corpo de Deus", label.getText().toString());
        assertEquals(Color.parseColor("#C62828"), label.getCurrentTextColor());
        // INVISIBLE keeps the icon's space in the row, unlike GONE.
        assertEquals(View.INVISIBLE, icon.getVisibility());

        // Binding the same holder again checks that a reused row gets its icon shown again.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("01-May | Dia do Trabalhador", label.getText().toString());
        assertEquals(View.VISIBLE, icon.getVisibility());
    }
}
