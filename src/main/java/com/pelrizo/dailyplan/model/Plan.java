/*
 * Holds one plan's title, content, progress and creation data as strings, in the form that
 * AddPlanActivity writes through PlanDao.
 */
package com.pelrizo.dailyplan.model;

/**
 * One plan. time (epoch milliseconds at creation) is its identity; timeString is its day as
 * yyyy-M-d, without leading zeros.
 */
public class Plan {
    private String title;
    private String content;
    /**
     * A percentage as text; AddPlanActivity creates plans with "0", and PlanAdapter appends the %
     * sign.
     */
    private String progressPlan;
    private String time;
    private String timeString;

    public Plan(String title, String content, String progressPlan, String time, String timeString) {
        this.title = title;
        this.content = content;
        this.progressPlan = progressPlan;
        this.time = time;
        this.timeString = timeString;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getProgressPlan() {
        return progressPlan;
    }

    public void setProgressPlan(String progressPlan) {
        this.progressPlan = progressPlan;
    }

    public String getTime() {
        return time;
    }

    public String getTimeString() {
        return timeString;
    }

    /**
     * Another name for timeString, the yyyy-M-d day that the tests compare with.
     */
    public String getDate() {
        return timeString;
    }
}
