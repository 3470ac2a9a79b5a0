/*
 * Asks the user to confirm deleting one plan. The dialog deletes nothing itself: confirm passes
 * the plan to the PlanTaskListener, and cancel only closes the dialog.
 */
package com.pelrizo.dailyplan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.model.Plan;
import com.pelrizo.dailyplan.listener.PlanTaskListener;

public class DeleteItemDialog extends Dialog {
    Plan plan;
    TextView cancelView;
    TextView confirmView;
    PlanTaskListener listener;
    public DeleteItemDialog(Context context, Plan plan) {
        super(context);
        this.plan = plan;
    }

    public void setListener(PlanTaskListener listener){
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default dialog window background, so only the layout's views are drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_delect_item);
        cancelView = findViewById(R.id.tv_canner);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before this click, because the listener is
                // used directly; the callback runs before the dialog is dismissed.
                listener.onDeleteConfirmed(plan);
                dismiss();
            }
        });


    }



}
