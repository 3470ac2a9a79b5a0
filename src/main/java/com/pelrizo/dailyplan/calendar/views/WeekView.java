/*
 * Shows one row of the month it inherits, the row named by setLine, at the height of a single
 * line. Taps and drags run through MonthView's code but report through the week listeners.
 */
package com.pelrizo.dailyplan.calendar.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month view's month shown one line high: the line that setLine names.
 */
public class WeekView extends MonthView {

    public interface OnWeekClickListener {
        void onWeekClick(int x, int y);
    }

    public interface OnWeekViewChangeListener {
        void onWeekViewChanged(boolean next);
    }

    private int line;
    private int count;
    private OnWeekClickListener weekClickListener;
    private OnWeekViewChangeListener weekViewChangeListener;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only redraws, since the height stays fixed at one line and needs no new measure.
     */
    public void setLine(int line) {
        this.line = line;
        invalidate();
    }

    /** Keeps the month's line count. */
    public void setCount(int count) {
        this.count = count;
    }

    public void setOnWeekClickListener(OnWeekClickListener listener) {
        weekClickListener = listener;
    }

    public void setOnWeekViewChangeListener(OnWeekViewChangeListener listener) {
        weekViewChangeListener = listener;
    }

    @Override
    protected int getFirstLine() {
        return line;
    }

    @Override
    protected int getShownLines() {
        return 1;
    }

    @Override
    protected void onTap(int x, int y) {
        // A tap on a blank cell reports nothing, and unlike in the month view, no line is
        // reported.
        if (chooseAt(x, y) >= 0 && weekClickListener != null) {
            weekClickListener.onWeekClick(x, y);
        }
    }

    @Override
    protected void onMonthDragged(boolean next) {
        // By the time this is called, MonthView's touch handling has already changed the month.
        if (weekViewChangeListener != null) {
            weekViewChangeListener.onWeekViewChanged(next);
        }
    }
}
