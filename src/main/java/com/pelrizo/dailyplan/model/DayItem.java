package com.pelrizo.dailyplan.model;

/**
 * One day of the main screen's header: its label (the day number, or 今 for today), its weekday,
 * its date as yyyy-MM-dd and whether it is the selected day.
 */
public class DayItem {
    /**
     * May hold 今 instead of a number, so it is not always a parsable day.
     */
    private String day;
    private String weekday;
    /**
     * Uses leading zeros, unlike Plan's yyyy-M-d. For months or days below 10 the two texts differ
     * for the same day.
     */
    private String date;
    private boolean selected;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
