package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.Plan;

/**
 * Receives the Plan the user picked.
 */
public interface PlanTaskSelectListener {

    void onPlanTaskSelected(Plan plan);
}
