/*
 * Drives the add-plan screen under Robolectric the way a user reaches it, from the main screen's
 * add button: synthetic touch gestures pick days on the calendar, and the saved plans are read
 * back through PlanDao. The tests cover an empty title, a day in the current month, a day in the
 * next month, and folding the month into a week and back.
 */
package com.pelrizo.dailyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelrizo.dailyplan.activity.AddPlanActivity;
import com.pelrizo.dailyplan.calendar.views.MonthView;
import com.pelrizo.dailyplan.db.PlanDao;
import com.pelrizo.dailyplan.helper.calendar.month.CalendarHelper;
import com.pelrizo.dailyplan.model.Plan;
import com.tanlnet.shnote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddPlanActivityTest {
    private final Calendar today = Calendar.getInstance();
    private AddPlanActivity activity;
    private View layout;
    private MonthView monthView;
    private View weekView;
    private int cell;

    /**
     * Each test starts from an empty plan store, so plan counts and get(0) refer only to what that
     * test saved.
     */
    @Before
    public void startWithNoPlans() {
        MainActivityTest.deleteAllPlans();
    }

    /** The + on the main screen opens the add-plan screen. */
    private ActivityController<MainActivity> openFromMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.iv_addplan).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        activity = Robolectric.buildActivity(AddPlanActivity.class, intent).setup().get();
        // Lets the pending layout pass run, so the month view has a width and cell is not zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        monthView = activity.findViewById(R.id.month_calendar);
        weekView = activity.findViewById(R.id.week_calendar);
        // Matches MonthView's cell size, a seventh of its width.
        cell = monthView.getWidth() / 7;
        return main;
    }

    /** Sends a gesture to the calendar's layout, 10 ms between its points. */
    private void gesture(float... points) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first point goes down, the last goes up and any in between move, so two points
            // make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // i steps by 2, so i * 5 ms places the points 10 ms apart.
            MotionEvent event = MotionEvent.obtain(start, start + i * 5L, action, points[i], points[i + 1], 0);
            // Sent to the root layout rather than the month view, so any parent that intercepts
            // touches takes part.
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the day's cell on the month view. */
    private void tapDay(int year, int month, int day) {
        String[][] monthDays = CalendarHelper.getMonthDays(year, month);
        for (int line = 0; line < 6; line++) {
            for (int column = 0; column < 7; column++) {
                if (monthDays[line][column].equals(String.valueOf(day))) {
                    float x = column * cell + cell / 2f;
                    float y = line * cell + cell / 2f;
                    gesture(x, y, x, y);
                }
            }
        }
    }

    private void save(String title) {
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_content)).setText(title + " content");
        activity.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void addsAPlanForTheTappedDay() throws Exception {
        ActivityController<MainActivity> main = openFromMainScreen();
        // A title of spaces trims to empty, so nothing is saved and the screen stays open.
        save("  ");
        assertEquals("请输入计划标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(new PlanDao().getAllPlans().isEmpty());

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        // Today is already chosen when the screen opens, so choosing a different day proves that
        // the tap changed the selection.
        int day = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        tapDay(year, month, day);
        save("Dentist");
        assertTrue(activity.isFinishing());

        // Back on the main screen, the header scrolled to that day and the day tapped.
        main.pause().resume();
        // The header holds one item per day of the current month.
        MainActivityTest.waitFor(() -> main.get().dayAdapter.getItemCount() == today.getActualMaximum(Calendar.DAY_OF_MONTH));
        main.get().dayRecyclerView.scrollToPosition(day - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        main.get().dayRecyclerView.findViewHolderForAdapterPosition(day - 1).itemView.performClick();
        MainActivityTest.waitForList(main.get(), "Dentist");
        List<Plan> plans = new PlanDao().getAllPlans();
        assertEquals(1, plans.size());
        // Compared without zero padding, which matches getSelectedDate.
        assertEquals(year + "-" + month + "-" + day, plans.get(0).getDate());
        assertEquals("0", plans.get(0).getProgressPlan());
    }

    @Test
    public void choosesADayInAnotherMonth() throws Exception {
        openFromMainScreen();
        float y = cell * 1.5f;
        // Drags from the right edge to near the left, well past a quarter of the width, which
        // shows the next month.
        gesture(monthView.getWidth() - 10, y, monthView.getWidth() / 2f, y, 10, y);
        Calendar next = (Calendar) today.clone();
        // Setting day 1 before adding a month keeps a date such as the 31st from rolling past the
        // next month.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        tapDay(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 15);
        save("Holiday");
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-15", new PlanDao().getAllPlans().get(0).getDate());
    }

    @Test
    public void foldsTheMonthIntoTheChosenWeek() throws Exception {
        openFromMainScreen();
        View mainLayout = activity.findViewById(R.id.main_layout);
        String[][] monthDays = CalendarHelper.getMonthDays(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        gesture(cell * 3.5f, cell * 2.5f, cell * 3.5f, cell * 2.5f);
        assertTrue(monthView.getSelectedDate().endsWith("-" + monthDays[2][3]));

        float y = monthView.getHeight() + 4;
        // Drags up four cells from just below the month and expects the calendar to fold into the
        // week view.
        gesture(10, y, 10, y - cell, 10, y - 2 * cell, 10, y - 3 * cell, 10, y - 4 * cell);
        assertEquals(View.VISIBLE, weekView.getVisibility());

        gesture(cell * 5.5f, cell / 2f, cell * 5.5f, cell / 2f);
        assertTrue(monthView.getSelectedDate().endsWith("-" + monthDays[2][5]));

        y = cell * 1.5f;
        // Dragging down four cells from the week row should unfold the month and hide the week
        // view again.
        gesture(10, y, 10, y + cell, 10, y + 2 * cell, 10, y + 3 * cell, 10, y + 4 * cell);
        assertEquals(0, mainLayout.getTop());
        assertEquals(View.INVISIBLE, weekView.getVisibility());
    }
}
