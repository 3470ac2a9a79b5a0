/*
 * Drives MainActivity under Robolectric against the real plan database. Each test clears the
 * stored plans and inserts its own through PlanDao. It then builds the activity and runs the main
 * looper until the background loads have filled the day strip and the plan list, and only then
 * clicks, drags or taps dialog buttons. The helpers share the activity field that open() sets, so
 * open() must run before slideOpen or selectedDay. Assertions check both the views and what
 * PlanDao reads back.
 */
package com.pelrizo.dailyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrizo.dailyplan.db.PlanDao;
import com.pelrizo.dailyplan.model.DayItem;
import com.pelrizo.dailyplan.model.Plan;
import com.pelrizo.dailyplan.util2.DateUtils;
import com.tanlnet.shnote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured once per test instance, so every date check in one test uses the same day.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * Month and day are not zero-padded; March 7 2024 gives 2024-3-7, the same form that the fixed
     * 2022-6-15 plans use.
     */
    private final String todayDate = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
    private MainActivity activity;

    /** The database outlives each test's application; every test starts with no plans. */
    @Before
    public void startWithNoPlans() {
        deleteAllPlans();
    }

    /**
     * Deletes row by row, keyed on each plan's time value, which addPlan fills from
     * System.nanoTime.
     */
    static void deleteAllPlans() {
        PlanDao planDao = new PlanDao();
        for (Plan plan : planDao.getAllPlans()) {
            planDao.deleteByTime(plan.getTime());
        }
    }

    /** Stores a plan the way the add-plan screen does. */
    private static void addPlan(String title, String day) {
        // The nanoTime string passed fourth is the value that deleteAllPlans later deletes by.
        new PlanDao().insertPlan(new Plan(title, title + " content", "0", String.valueOf(System.nanoTime()), day));
    }

    /** Runs the main looper until the screen's worker threads have reported what the test waits for. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times. Each round sleeps 10 ms of real time so worker threads can
        // finish, then advances the paused main looper by 20 ms so their posted callbacks run,
        // which gives about 2 s real time in the worst case.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Rechecks after the loop, so a timeout fails here rather than letting the test continue
        // on stale views.
        assertTrue(condition.getAsBoolean());
    }

    private void open() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the wait starts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready once there is one day item per day of the current month (31 for March) and the
        // adapter reports the same count.
        waitFor(() -> activity.dayItems.size() == today.getActualMaximum(Calendar.DAY_OF_MONTH)
                && activity.dayAdapter.getItemCount() == activity.dayItems.size());
    }

    private static List<String> listedTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // A hidden list counts as empty because the loop condition stops at once. Only attached
        // child rows are read.
        for (int i = 0; activity.planRecyclerView.getVisibility() == View.VISIBLE && i < activity.planRecyclerView.getChildCount(); i++) {
            titles.add(((TextView) activity.planRecyclerView.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    static void waitForList(MainActivity activity, String... titles) throws InterruptedException {
        // An empty expectation also needs the empty-state layout to be visible, so waiting for no
        // plans cannot pass before the load has finished.
        waitFor(() -> listedTitles(activity).equals(List.of(titles)) && (titles.length > 0 || activity.emptyLayout.getVisibility() == View.VISIBLE));
    }

    private static void touch(View view, int action, float x, float y) {
        // Uses a down time of 0 and meta state 0. The event is recycled after dispatch, as
        // obtain's pool requires.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the row from its right side to its left side. */
    private ViewGroup slideOpen(int position) {
        View list = activity.planRecyclerView;
        ViewGroup row = (ViewGroup) activity.planRecyclerView.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 10 px from the right edge at the row's vertical centre, then moves left in 20 px
        // steps. A 480 px list gets moves at 450, 430 and so on down to 10, then the up at 10.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        for (int x = list.getWidth() - 30; x > 0; x -= 20) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 10, y);
        // Returns the row captured before the drag, so callers can check its scroll offset
        // afterwards.
        return row;
    }

    private DayItem selectedDay() {
        for (DayItem dayItem : activity.dayItems) {
            if (dayItem.isSelected()) {
                return dayItem;
            }
        }
        // Null when no day is selected, which is why the month-change wait tests for null first.
        return null;
    }

    @Test
    public void opensOnTodayWithItsPlans() throws Exception {
        addPlan("Run", todayDate);
        addPlan("Elsewhere", "2022-6-15");
        open();
        // Compared with DateUtils' own yyyy.MM formatting of the current time, so the check holds
        // in any month.
        assertEquals(DateUtils.formatTime(System.currentTimeMillis(), "yyyy.MM"), activity.dateTitle.getText().toString());
        for (int i = 0; i < activity.dayItems.size(); i++) {
            DayItem dayItem = activity.dayItems.get(i);
            // Item i is day i+1. Only today's item shows the special label, and only it is
            // selected.
            boolean isToday = i + 1 == today.get(Calendar.DAY_OF_MONTH);
            assertEquals(isToday ? "今" : String.valueOf(i + 1), dayItem.getDay());
            assertEquals(isToday, dayItem.isSelected());
            // The expected label is the DateUtils weekday with every 周 removed.
            assertEquals(DateUtils.getWeekdayOfDate(dayItem.getDate()).replace("周", ""), dayItem.getWeekday());
        }
        waitForList(activity, "Run");
        // Today's cell must be on screen, so the strip has scrolled to it.
        assertTrue(activity.dayRecyclerView.findViewHolderForAdapterPosition(today.get(Calendar.DAY_OF_MONTH) - 1).itemView.isShown());
    }

    @Test
    public void tappingAnotherDayListsItsPlans() throws Exception {
        open();
        waitForList(activity);
        // A day in view other than today.
        View dayView = activity.dayRecyclerView.getChildAt(0);
        // Child 0 is the first attached cell. If that cell is today, child 1 is used instead, so a
        // day other than today is tapped.
        if (activity.dayRecyclerView.getChildAdapterPosition(dayView) == today.get(Calendar.DAY_OF_MONTH) - 1) {
            dayView = activity.dayRecyclerView.getChildAt(1);
        }
        // Adapter position plus one is the day number, by the same index rule the first test
        // checks.
        String day = String.valueOf(activity.dayRecyclerView.getChildAdapterPosition(dayView) + 1);
        // Reuses today's year-month prefix up to the last dash; 2024-3- plus 1 gives 2024-3-1.
        addPlan("Shop", todayDate.substring(0, todayDate.lastIndexOf('-') + 1) + day);
        dayView.performClick();
        assertEquals(day, selectedDay().getDay());
        waitForList(activity, "Shop");

        // Loads that overlap still list each plan once.
        for (int i = 0; i < 5; i++) {
            dayView.performClick();
        }
        // Gives the repeated loads real time to finish on their threads, then runs everything they
        // posted. A list holding Shop twice would fail the next line.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Shop"), listedTitles(activity));
    }

    /** Drags a picker down by one row, so it selects the item before its middle one. */
    private static void pick(View picker) throws InterruptedException {
        // Lets pending posts run before the picker's height is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        float y = picker.getHeight() / 2f;
        touch(picker, MotionEvent.ACTION_DOWN, 10, y);
        touch(picker, MotionEvent.ACTION_MOVE, 10, y + picker.getHeight() / 4f);
        touch(picker, MotionEvent.ACTION_UP, 10, y + picker.getHeight() / 4f);
    }

    @Test
    public void datePopupShowsThePickedDay() throws Exception {
        addPlan("Trip", "2022-6-15");
        open();
        // The popup's content view is fetched only after the bar click.
        activity.dateBar.performClick();
        View popup = activity.datePopup.getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        pick(popup.findViewById(R.id.pck));
        // Waits until the picker's settled value has reached selectedMonth.
        waitFor(() -> activity.selectedMonth == 6);
        popup.findViewById(R.id.tv_finsh).performClick();
        // With only the month changed, Finish is refused with a toast and the popup stays open.
        assertEquals("默认日期无效,请重新选择年月日", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.datePopup.isShowing());
        popup.findViewById(R.id.tv_canner).performClick();
        assertFalse(activity.datePopup.isShowing());

        activity.dateBar.performClick();
        // Tapping rl_all also closes the popup.
        popup.findViewById(R.id.rl_all).performClick();
        assertFalse(activity.datePopup.isShowing());

        activity.dateBar.performClick();
        pick(popup.findViewById(R.id.pck2));
        pick(popup.findViewById(R.id.pck_year));
        // After both pickers settle, the selection is June 15 2022, which Finish accepts.
        waitFor(() -> activity.selectedDay == 15 && activity.selectedYear == 2022);
        popup.findViewById(R.id.tv_finsh).performClick();
        assertFalse(activity.datePopup.isShowing());
        assertEquals("2022.6", activity.dateTitle.getText().toString());
        // June has 30 days, and the selected cell must show 15.
        waitFor(() -> activity.dayItems.size() == 30 && selectedDay() != null && "15".equals(selectedDay().getDay()));
        // Day items pad the day to two digits, as in 2022-6-01.
        assertEquals("2022-6-01", activity.dayItems.get(0).getDate());
        waitForList(activity, "Trip");
    }

    @Test
    public void deleteRemovesThePlanAfterConfirming() throws Exception {
        addPlan("Keep", todayDate);
        addPlan("Drop", todayDate);
        open();
        waitForList(activity, "Keep", "Drop");
        // The delete button becomes reachable once the row is slid open.
        slideOpen(1).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog and leaves both rows stored.
        dialog.findViewById(R.id.tv_canner).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, new PlanDao().getAllPlans().size());

        // The second row is still slid open, so its delete button is clicked directly this time.
        activity.planRecyclerView.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitForList(activity, "Keep");
        assertEquals(1, new PlanDao().getAllPlans().size());
    }

    @Test
    public void progressIsStoredUnderTheSamePlan() throws Exception {
        addPlan("Read", todayDate);
        addPlan("Write", todayDate);
        open();
        waitForList(activity, "Read", "Write");
        ViewGroup row = slideOpen(0);
        // A positive scrollX means the row was dragged open.
        assertTrue(row.getScrollX() > 0);
        slideOpen(1);
        // Opening the second row sets the first row's scroll back to 0.
        assertEquals(0, row.getScrollX());

        activity.planRecyclerView.getChildAt(1).findViewById(R.id.tv_progress_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_title);
        SeekBar seekBar = dialog.findViewById(R.id.seek);
        // The dialog title starts at the stored progress, 0%.
        assertEquals("0%", title.getText().toString());
        seekBar.setProgress(60);
        // The title follows the seek bar before anything is confirmed.
        assertEquals("60%", title.getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Waits for the list row itself to show the saved value.
        waitFor(() -> "60%".equals(((TextView) activity.planRecyclerView.getChildAt(1).findViewById(R.id.tv_progress)).getText().toString()));
        waitForList(activity, "Read", "Write");
        List<Plan> plans = new PlanDao().getAllPlans();
        assertEquals(2, plans.size());
        // The row count stays at two and Write at index 1 holds 60, so the progress went onto the
        // existing plan.
        assertEquals("Write", plans.get(1).getTitle());
        assertEquals("60", plans.get(1).getProgressPlan());

        activity.planRecyclerView.getChildAt(1).findViewById(R.id.tv_progress_edit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek)).setProgress(10);
        // Cancel drops the 10, and the stored value stays at 60.
        dialog.findViewById(R.id.tv_canner).performClick();
        assertEquals("60", new PlanDao().getAllPlans().get(1).getProgressPlan());
    }
}
