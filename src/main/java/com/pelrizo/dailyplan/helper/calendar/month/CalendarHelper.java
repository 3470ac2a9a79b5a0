package com.pelrizo.dailyplan.helper.calendar.month;

import com.pelrizo.dailyplan.util.ArrayUtils;

import java.util.Calendar;

public final class CalendarHelper {

    /**
     * The month (1 to 12) as 6 weeks of 7 days, each week from Sunday: a cell holds its day number
     * as text, or "" where the month has no day.
     */
    public static String[][] getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the date set next counts.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // 0 for Sunday through 6 for Saturday, which is the number of empty cells before day 1.
        int first = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Six weeks hold any month: 31 days starting on a Saturday reach cell 36 of 0..41.
        String[] cells = new String[6 * 7];
        for (int i = 0; i < cells.length; i++) {
            int day = i - first + 1;
            cells[i] = day >= 1 && day <= count ? String.valueOf(day) : "";
        }
        return ArrayUtils.splitToRows(cells, 6, 7);
    }
}
