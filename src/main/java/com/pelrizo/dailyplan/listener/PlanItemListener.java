package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.DayItem;

/**
 * Receives a single changed DayItem.
 */
public interface PlanItemListener {

    void onPlanItemChanged(DayItem item);
}
