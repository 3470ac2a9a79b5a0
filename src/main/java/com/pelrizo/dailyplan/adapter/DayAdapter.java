/*
 * Binds the main screen's day header to a list of DayItem values, inflating item_day rows and
 * handing each tapped day to the PlanItemListener. The adapter only shows the selection and never
 * changes it, so whoever handles onDayClick has to update the items and refresh the list for a new
 * day to appear selected.
 */
package com.pelrizo.dailyplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.listener.PlanItemListener;
import com.pelrizo.dailyplan.model.DayItem;

import java.util.List;

/**
 * The main screen's header: each day shows its weekday over its label; the selected day is
 * drawn inverted.
 */
public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayHolder> {
    List<DayItem> dayItems;
    Context context;
    /**
     * Called with no null check, so it has to be set before the first day is tapped.
     */
    PlanItemListener listener;

    public DayAdapter(List<DayItem> dayItems, Context context) {
        this.dayItems = dayItems;
        this.context = context;
    }

    public void setListener(PlanItemListener listener) {
        this.listener = listener;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.item_day, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        // Final so that the click listener below captures the item bound at this position.
        final DayItem dayItem = dayItems.get(position);
        holder.weekdayView.setText(dayItem.getWeekday());
        holder.dayView.setText(dayItem.getDay());
        int dark = context.getResources().getColor(R.color.black3);
        int light = context.getResources().getColor(R.color.white);
        // The selected day swaps the two colors: it gets the black3 background with white text,
        // while any other day gets a white background with black3 text.
        holder.itemView.setBackgroundColor(dayItem.isSelected() ? dark : light);
        holder.weekdayView.setTextColor(dayItem.isSelected() ? light : dark);
        holder.dayView.setTextColor(dayItem.isSelected() ? light : dark);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the DayItem itself rather than its position.
                listener.onDayClick(dayItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dayItems.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        TextView weekdayView;
        TextView dayView;

        DayHolder(View itemView) {
            super(itemView);
            weekdayView = itemView.findViewById(R.id.tv_weekday);
            dayView = itemView.findViewById(R.id.tv_day);
        }
    }
}
