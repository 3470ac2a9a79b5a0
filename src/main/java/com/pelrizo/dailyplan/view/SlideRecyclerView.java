package com.pelrizo.dailyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show the buttons laid out beyond their right edge. A released
 * row settles open when more than half of its buttons show, else shut; touching another row
 * shuts the open one.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private ViewGroup touchedRow;
    private ViewGroup openRow;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
            sliding = false;
            // null when the touch is not on any row. The cast requires every row to be a
            // ViewGroup.
            touchedRow = (ViewGroup) findChildViewUnder(e.getX(), e.getY());
            // Touching anywhere but the open row shuts it at once, before any slide starts.
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
            // The buttons are every child after the first, and child 0 is the row's visible part.
            // Two buttons of 80 px give a menuWidth of 160.
            menuWidth = 0;
            for (int i = 1; touchedRow != null && i < touchedRow.getChildCount(); i++) {
                menuWidth += touchedRow.getChildAt(i).getWidth();
            }
        }
        // Once sliding starts, intercepting takes the rest of the gesture away from the row's
        // children.
        return startsSliding(e) || super.onInterceptTouchEvent(e);
    }

    /** A move that goes sideways past the touch slop on a row with buttons starts sliding it. */
    private boolean startsSliding(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        // sliding latches: once true it stays true until UP or CANCEL, even if the finger later
        // moves more vertically.
        sliding = sliding || (e.getAction() == MotionEvent.ACTION_MOVE && touchedRow != null && menuWidth > 0
                && dx > touchSlop && dx > Math.abs(e.getY() - downY));
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Also tested here, so a MOVE that reaches this method directly can start a slide too.
        if (!startsSliding(e)) {
            return super.onTouchEvent(e);
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving the finger left raises scrollX. The clamp keeps the row between its rest
            // position and fully open.
            int scrollX = (int) (touchedRow.getScrollX() + lastX - e.getX());
            touchedRow.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
            lastX = e.getX();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            // With menuWidth 160, the row settles open only when scrollX is above 80.
            boolean open = touchedRow.getScrollX() > menuWidth / 2;
            touchedRow.scrollTo(open ? menuWidth : 0, 0);
            openRow = open ? touchedRow : null;
            sliding = false;
        }
        return true;
    }
}
