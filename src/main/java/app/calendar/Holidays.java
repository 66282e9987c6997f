/*
 * Builds a new list of Holiday objects for 2023 to 2028 on every call. It first adds three
 * written-out entries per year whose dates change from year to year, with kind "0". A loop then
 * adds ten same-date entries per year with kind "1", for 78 entries in all. The list is grouped
 * this way rather than sorted by date, which eventsForDay does not need because it scans every
 * entry.
 */
package app.calendar;

import java.util.ArrayList;

public abstract class Holidays {


    public static ArrayList holidays() {

        ArrayList holidays = new ArrayList();


        // Each Holiday constructor reads the CalendarConfig colors when it runs, so these objects
        // take whatever colors are set at call time; CalendarConfig.init sets them before calling
        // here.
        holidays.add(new Holiday("2023 04 07", "Sexta-feira Santa", "999", "0"));
        holidays.add(new Holiday("2023 04 09", "Páscoa", "999", "0"));
        holidays.add(new Holiday("2023 06 08", "Corpo de Deus", "999", "0"));

        holidays.add(new Holiday("2024 03 29", "Sexta-feira Santa", "999", "0"));
        holidays.add(new Holiday("2024 03 31", "Páscoa", "999", "0"));
        holidays.add(new Holiday("2024 05 30", "Corpo de Deus", "999", "0"));

        holidays.add(new Holiday("2025 04 18", "Sexta-feira Santa", "999", "0"));
        holidays.add(new Holiday("2025 04 20", "Páscoa", "999", "0"));
        holidays.add(new Holiday("2025 06 19", "Corpo de Deus", "999", "0"));

        holidays.add(new Holiday("2026 04 03", "Sexta-feira Santa", "999", "0"));
        holidays.add(new Holiday("2026 04 05", "Páscoa", "999", "0"));
        holidays.add(new Holiday("2026 06 04", "Corpo de Deus", "999", "0"));

        holidays.add(new Holiday("2027 03 26", "Sexta-feira Santa", "999", "0"));
        holidays.add(new Holiday("2027 03 28", "Páscoa", "999", "0"));
        holidays.add(new Holiday("2027 05 27", "Corpo de Deus", "999", "0"));

        holidays.add(new Holiday("2028 04 14", "Sexta-feira Santa", "999", "0"));
        holidays.add(new Holiday("2028 04 16", "Páscoa", "999", "0"));
        holidays.add(new Holiday("2028 06 15", "Corpo de Deus", "999", "0"));

        // Covering years past 2028 needs both this bound and new written-out entries above,
        // because those dates differ per year.
        for (int i = 2023; i <= 2028; i++) {

            holidays.add(new Holiday(i + " 01 01", "Ano Novo", "999", "1"));
            holidays.add(new Holiday(i + " 04 25", "Dia da Liberdade", "999", "1"));
            holidays.add(new Holiday(i + " 05 01", "Dia do Trabalhador", "999", "1"));
            holidays.add(new Holiday(i + " 06 10", "Dia de Portugal", "999", "1"));
            holidays.add(new Holiday(i + " 08 15", "Assunção de Nossa Senhora", "999", "1"));
            holidays.add(new Holiday(i + " 10 05", "Implantação da República", "999", "1"));
            holidays.add(new Holiday(i + " 11 01", "Dia de Todos-os-Santos", "999", "1"));
            holidays.add(new Holiday(i + " 12 01", "Restauração da Independência", "999", "1"));
            holidays.add(new Holiday(i + " 12 08", "Imaculada Conceição", "999", "1"));
            holidays.add(new Holiday(i + " 12 25", "Natal", "999", "1"));

        }

        return holidays;
    }
}
