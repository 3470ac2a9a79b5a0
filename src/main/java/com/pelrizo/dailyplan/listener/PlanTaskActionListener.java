package com.pelrizo.dailyplan.listener;

import com.pelrizo.dailyplan.model.Plan;

/**
 * Separate callbacks for a plan row's 删除 and 进度 buttons.
 */
public interface PlanTaskActionListener {

    void onDeleteClick(Plan plan);


    void onProgressClick(Plan plan);
}
