/*
 * Binds each Plan to an item_plan row that shows its title, its content and its progress as a
 * percentage, and routes taps on the row's delete and progress views to a PlanTaskActionListener
 * together with that plan.
 */
package com.pelrizo.dailyplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.listener.PlanTaskActionListener;
import com.pelrizo.dailyplan.model.Plan;

import java.util.List;

/**
 * A row per plan; its 删除 and 进度 buttons lie beyond the row's right edge until
 * SlideRecyclerView slides it open.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanHolder> {
    Context context;
    List<Plan> plans;
    /**
     * Both buttons call this without a null check, so it must be set before the first tap.
     */
    PlanTaskActionListener listener;

    public PlanAdapter(Context context, List<Plan> plans) {
        this.context = context;
        this.plans = plans;
    }

    public void setListener(PlanTaskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(context).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        final Plan plan = plans.get(position);
        // A recycled row may still be scrolled open from the plan it showed before; resetting the
        // scroll makes every bound row start shut.
        holder.itemView.scrollTo(0, 0);
        holder.titleView.setText(plan.getTitle());
        holder.contentView.setText(plan.getContent());
        // Progress is stored as text, so a new plan's "0" shows as "0%".
        holder.progressView.setText(plan.getProgressPlan() + "%");
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers pass the Plan captured at bind time, and a later bind of this
                // holder replaces them.
                listener.onDeleteClick(plan);
            }
        });
        holder.progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProgressClick(plan);
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Holds the row's five text views, looked up once per inflated row instead of on every bind.
     */
    static class PlanHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView progressView;
        TextView deleteView;
        TextView progressButton;

        PlanHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            progressView = itemView.findViewById(R.id.tv_progress);
            deleteView = itemView.findViewById(R.id.tv_delete);
            progressButton = itemView.findViewById(R.id.tv_progress_edit);
        }
    }
}
