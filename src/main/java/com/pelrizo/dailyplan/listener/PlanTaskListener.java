package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.Plan;

/**
 * Receives a single Plan whose task changed.
 */
public interface PlanTaskListener {

    void onPlanTaskChanged(Plan plan);
}
