/*
 * Lets the user change a plan's progress with a SeekBar. The bar and the percent title start from
 * the plan's stored value, and dragging updates both the title and the pending progress field.
 * Confirm writes that value back into the same Plan object before handing it to the listener;
 * cancel closes without touching the plan.
 */
package com.pelrizo.dailyplan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.model.Plan;
import com.pelrizo.dailyplan.listener.PlanTaskSelectListener;

public class ProgressItemDialog extends Dialog {
    Plan plan;
    SeekBar seekBar;
    TextView cancelView;
    TextView confirmView;
    TextView titleView;
    PlanTaskSelectListener listener;
    int progress = 0;
    public ProgressItemDialog(Context context, Plan plan) {
        super(context);
        this.plan = plan;
    }

    public void setListener(PlanTaskSelectListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_progress_item);
        cancelView = findViewById(R.id.tv_canner);
        seekBar = findViewById(R.id.seek);
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
        titleView.setText(plan.getProgressPlan() + "%");
        // getProgressPlan must hold a decimal integer string such as "40", or Integer.valueOf
        // throws; the change listener is attached only afterwards, so this initial set does not
        // reach it.
        seekBar.setProgress(Integer.valueOf(plan.getProgressPlan()));
        progress = Integer.valueOf(plan.getProgressPlan());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                titleView.setText(progress + "%");
                // The parameter shadows the field, hence the qualified name; a plan at "40"
                // dragged to 65 shows "65%" and stores 65 here.
                ProgressItemDialog.this.progress = progress;
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the bar never moved, progress still holds the loaded value, so the same
                // string is written back.
                plan.setProgressPlan(String.valueOf(progress));
                listener.onProgressConfirmed(plan);
                dismiss();
            }
        });


    }




}
