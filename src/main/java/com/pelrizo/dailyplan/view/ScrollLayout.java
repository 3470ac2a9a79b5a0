/*
 * A frame that stacks a week-row calendar under a draggable main layout and lets the user drag
 * that layout up to fold the month grid into one row. ViewDragHelper moves mainLayout between
 * monthTop and a limit of (lineCount - 1) rows up, and the stored offset is reapplied in onLayout.
 * As the drag passes the selected row the week view is shown or hidden. The month and week views
 * report page changes, chosen rows and taps here, and each is mirrored on the other view.
 */
package com.pelrizo.dailyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.calendar.views.MonthView;
import com.pelrizo.dailyplan.calendar.views.WeekView;

public class ScrollLayout extends FrameLayout implements MonthView.OnMonthViewChangeListener
        , MonthView.OnLineCountChangeListener
        , MonthView.OnLineChooseListener
        , WeekView.OnWeekViewChangeListener
        , WeekView.OnWeekClickListener
        , MonthView.OnMonthDateClickListener {


    private ViewDragHelper dragHelper;

    private MonthView monthView;
    private WeekView weekView;

    private MyTextView weekTextView;
    /**
     * Row of the month grid that the week view mirrors; set through onLineChosen.
     */
    private int selectedLine;

    /**
     * Rows in the current month grid; every row-height calculation divides by it, so
     * onLineCountChanged must have run before a drag or tap.
     */
    private int lineCount;

    private LinearLayout contentLayout;
    private LinearLayout mainLayout;

    /**
     * Top of mainLayout when the month is fully expanded; read once after inflation.
     */
    private int monthTop;

    /**
     * Current top of mainLayout from the drag, kept so a relayout does not snap it back.
     */
    private int layoutOffset;

    private int downX;
    private int touchSlop;


    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }


    @Override
    public void onWeekViewChanged(boolean next) {
        if (next)
            monthView.showNextMonth();
        else
            monthView.showPreviousMonth();
    }

    @Override
    public void onMonthViewChanged(boolean next) {
        if (next)
            weekView.showNextMonth();
        else
            weekView.showPreviousMonth();
    }

    @Override
    public void onLineChosen(int targetLine) {
        this.selectedLine = targetLine;
        weekView.setLine(targetLine);
    }


    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();

        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        // Children get an unbounded height so they can be taller than this layout
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        // Margins go in as the size of an unspecified spec, so as in measureChild the height is
        // unbounded.
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainLayout = findViewById(R.id.main_layout);
        monthView = findViewById(R.id.month_calendar);
        weekTextView = findViewById(R.id.week_text);
        monthView.setOnLineChooseListener(this);
        monthView.setOnLineCountChangeListener(this);
        monthView.setOnMonthDateClickListener(this);
        monthView.setOnMonthViewChangeListener(this);
        weekView = findViewById(R.id.week_calendar);
        weekView.setOnWeekViewChangeListener(this);
        weekView.setOnWeekClickListener(this);
        contentLayout = findViewById(R.id.content_layout);
        monthTop = monthView.getTop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement beyond the touch slop is left to the children
                if ((int) Math.abs(downX - ev.getX()) >= touchSlop) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Records the start x, then falls through to the break of ACTION_CANCEL.
                downX = (int) ev.getX();
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // Vertical and short moves go to the drag helper, which decides whether to take over the
        // gesture.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The week view sits at the top; mainLayout starts at the drag offset so its dragged
        // position survives a relayout.
        weekView.layout(0, 0, weekView.getMeasuredWidth(), weekView.getMeasuredHeight());
        mainLayout.layout(0, layoutOffset, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int emptyHeight = 0;
        int tempHeight = 0;
        int num = getChildCount();
        for (int i = 0; i < num; i++) {
            View view = getChildAt(i);
            tempHeight += view.getMeasuredHeight();
        }
        // Without an exact height the layout is as tall as all children stacked; with one it takes
        // the given height.
        if (specModeHeight != MeasureSpec.EXACTLY) {
            emptyHeight = tempHeight;
        } else {
            emptyHeight = measuredHeight;
        }
        setMeasuredDimension(measuredWidth, emptyHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the drag helper keeps getting the rest of the gesture.
        return true;
    }


    @Override
    public void onMonthDateClick(int x, int y) {
        // Converts a month-grid y to a week-row y by removing the rows above the selected one: a
        // 600 px month with 6 rows and row 2 selected shifts y by 200, so 250 becomes 50.
        weekView.selectDayAt(x, y - monthView.getHeight() * selectedLine / lineCount);
    }

    @Override
    public void onWeekClick(int x, int y) {
        // Reverse of onMonthDateClick: adds back the height of the rows above the selected row.
        monthView.selectDayAt(x, y + monthView.getHeight() * selectedLine / lineCount);
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while a settle started in onViewReleased is still moving the view.
        if (dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    @Override
    public void onLineCountChanged(int lineCount) {
        this.lineCount = lineCount;
        // Only a six-row count is passed to the week view.
        if (lineCount == 6) {
            weekView.setCount(lineCount);
        }
    }

    /**
     * Drag rules for mainLayout: capture, vertical range and clamp, position updates and the snap
     * on release.
     */
    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only mainLayout can be dragged; other children are never captured.
            if (child == mainLayout) {
                return true;
            }
            return false;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // ViewDragHelper only takes a vertical drag when this range is above zero.
            return monthView.getHeight();
        }

        // The main layout can move up until only one line of the month remains
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (top >= monthTop) {
                return monthTop;
            }
            // If the content is no taller than the foldable part, the limit is the fold itself,
            // -500 for a 600 px month of 6 rows; taller content lets the layout go up by the
            // content's height instead, say -800 for 800 px.
            if (contentLayout.getMeasuredHeight() <= (monthView.getHeight() * (lineCount - 1)) / lineCount) {
                return Math.max(top, -(monthView.getHeight() * (lineCount - 1)) / lineCount);
            }
            return Math.max(top, -contentLayout.getMeasuredHeight());
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // layoutOffset never goes past the fold, even when the clamp let the view go further.
            layoutOffset = top <= -(monthView.getHeight() * (lineCount - 1)) / lineCount ? -(monthView.getHeight() * (lineCount - 1)) / lineCount : top;
            // The week view appears on an upward drag once the selected row's top reaches the top,
            // and hides on a downward drag back past it; with 600 px, 6 rows and row 2 selected
            // the switch is at -200.
            if (top <= -(monthView.getHeight() * (selectedLine)) / lineCount && dy < 0) {
                weekView.setVisibility(VISIBLE);
            } else if (top >= -(monthView.getHeight() * (selectedLine)) / lineCount && dy > 0) {
                weekView.setVisibility(INVISIBLE);
            }
            // At the fold the week text is moved to start at the month's measured height.
            if (top <= -(monthView.getHeight() * (lineCount - 1)) / lineCount) {
                weekTextView.layout((int) weekTextView.getX(), monthView.getMeasuredHeight(),
                        (int) weekTextView.getX() + weekTextView.getWidth(), monthView.getMeasuredHeight() + weekTextView.getHeight());
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // Released above the fold, a downward or zero fling settles back to fully expanded and
            // an upward fling settles at the fold; at or beyond the fold the view stays where it
            // was let go.
            if (child.getTop() > -(monthView.getHeight() * (lineCount - 1)) / lineCount && yvel >= 0) {
                dragHelper.settleCapturedViewAt(0, monthTop);
                // invalidate starts the computeScroll loop that drives the settle.
                invalidate();
            } else if (child.getTop() > -(monthView.getHeight() * (lineCount - 1)) / lineCount && yvel < 0) {
                dragHelper.settleCapturedViewAt(0, -(monthView.getHeight() * (lineCount - 1)) / lineCount);
                invalidate();
            }
        }
    }
}
