package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.Plan;

/**
 * Receives the Plan whose deletion the user confirmed.
 */
public interface PlanTaskListener {

    void onDeleteConfirmed(Plan plan);
}
