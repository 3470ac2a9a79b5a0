/*
 * Draws the days of one month as a seven-column grid of square cells, takes the layout of the days
 * from CalendarHelper and keeps the chosen year, month and day. Taps pass through chooseAt and
 * drags through showNextMonth or showPreviousMonth, and both end in listener calls; reportLines
 * tells listeners the line count and the chosen line after the month changes. getFirstLine and
 * getShownLines decide which rows are measured, hit-tested and drawn, so a subclass can show a
 * slice of the same month by overriding them. Colors come from ThemeManager, and an ItemPainter
 * paints every shape.
 */
package com.pelrizo.dailyplan.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pelrizo.dailyplan.draw.ItemPainter;
import com.pelrizo.dailyplan.helper.calendar.month.CalendarHelper;
import com.pelrizo.dailyplan.theme.ThemeManager;
import com.pelrizo.dailyplan.util2.ViewUtils;

import java.util.Calendar;

/**
 * One month as a grid of square day cells, a line per week that holds a day. A tap chooses a day;
 * a sideways drag past a quarter of the width moves to the next (left) or previous (right) month.
 */
public class MonthView extends View {

    public interface OnLineChooseListener {
        void onLineChosen(int line);
    }

    public interface OnLineCountChangeListener {
        void onLineCountChanged(int lineCount);
    }

    public interface OnMonthDateClickListener {
        void onMonthDateClick(int x, int y);
    }

    public interface OnMonthViewChangeListener {
        void onMonthViewChanged(boolean next);
    }

    private final ItemPainter painter = new ItemPainter();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect clip = new Rect();
    /**
     * Distance in pixels below which a finger movement still counts as a tap.
     */
    private final int touchSlop;
    /**
     * Six rows of seven texts from CalendarHelper, Sunday first; an empty string marks a cell with
     * no day.
     */
    private String[][] monthDays;
    private int year;
    private int month;
    private int day;
    /**
     * One more than the index of the last row that holds a day, so 4 to 6 depending on the month.
     */
    private int lineCount;
    private float downX;
    private float downY;
    private OnLineChooseListener lineChooseListener;
    private OnLineCountChangeListener lineCountChangeListener;
    private OnMonthDateClickListener monthDateClickListener;
    private OnMonthViewChangeListener monthViewChangeListener;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // The callback ignores the size it receives and only reports lines.
        ViewUtils.whenLaidOut(this, (width, height) -> reportLines());
    }

    /** The chosen day as yyyy-M-d. */
    public String getSelectedDate() {
        return year + "-" + month + "-" + day;
    }

    public void showNextMonth() {
        // month % 12 + 1 wraps December to January: 12 gives 1 with the year raised, and 5 gives
        // 6.
        showMonth(month == 12 ? year + 1 : year, month % 12 + 1, day);
        reportLines();
    }

    public void showPreviousMonth() {
        // (month + 10) % 12 + 1 steps back one month: 1 gives 12 with the year lowered, and 5
        // gives 15 % 12 + 1 = 4.
        showMonth(month == 1 ? year - 1 : year, (month + 10) % 12 + 1, day);
        reportLines();
    }

    /** Chooses the day under this point of the view, without reporting it. */
    public void selectDayAt(int x, int y) {
        chooseAt(x, y);
    }

    public void setOnLineChooseListener(OnLineChooseListener listener) {
        lineChooseListener = listener;
    }

    public void setOnLineCountChangeListener(OnLineCountChangeListener listener) {
        lineCountChangeListener = listener;
    }

    public void setOnMonthDateClickListener(OnMonthDateClickListener listener) {
        monthDateClickListener = listener;
    }

    public void setOnMonthViewChangeListener(OnMonthViewChangeListener listener) {
        monthViewChangeListener = listener;
    }

    /** Keeps the chosen day number where the month has it, else its last day. */
    private void showMonth(int year, int month, int day) {
        this.year = year;
        this.month = month;
        monthDays = CalendarHelper.getMonthDays(year, month);
        int lastDay = 0;
        for (int line = 0; line < monthDays.length; line++) {
            for (String cell : monthDays[line]) {
                if (!cell.isEmpty()) {
                    lastDay = Integer.parseInt(cell);
                    lineCount = line + 1;
                }
            }
        }
        // Moving from day 31 into a 30-day month leaves day 30 chosen.
        this.day = Math.min(day, lastDay);
        // The height depends on the line count, so a new month needs a new measure as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    protected void reportLines() {
        if (lineCountChangeListener != null) {
            lineCountChangeListener.onLineCountChanged(lineCount);
        }
        if (lineChooseListener != null) {
            lineChooseListener.onLineChosen(getChosenLine());
        }
    }

    protected int getChosenLine() {
        for (int line = 0; line < lineCount; line++) {
            for (String cell : monthDays[line]) {
                if (cell.equals(String.valueOf(day))) {
                    return line;
                }
            }
        }
        return 0;
    }

    /** The first line this view shows; the month view shows them all from the first. */
    protected int getFirstLine() {
        return 0;
    }

    protected int getShownLines() {
        return lineCount;
    }

    /** Chooses the day under the point and returns its line, or -1 where there is no day. */
    protected int chooseAt(int x, int y) {
        int size = getWidth() / 7;
        int line = getFirstLine() + (size > 0 ? y / size : 0);
        // Clamped to 6 so that the pixels left over when the width isn't a multiple of seven still
        // map to the last column.
        int column = size > 0 ? Math.min(x / size, 6) : 0;
        // The bounds checks come before the array access, so a tap below the shown lines or
        // outside the view never indexes monthDays; a blank cell leaves the choice unchanged.
        if (x < 0 || y < 0 || line >= getFirstLine() + getShownLines() || monthDays[line][column].isEmpty()) {
            return -1;
        }
        day = Integer.parseInt(monthDays[line][column]);
        invalidate();
        return line;
    }

    /** A tap chooses the day, then reports its line and the point. */
    protected void onTap(int x, int y) {
        // A tap on a blank cell stops here without calling any listener.
        int line = chooseAt(x, y);
        if (line < 0) {
            return;
        }
        if (lineChooseListener != null) {
            lineChooseListener.onLineChosen(line);
        }
        if (monthDateClickListener != null) {
            monthDateClickListener.onMonthDateClick(x, y);
        }
    }

    /** After a sideways drag has changed the month, tells the other view to follow. */
    protected void onMonthDragged(boolean next) {
        if (monthViewChangeListener != null) {
            monthViewChangeListener.onMonthViewChanged(next);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // At width 800, the finger must end more than 200 pixels sideways from where it
                // went down; ending to the left shows the next month.
                if (Math.abs(dx) > getWidth() / 4f) {
                    if (dx < 0) {
                        showNextMonth();
                    } else {
                        showPreviousMonth();
                    }
                    onMonthDragged(dx < 0);
                } else if (Math.abs(dx) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    onTap((int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        // Returning true for the down event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width: at width 700 with 5 lines, the view is 100 × 5 = 500 pixels tall,
        // and the height spec is not consulted.
        setMeasuredDimension(width, width / 7 * getShownLines());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ThemeManager theme = ThemeManager.getInstance();
        clip.set(0, 0, getWidth(), getHeight());
        paint.setColor(theme.getBackgroundColor());
        painter.drawBackground(canvas, clip, paint, null);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month;
        int size = getWidth() / 7;
        for (int row = 0; row < getShownLines(); row++) {
            // Rows are drawn from the top of the view, but their days come from the first shown
            // line onward.
            String[] week = monthDays[getFirstLine() + row];
            for (int column = 0; column < 7; column++) {
                if (week[column].isEmpty()) {
                    continue;
                }
                clip.set(column * size, row * size, (column + 1) * size, (row + 1) * size);
                boolean chosen = week[column].equals(String.valueOf(day));
                if (chosen) {
                    paint.setColor(theme.getSelectedColor());
                    painter.drawOverlay(canvas, clip, paint, week[column]);
                }
                // Today gets a border and the 今 mark only when this view shows the current month.
                if (thisMonth && week[column].equals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)))) {
                    paint.setColor(theme.getPrimaryColor());
                    painter.drawBorder(canvas, clip, paint, week[column]);
                    paint.setColor(theme.getTitleColor());
                    painter.drawIcon(canvas, clip, paint, "今");
                }
                paint.setColor(chosen ? theme.getSelectedTextColor() : theme.getSecondaryColor());
                painter.drawLabel(canvas, clip, paint, week[column]);
            }
            clip.set(0, row * size, getWidth(), (row + 1) * size);
            paint.setColor(theme.getDividerColor());
            painter.drawDivider(canvas, clip, paint, null);
        }
    }
}
