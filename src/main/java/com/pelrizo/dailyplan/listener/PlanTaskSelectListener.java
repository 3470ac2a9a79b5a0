package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.Plan;

/**
 * Receives the Plan whose new progress the user confirmed.
 */
public interface PlanTaskSelectListener {

    void onProgressConfirmed(Plan plan);
}
