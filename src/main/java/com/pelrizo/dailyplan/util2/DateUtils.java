/*
 * Turns dates into display strings with SimpleDateFormat: a yyyy-MM-dd string into its short
 * weekday name in the default locale, and a millisecond timestamp into text in a given pattern.
 */
package com.pelrizo.dailyplan.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getWeekdayOfDate(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(dateString);
            return formatWeekday(date);
        } catch (ParseException e) {
            // Unparseable input yields an empty string rather than an exception.
            return "";
        }
    }


    private static String formatWeekday(Date date) {
        SimpleDateFormat sdfWeekday = new SimpleDateFormat("E");
        return sdfWeekday.format(date);
    }


    public static String formatTime(long timestamp, String formatString) {
        String tempFormat = formatString;
        // A null or empty pattern falls back to the full date and time.
        if (formatString == null || formatString.isEmpty())
            tempFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(tempFormat);
        return sdf.format(new Date(timestamp));
    }
}
