/*
 * Lets the user pick a day on the calendar, type a title and content, and save them as a new plan;
 * a tap on the save view runs savePlan, which writes through PlanDao and closes the screen.
 */
package com.pelrizo.dailyplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.calendar.views.MonthView;
import com.pelrizo.dailyplan.db.PlanDao;
import com.pelrizo.dailyplan.model.Plan;

/**
 * Adds a plan for the day chosen on the calendar.
 */
public class AddPlanActivity extends BaseActivity {
    MonthView monthView;
    EditText titleView;
    EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        monthView = findViewById(R.id.month_calendar);
        titleView = findViewById(R.id.et_title);
        contentView = findViewById(R.id.et_content);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePlan();
            }
        });
    }

    private void savePlan() {
        // Only the title is trimmed, so a title of spaces counts as empty and gets a toast while
        // the screen stays open; content is stored as typed.
        String title = titleView.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, "请输入计划标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // The creation time is the plan's identity; the day is kept as yyyy-M-d.
        new PlanDao().insertPlan(new Plan(title, contentView.getText().toString(), "0",
                String.valueOf(System.currentTimeMillis()), monthView.getSelectedDate()));
        // Closing returns to the screen that opened this one.
        finish();
    }
}
