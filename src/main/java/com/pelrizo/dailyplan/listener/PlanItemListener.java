package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.DayItem;

/**
 * Receives the header day the user tapped.
 */
public interface PlanItemListener {

    void onDayClick(DayItem item);
}
