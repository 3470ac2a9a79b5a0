/*
 * Checks CalendarHelper's month grid and MonthView's month stepping. getMonthDays returns rows of
 * seven strings starting on Sunday, with blanks before the first day and after the last.
 * MonthView's selected date, cut at its last dash, gives the shown year and month, which must roll
 * over at the year boundary in both directions.
 */
package com.pelrizo.dailyplan.calendar.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelrizo.dailyplan.helper.calendar.month.CalendarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest {

    @Test
    public void monthGridStartsOnSundayWeeks() {
        // October 2022 starts on a Saturday and needs all six weeks.
        String[][] october = CalendarHelper.getMonthDays(2022, 10);
        // Sunday to Friday are blank and Saturday holds 1.
        assertArrayEquals(new String[]{"", "", "", "", "", "", "1"}, october[0]);
        // A Saturday start spills 31 days into a sixth row: row 4 ends at 29, leaving 30 and 31
        // for row 5.
        assertArrayEquals(new String[]{"30", "31", "", "", "", "", ""}, october[5]);
        // February 2015 starts on a Sunday and fills exactly four weeks.
        String[][] february = CalendarHelper.getMonthDays(2015, 2);
        assertEquals("1", february[0][0]);
        assertEquals("28", february[3][6]);
        // The fifth row exists but is all blank, so the grid keeps rows even when a month does not
        // use them.
        assertArrayEquals(new String[]{"", "", "", "", "", "", ""}, february[4]);
    }

    /** The year and month that the view shows, e.g. "2023-3". */
    private static String shownMonth(MonthView monthView) {
        String date = monthView.getSelectedDate();
        // Drops the day part; 2023-3-15 becomes 2023-3.
        return date.substring(0, date.lastIndexOf('-'));
    }

    @Test
    public void monthsWrapAroundTheYear() {
        // Built with null attributes and starting on the current month.
        MonthView monthView = new MonthView(RuntimeEnvironment.getApplication(), null);
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            monthView.showNextMonth();
        }
        // Twelve steps forward land on the same month of the next year.
        assertEquals((month.get(Calendar.YEAR) + 1) + "-" + (month.get(Calendar.MONTH) + 1), shownMonth(monthView));
        for (int i = 0; i < 13; i++) {
            monthView.showPreviousMonth();
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -1);
        // Twelve steps forward and thirteen back leave the view one month before now. The expected
        // month is set to day 1 before stepping back.
        assertEquals(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1), shownMonth(monthView));
    }
}
