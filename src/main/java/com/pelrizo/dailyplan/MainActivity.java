/*
 * Shows one day's plans below a horizontal header listing every day of a month, and offers a popup
 * picker for choosing year, month and day. The header and the day's plans are built on background
 * threads, and the results go to the handler as messages 1, 3 or 4. On the main thread the handler
 * swaps the contents of the lists the adapters hold and switches between the list and the empty
 * layout. Day taps, picker confirmation, the dialog callbacks and onResume all call loadPlans,
 * which records shownDate. onCreate must find the views before initRecyclerViews runs, because
 * that method wires those views and starts the first header load.
 */
package com.pelrizo.dailyplan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tanlnet.shnote.R;
import com.pelrizo.dailyplan.activity.AddPlanActivity;
import com.pelrizo.dailyplan.activity.SettingActivity;
import com.pelrizo.dailyplan.activity.BaseActivity;
import com.pelrizo.dailyplan.activity.StatusBarHelper;
import com.pelrizo.dailyplan.adapter.DayAdapter;
import com.pelrizo.dailyplan.adapter.PlanAdapter;
import com.pelrizo.dailyplan.db.PlanDao;
import com.pelrizo.dailyplan.dialog.DeleteItemDialog;
import com.pelrizo.dailyplan.dialog.ProgressItemDialog;
import com.pelrizo.dailyplan.helper.calendar.month.CalendarHelper;
import com.pelrizo.dailyplan.listener.PlanItemListener;
import com.pelrizo.dailyplan.listener.PlanTaskActionListener;
import com.pelrizo.dailyplan.listener.PlanTaskListener;
import com.pelrizo.dailyplan.listener.PlanTaskSelectListener;
import com.pelrizo.dailyplan.model.DayItem;
import com.pelrizo.dailyplan.model.Plan;
import com.pelrizo.dailyplan.util2.DateUtils;
import com.pelrizo.dailyplan.view.PickerView;
import com.pelrizo.dailyplan.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MainActivity  extends BaseActivity implements PlanItemListener, PlanTaskActionListener, PlanTaskListener, PlanTaskSelectListener {
    PlanAdapter planAdapter;
    PopupWindow datePopup;
    SlideRecyclerView planRecyclerView;
    RelativeLayout rootView;
    ImageView addPlanButton;
    LinearLayout dateBar;
    PlanDao planDao;
    ImageView settingButton;
    ConstraintLayout emptyLayout;
    RecyclerView dayRecyclerView;
    DayAdapter dayAdapter;
    TextView dateTitle;
    /**
     * Picker choices stay 0 until the matching picker reports one. selectedDay also decides which
     * day is highlighted when the header is rebuilt for a picked month.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    /**
     * Picker entries are added only when the popup is first built, because the popup is reused
     * afterwards and they must not be added twice.
     */
    List<String> months = new ArrayList();
    List<String> days = new ArrayList();
    List<String> years = new ArrayList();
    /**
     * plans and dayItems are the very lists the two adapters hold, so they are changed in place
     * and only on the main thread, in the handler or in onDayClick.
     */
    List<Plan> plans = new ArrayList();
    List<DayItem> dayItems = new ArrayList();
    // The day whose plans were last loaded, so that a return to this screen lists it again.
    String shownDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");

    // 1:刷新日历头  3:当天无计划  4:显示计划列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The no-argument Handler binds to the looper of the thread that creates the activity,
            // the main thread, so everything here may touch views.
            int what = message.what;
            // Codes 3 and 4 return early, code 1 falls through to the header refresh at the end,
            // and any other code is ignored.
            if (what != 1) {
                if (what == 3) {
                    // Code 3 means the day has no plans, so the list is emptied and the empty
                    // layout takes its place.
                    MainActivity.this.plans.clear();
                    MainActivity.this.emptyLayout.setVisibility(View.VISIBLE);
                    MainActivity.this.planRecyclerView.setVisibility(View.GONE);
                    return;
                } else if (what != 4) {
                    return;
                } else {
                    MainActivity.this.emptyLayout.setVisibility(View.GONE);
                    MainActivity.this.planRecyclerView.setVisibility(View.VISIBLE);
                    // The day's plans come with the message and replace the list here, on the main
                    // thread, so overlapping loads neither clash nor add a plan twice.
                    MainActivity.this.plans.clear();
                    MainActivity.this.plans.addAll((List<Plan>) message.obj);
                    MainActivity.this.planAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // A rebuilt header comes with the message; a tapped day only changes the selection.
            if (message.obj != null) {
                MainActivity.this.dayItems.clear();
                MainActivity.this.dayItems.addAll((List<DayItem>) message.obj);
            }
            // The redraw is needed in both cases, since onDayClick sends 1 with no object after
            // changing the selection flags in place.
            MainActivity.this.dayAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Strips the unit character chosen by type (1 day, 2 month, 3 year) and parses what is left;
     * for example "12月" with type 2 gives 12. Any other type gives 0, and leftover non-digit text
     * throws NumberFormatException.
     */
    private int parseNumber(String text, int type) {
        String suffix;
        if (type == 1) {
            suffix = "日";
        } else if (type == 2) {
            suffix = "月";
        } else if (type == 3) {
            suffix = "年";
        } else {
            return 0;
        }
        return Integer.parseInt(text.replace(suffix, ""));
    }

    /**
     *  初始化计划列表和日历头的rcv
     */
    private void initRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.planRecyclerView.setLayoutManager(linearLayoutManager);
        // Both adapters receive the activity's own lists, so a later clear/addAll on plans or
        // dayItems followed by a notify is what the views show.
        this.planAdapter = new PlanAdapter(this, this.plans);
        this.planAdapter.setListener(this);
        this.planRecyclerView.setAdapter(this.planAdapter);
        LinearLayoutManager dayLayoutManager = new LinearLayoutManager(this);
        dayLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.dayRecyclerView.setLayoutManager(dayLayoutManager);
        this.dayAdapter = new DayAdapter(this.dayItems, this);
        this.dayAdapter.setListener(this);
        this.dayRecyclerView.setAdapter(this.dayAdapter);
        // An empty string selects the current month. Plans are not loaded here; onResume, which
        // follows onCreate, makes the first plan load.
        loadTopDays("");
        this.dateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.onDateBarClick(view);
            }
        });
    }

    private void onCancelDateClick(View view) {
        this.datePopup.dismiss();
    }

    private void onDatePopupMaskClick(View view) {
        this.datePopup.dismiss();
    }

    private void onDateBarClick(View view) {
        showDatePicker();
    }

    private void onAddPlanClick(View view) {
        startActivity(new Intent(this, AddPlanActivity.class));
    }

    private void onSettingClick(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * 弹出窗口，自定义选择的View
     */
    private void showDatePicker() {
        // The popup and its listeners are built once; later calls only show it again, and the
        // earlier picker choices are kept.
        if (this.datePopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popowindow2_size, null);
            // At MATCH_PARENT size the popup covers the screen, and the
            // full-size rl_all acts as a tap-to-close mask.
            this.datePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            this.datePopup.setBackgroundDrawable(null);
            // The popup is shown before its pickers get data and listeners; all of that is set up
            // later in this same call, before control returns.
            this.datePopup.showAtLocation(this.rootView, Gravity.BOTTOM, 0, 0);
            this.datePopup.setOutsideTouchable(false);
            PickerView monthPicker = popupView.findViewById(R.id.pck);
            RelativeLayout maskView = popupView.findViewById(R.id.rl_all);
            PickerView dayPicker = popupView.findViewById(R.id.pck2);
            PickerView yearPicker = popupView.findViewById(R.id.pck_year);
            TextView finishView = popupView.findViewById(R.id.tv_finsh);
            popupView.findViewById(R.id.tv_canner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.onCancelDateClick(view);
                }
            });
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.onDatePopupMaskClick(view);
                }
            });
            finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each value stays 0 until its picker reports a selection, so the user must
                    // touch all three pickers first; a day past the month's end is refused too.
                    if (MainActivity.this.selectedMonth != 0 && MainActivity.this.selectedDay != 0 && MainActivity.this.selectedYear != 0
                            && MainActivity.this.selectedDay <= new GregorianCalendar(MainActivity.this.selectedYear, MainActivity.this.selectedMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        // The header gets an unpadded year-month such as "2023-2", and the title
                        // reads "2023.2". loadPlans gets "2023-2-5", which it normalises in any
                        // case.
                        MainActivity.this.loadTopDays(MainActivity.this.selectedYear + "-" + MainActivity.this.selectedMonth);
                        MainActivity.this.dateTitle.setText(MainActivity.this.selectedYear + "." + MainActivity.this.selectedMonth);
                        MainActivity.this.datePopup.dismiss();
                        MainActivity.this.loadPlans(MainActivity.this.selectedYear + "-" + MainActivity.this.selectedMonth + "-" + MainActivity.this.selectedDay);
                        return;
                    }
                    Toast.makeText( MainActivity.this, "默认日期无效,请重新选择年月日", Toast.LENGTH_SHORT).show();
                }
            });
            // months always holds 12 entries and days 31 whatever month is chosen, so an
            // impossible date such as 2023-2-30 reaches the finish check, where February's 28 days
            // reject it.
            for (int i = 0; i < 12; i++) {
                this.months.add((i + 1) + "月");
            }
            for (int i = 0; i < 31; i++) {
                this.days.add((i + 1) + "日");
            }
            // The year picker offers only these five fixed years.
            this.years.add("2021年");
            this.years.add("2022年");
            this.years.add("2023年");
            this.years.add("2024年");
            this.years.add("2025年");
            monthPicker.setData(this.months);
            dayPicker.setData(this.days);
            yearPicker.setData(this.years);
            monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String str) {
                    MainActivity.this.selectedMonth = MainActivity.this.parseNumber(str, 2);
                }
            });
            dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String str) {
                    MainActivity.this.selectedDay = MainActivity.this.parseNumber(str, 1);
                }
            });
            yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String str) {
                    MainActivity.this.selectedYear = MainActivity.this.parseNumber(str, 3);
                }
            });
            return;
        }
        this.datePopup.showAtLocation(this.rootView, Gravity.BOTTOM, 0, 0);
    }



    /**
     *    @param date
     *    查询数据库中该日期的计划
     */
    private void loadPlans(final String date) {
        this.shownDate = date;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each part is parsed as an int and rejoined, so "2023-02-05" and "2023-2-5" both
                // become "2023-2-5". A plan matches only if getDate holds exactly that unpadded
                // form, and a date without three numeric parts throws inside this thread.
                String[] parts = date.split("-");
                String day = Integer.parseInt(parts[0]) + "-"
                            + Integer.parseInt(parts[1]) + "-"
                            + Integer.parseInt(parts[2]);
                // The day's plans are gathered here and handed to message 4, which puts them in
                // plans, the adapter's list, on the main thread.
                List<Plan> dayPlans = new ArrayList<>();
                // Every stored plan is read and then filtered in memory by date.
                List<Plan> allPlans = MainActivity.this.planDao.getAllPlans();
                if (allPlans.size() > 0) {
                    for (int i = 0; i < allPlans.size(); i++) {
                        if (day.equals(allPlans.get(i).getDate())) {
                            dayPlans.add(allPlans.get(i));
                        }
                    }
                    if (dayPlans.size() > 0) {
                        MainActivity.this.handler.obtainMessage(4, dayPlans).sendToTarget();
                        return;
                    }
                }
                // Reached both when the table is empty and when no plan matches the day; both
                // cases show the empty layout.
                MainActivity.this.handler.sendEmptyMessage(3);
            }
        }).start();
    }

    /**
     * 日历头的rcv
     */
    private void loadTopDays(final String yearMonth) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The header is built in a list of its own; message 1 puts it in dayItems, the
                    // adapter's list, on the main thread.
                    List<DayItem> items = new ArrayList<>();
                    // With no yearMonth the current month is used, for example "2024-03". A given
                    // yearMonth such as "2023-2" replaces both the parts and the prefix of each
                    // item's date.
                    String monthText = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM");
                    String[] parts = monthText.split("-", 2);
                    if (!(yearMonth == null || yearMonth.equals(""))) {
                        parts = yearMonth.split("-", 2);
                        monthText = yearMonth;
                    }

                    // Cells that are null or empty are skipped below, so only real days of the
                    // month become header items.
                    String[][] monthDays = CalendarHelper.getMonthDays(Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]));  /* 日期赋值给一个二维数组 */
                    for (int i = 0; i < monthDays.length; i++) {
                        for (int j = 0; j < monthDays[i].length; j++) {
                            if (!(monthDays[i][j] == null || monthDays[i][j].equals(""))) {
                                DayItem dayItem = new DayItem();
                                dayItem.setDay(monthDays[i][j]);
                                dayItem.setWeekday(DateUtils.getWeekdayOfDate(
                                            monthText + "-" + monthDays[i][j]).replace("周", ""));
                                // Days below 10 are zero-padded, so day 5 of "2024-03" gives
                                // "2024-03-05", the same yyyy-MM-dd form used for today's
                                // comparison.
                                String date = monthText + "-" + (Integer.parseInt(monthDays[i][j]) < 10 ? "0" + monthDays[i][j] : monthDays[i][j]);
                                dayItem.setDate(date);
                                boolean isToday = date.equals(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                                // In the default month only today is selected and labelled 今. In a
                                // picked month the day equal to selectedDay is selected, and
                                // today, if it lies in that month and differs, is still labelled
                                // and selected.
                                if (yearMonth == null || yearMonth.equals("") || MainActivity.this.selectedDay != Integer.parseInt(monthDays[i][j])) {
                                    if (isToday) {
                                        dayItem.setDay("今");
                                        // A day's position in the list is its number less one;
                                        // only the main thread may scroll the header.
                                        final int position = Integer.parseInt(monthDays[i][j]) - 1;
                                        MainActivity.this.dayRecyclerView.post(() -> MainActivity.this.dayRecyclerView.scrollToPosition(position));
                                        dayItem.setSelected(true);
                                    }
                                } else {
                                    dayItem.setSelected(true);
                                    final int position = MainActivity.this.selectedDay - 1;
                                    MainActivity.this.dayRecyclerView.post(() -> MainActivity.this.dayRecyclerView.scrollToPosition(position));
                                }
                                items.add(dayItem); /* 记录日历头日期数据 */
                            }
                        }
                    }
                    // The header is sent only once the whole grid is built; any exception is
                    // logged and the header stays as it was.
                    MainActivity.this.handler.obtainMessage(1, items).sendToTarget();
                } catch (Exception e) {
                    Log.e("ygyg", "setTopData Error", e);
                }
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 半透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setTintEnabled(true);
            statusBarHelper.setTintResource( R.color.black3);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }

        this.planRecyclerView = findViewById(R.id.rcy);
        this.dateTitle = findViewById(R.id.tv_time_tilte);
        this.rootView = findViewById(R.id.rootview);  //根布局
        this.emptyLayout = findViewById(R.id.cl_top); //当天无计划时显示的布局
        this.addPlanButton = findViewById(R.id.iv_addplan);  // +
        this.dateBar = findViewById(R.id.ll_top); // title
        this.settingButton = findViewById(R.id.iv_setting);
        this.dayRecyclerView = findViewById(R.id.rcy_top);

        // planDao must exist before the first loadPlans, which onResume triggers right after
        // onCreate.
        this.planDao = new PlanDao();
        initRecyclerViews();
        this.addPlanButton.setOnClickListener( view -> onAddPlanClick(view) );
        this.settingButton.setOnClickListener( view -> onSettingClick(view) );

        // The title starts as the current month, for example "2024.03"; the picker later sets it
        // without padding.
        this.dateTitle.setText(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM").replace("-", "."));
    }

    /**
     * 添加到数据库，刷新界面
     * @param plan
     */
    @Override
    public void onProgressConfirmed(Plan plan) {
        // Deleting by time and then inserting replaces the stored plan with the edited one. Both
        // database calls run on the calling thread, and only the reload runs in the background.
        this.planDao.deleteByTime(plan.getTime());
        this.planDao.insertPlan(plan);
        loadPlans(plan.getDate());
    }


    /**
     * 主界面item删除点击，弹出删除对话框
     * @param plan
     */
    @Override
    public void onDeleteClick(Plan plan) {
        DeleteItemDialog deleteItemDialog = new DeleteItemDialog(this, plan);
        deleteItemDialog.setListener(this);
        deleteItemDialog.show();
    }

    /**
     * 主界面item进度点击，弹出进度对话框
     * @param plan
     */
    @Override
    public void onProgressClick(Plan plan) {
        ProgressItemDialog progressItemDialog = new ProgressItemDialog(this, plan);
        progressItemDialog.setListener(this);
        progressItemDialog.show();
    }

    /**
     * 从数据库删除计划，刷新该计划所在日期的列表
     * @param plan
     */
    @Override
    public void onDeleteConfirmed(Plan plan) {
        this.planDao.deleteByTime(plan.getTime());
        loadPlans(plan.getDate());
    }

    /**
     * 日历头选中某天后，更新选中状态并加载该天的计划
     * @param dayItem
     */
    @Override
    public void onDayClick(DayItem dayItem) {
        for (int i = 0; i < this.dayItems.size(); i++) {
            // Items are matched by their day label and all others are deselected; for example,
            // tapping 5 clears the highlight on 今.
            if (this.dayItems.get(i).getDay().equals(dayItem.getDay())) {
                this.dayItems.get(i).setSelected(true);
            } else {
                this.dayItems.get(i).setSelected(false);
            }
        }
        // Message 1 with no object only redraws the header from the flags just set.
        this.handler.sendEmptyMessage(1);
        loadPlans(dayItem.getDate());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, which gives the first plan load, and again on return
        // from AddPlanActivity or SettingActivity, so the list reflects their changes.
        loadPlans(this.shownDate);
    }
}
