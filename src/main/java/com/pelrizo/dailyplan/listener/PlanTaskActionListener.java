package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.Plan;

/**
 * Separate callbacks for starting and removing a Plan.
 */
public interface PlanTaskActionListener {

    void onPlanTaskStart(Plan plan);


    void onPlanTaskRemove(Plan plan);
}
