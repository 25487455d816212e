/*
 * Shows one month of received repayments in a calendar, with a year dropdown and twelve month
 * tabs, and marks the days that have a repaid amount. initArguments runs once to set today's year
 * and month and read the project arguments. initCalendar then builds the year list, the tabs and
 * the picker. loadCalendarData sends the request and, on success, stores the response, updates the
 * summary text and month tags, and rebuilds the picker through resetCalendar. A year tap goes
 * through selectYear, which resets the month to 1 and reloads. A day tap goes through
 * cellClickInterceptor, which highlights the day and floats a bubble over it on the first tap, and
 * opens the detail list on a second tap.
 */
package com.bratarel.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.RepaymentCalendarsRequest;
import com.bratarel.licai.fep.message.protocol.RepaymentCalendarsResponse;
import com.bratarel.licai.ui.mine.ActivityReturnCalendar;
import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetailList;
import com.squareup.timessquare.CalendarCellViews;
import com.squareup.timessquare.CalendarPickerView;

import app.network.ApiClient;
import app.chart.BaseFragment;
import app.chart.ReturnCalendarReturnedTabListener;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.ViewUtils;
import app.calendar.CellInflaterC;
import app.calendar.HighlightRangeDecorator;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentReturnCalendarReturned extends BaseFragment {

    /**
     * Pattern for the request's month value and for the calendarStats time strings; year 2020 and
     * month 3 give "2020-03".
     */
    private static final String PATTERN_YYYY_MM = "yyyy-MM";

    @BindView(R.id.rlReturnedRoot)
    public RelativeLayout rlReturnedRoot;
    @BindView(R.id.content_root)
    public RelativeLayout rlContentRoot;
    @BindView(R.id.tvYears)
    public TextView tvYears;
    @BindView(R.id.tabMonths)
    public TabLayout tabMonths;
    @BindView(R.id.calendar_view)
    public CalendarPickerView calendarPickerView;
    @BindView(R.id.tvTotal)
    public TextView tvTotal;
    @BindView(R.id.llSelectYear)
    public LinearLayout llSelectYear;

    public int currentYear;
    public int selectedYear;
    public int selectedMonth;
    public TextView noAmountView;

    public int minYear;
    public int maxYear;

    public TextView selectedYearView;
    /**
     * Set at the end of initCalendar and checked only by setUserVisibleHint, so a visibility
     * change does not build the calendar a second time.
     */
    public boolean calendarInitialized;
    /**
     * Last successful response. It is null until a load succeeds, and setUserVisibleHint fetches
     * data while it is null. The cell click handler searches its repayments for the tapped day.
     */
    public RepaymentCalendarsResponse response;
    /**
     * Guards initArguments so today's year and month overwrite the selection only on the first
     * call.
     */
    public boolean argumentsLoaded;
    public CellInflaterC dayView;
    public HighlightRangeDecorator decorator;

    /**
     * Sent in the request only when allProjects is false; both values come from the fragment
     * arguments.
     */
    public long projectId;
    public boolean allProjects;

    //自定义日历控件 item数据参数
    public List<Date> repaidDates;
    /**
     * Day highlighted by the first tap. resetCalendar builds its decorator with null instead, so
     * after a month change or a reload no day is highlighted, even though this field keeps its
     * value.
     */
    public Date selectedDate;
    public Date startDate;
    public Date endDate;

    /**
     * Runs the delayed tab selections 100 ms after they are posted.
     */
    public Handler handler = new Handler();

    /**
     * Fallback year and month values. initArguments replaces currentYear, selectedYear and
     * selectedMonth with today's values the first time it runs. minYear stays 2018, and getYears
     * recomputes maxYear.
     */
    public FragmentReturnCalendarReturned() {
        //defaults
        currentYear = 2019;
        selectedYear = currentYear;
        selectedMonth = 1;
        minYear = 2018;
        maxYear = selectedYear + 1;
        calendarInitialized = false;
        argumentsLoaded = false;
    }

    /**
     * Static setter that returns the month it stored, so a caller can assign and use the value in
     * one expression. It does not touch the tabs or the calendar.
     */
    public static int setSelectedMonth(FragmentReturnCalendarReturned returned, int month) {
        returned.selectedMonth = month;
        return month;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_return_calendar_returned, inflater, container,
                savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both checks run on every visibility change. The calendar is built here at most once, and
        // data is fetched only while no response is stored, so coming back to the tab reuses the
        // earlier result.
        if (isVisibleToUser && !calendarInitialized) {
            initCalendar();
        }
        if (isVisibleToUser && response == null) {
            loadCalendarData(getContext());
        }
    }

    @Override
    public String getTitle() {
        return "4.6.2.2.1已收";
    }

    //控件初始化完成
    @Override
    public void onViewReady() {
        super.onViewReady();
        initCalendar();
        // Zero count and zero amount until a successful load writes the real totals.
        tvTotal.setText("共0笔 本月已收金额0元");

        // Only an ActivityReturnCalendar forwards touches. In any other host, the year dropdown
        // closes only through its own year items and divider.
        if (getActivity() != null && getActivity() instanceof ActivityReturnCalendar) {
            ((ActivityReturnCalendar) getActivity()).addTouchListener(outsideTouchListener);
        }
    }

    /**
     * outsideTouchListener: 根据屏幕触摸事件坐标作处理
     * if 如果在按钮上,不隐藏选择年下拉框
     * else if 如果不在下拉框内(下拉框可见),隐藏右上角年下拉框
     * else 什么都不做
     */
    public ActivityReturnCalendar.TouchListener outsideTouchListener = (MotionEvent event) -> {
        // A touch on the year label leaves the dropdown as the label's click listener sets it.
        if (isTouchInside(tvYears, event)) {
            return;
        }
        // Any other touch outside the visible dropdown hides it; touches inside it are left to the
        // year items and divider.
        if (!(isTouchInside(llSelectYear, event)) && llSelectYear.getVisibility() == View.VISIBLE) {
            llSelectYear.setVisibility(View.GONE);
        }
    };

    public final List<Integer> getYears() {
        // Range ends one year after currentYear. If that is below minYear, the code logs, shows a
        // toast and uses minYear + 1 instead. For example, a currentYear of 2016 gives 2017 <
        // 2018, so the list becomes 2018 and 2019.
        maxYear = currentYear + 1;
        if (maxYear < minYear) {
            Logger.error("maxYear < minYear , this should not happen");
            AppToast.showBottomShort("年份异常");
            maxYear = minYear + 1;
        }

        // Inclusive range; a currentYear of 2020 gives 2018, 2019, 2020 and 2021.
        List<Integer> years = new ArrayList<Integer>();
        for (int i = minYear; i <= maxYear; ++i) {
            years.add(i);
        }
        return years;
    }

    /**
     * 自定义日历控件 初始化
     */
    public final void initCalendar() {
        // Must come first, because getYears, the year label, the tab selection and startDate all
        // read the year and month fields it sets.
        initArguments();

        List<Integer> years = getYears();
        addYearViews(years);

        tvYears.setText(selectedYear + "年");
        tvYears.setOnClickListener((v) -> {llSelectYear.setVisibility(View.VISIBLE);});

        // Adds twelve tabs and marks only selectedMonth as selected. A tab's index is its month
        // minus 1, which updateMonthTabs and the delayed selects rely on.
        for (int i = 1; i <= 12; ++i) {
            TabLayout.Tab tab = tabMonths.newTab();
            tab.setCustomView(R.layout.month_list_item_layout);
            TextView tvText = (TextView) tab.getCustomView().findViewById(R.id.tvText);
            tvText.setText(String.format("%s月", i));
            tabMonths.addTab(tab, i == selectedMonth);
        }
        // Selects the tab for selectedMonth again after 100 ms; the null check covers an index
        // that has no tab.
        handler.postDelayed(() -> {
            TabLayout.Tab mSelectedTab = tabMonths.getTabAt(selectedMonth - 1);
            if (mSelectedTab != null) {
                mSelectedTab.select();
            }
        }, 100);
        // Registered after the tabs are added, so the selection made by addTab does not reach it,
        // but the delayed select posted above does.
        tabMonths.addOnTabSelectedListener(new ReturnCalendarReturnedTabListener(this));

        //初始化控件数据参数
        startDate = DateUtils.buildDate(selectedYear, selectedMonth, 1);
        // endDate is the first day of the following month; the comparison below makes minDate the
        // earlier of the two.
        endDate = DateUtils.addMonths(startDate, 1);
        // Index 0 is empty, and indexes 1 to 7 run from Sunday to Saturday, as setShortWeekdays
        // receives them.
        String[] label = {"", "日", "一", "二", "三", "四", "五", "六"};
        Date minDate;
        Date maxDate;
        if (startDate.getTime() > endDate.getTime()) {
            minDate = endDate;
            maxDate = startDate;
        } else {
            minDate = startDate;
            maxDate = endDate;
        }
        // Moves the upper bound one minute past endDate, so the range given to init ends just
        // after the start of the next month.
        maxDate = DateUtils.addMinutes(maxDate, 1);
        //【4】控件基本参数
        CalendarPickerView.FluentInitializer fluentInitializer = calendarPickerView.init(minDate, maxDate);
        fluentInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
        fluentInitializer.setShortWeekdays(label);
        //【5】自定义item内单元格样式
        dayView = new CellInflaterC();
        calendarPickerView.setCustomDayView(dayView);
        //【6】自定义选中item单元个样式
        decorator = new HighlightRangeDecorator(repaidDates, selectedDate, startDate);
        calendarPickerView.setDecorators(Collections.singletonList(decorator));
        //【7】自定义item单元格点击事件
        calendarPickerView.setCellClickInterceptor(cellClickInterceptor);

        calendarInitialized = true;
    }

    /**
     * 单元格点击，参数要设置为单选模式
     */
    public CalendarPickerView.CellClickInterceptor cellClickInterceptor = date -> {
        // Looks up the cell view for the tapped date; its window position is used later to place
        // the bubble.
        View view = CalendarCellViews.forDate(calendarPickerView, date);
        // A tap on the day the decorator reports as selected opens the detail list; a tap on any
        // other day makes it the new selection.
        if (decorator != null && decorator.isSelected(date)) {
            //第二步：后续再次点击同一个选中日的时候，显示UI
            removeNoAmountView();
            RepaymentCalendarsResponse.Repayment repayment = null;
            // Takes the first repayment whose dueDate falls on the tapped day. Null entries and
            // due dates that do not parse are skipped. If nothing matches, the intent is sent
            // without a repayment extra.
            if (response != null && !ListUtil.isEmpty(response.repayments)) {
                for (RepaymentCalendarsResponse.Repayment temp : response.repayments) {
                    if (temp == null) continue;
                    Date dueDate = DateUtils.parseDate(temp.dueDate, "yyyy-MM-dd HH:mm:ss");
                    if (dueDate != null && DateUtils.isSameDay(date, dueDate)) {
                        repayment = temp;
                        break;
                    }
                }
            }

            // The detail screen receives the project scope and the fixed status "Repaid", the same
            // status the calendar request uses.
            Intent intent = new Intent(getContext(), ActivityReturnCalendarDetailList.class);
            intent.putExtra("extra_key_project_id", projectId);
            intent.putExtra("extra_key_all_projects", allProjects);
            intent.putExtra("extra_key_repayment_status", "Repaid");
            if (repayment != null) {
                intent.putExtra("extra_key_repayment", repayment);
            }
            startActivity(intent);
        } else {
            //第一步：首次点击某个日期时，重设样式
            selectedDate = date;
            //重设样式
            decorator = new HighlightRangeDecorator(repaidDates, selectedDate, startDate);
            calendarPickerView.setDecorators(Collections.singletonList(decorator));

            // Window positions of the cell and of the picker, so their difference gives the cell's
            // offset inside the picker.
            int srcX[] = {0, 0}; // srcX[0] = x, srcX[1] = y;
            view.getLocationInWindow(srcX);
            int desY[] = {0, 0}; //desY[0] = x, desY[1] = y;
            calendarPickerView.getLocationInWindow(desY);

            //移除上次点击显示的金额UI
            removeNoAmountView();
            int marginTop = AppUtils.dpToPx(96, getContext());
            int bias = AppUtils.dpToPx(-5, getContext());
            //日历月份控件去除后的实际y（相对标题底部的距离）
            int relativeY = srcX[1] - desY[1];
            showNoAmountView(srcX[0], view.getWidth(), relativeY + marginTop);
        }
        // Returning true consumes every tap, so the picker's own selection never runs and
        // highlighting comes only from the decorator swaps above.
        return true;
    };

    /**
     * 初始化外部传参
     * projectId : 项目id
     * allProjects: 是否是全部项目
     */
    public final void initArguments() {
        // Later calls return at once, so a selection made by the user is not reset to today.
        if (argumentsLoaded) {
            return;
        }
        argumentsLoaded = true;
        //初始化：当前年月
        Date today = DateUtils.getTodayStart();
        currentYear = DateUtils.getYear(today);
        selectedYear = currentYear;
        selectedMonth = DateUtils.getMonth(today);
        //外部参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The project id is read under the key "extra_bundle". Missing values give 0 and
            // false.
            projectId = bundle.getLong("extra_bundle", 0L);
            allProjects = bundle.getBoolean("extra_key_all_projects", false);
        }
    }

    /**
     * Static entry point that forwards to resetCalendar on the given fragment.
     */
    public static void refreshCalendar(FragmentReturnCalendarReturned tmpParent) {
        tmpParent.resetCalendar();
    }

    /**
     * Re-initialises the picker for selectedYear and selectedMonth with the current repaidDates
     * and no selected day. It runs after a year change and after every successful load. The bubble
     * is removed first because its position belongs to the previous grid.
     */
    public final void resetCalendar() {
        //移除上次点击显示的金额UI
        removeNoAmountView();

        //重设参数
        startDate = DateUtils.buildDate(selectedYear, selectedMonth, 1);
        endDate = DateUtils.addMonths(startDate, 1);
        Date minDate;
        Date maxDate;
        if (startDate.getTime() > endDate.getTime()) {
            minDate = endDate;
            maxDate = startDate;
        } else {
            minDate = startDate;
            maxDate = endDate;
        }
        maxDate = DateUtils.addMinutes(maxDate, 1);

        CalendarPickerView.FluentInitializer fluentInitializer = calendarPickerView.init(minDate, maxDate);
        fluentInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);

        // Null selection, so no day stays highlighted after the reset.
        decorator = new HighlightRangeDecorator(repaidDates, null, startDate);
        calendarPickerView.setDecorators(Collections.singletonList(decorator));

    }

    public final void addYearViews(List<Integer> years) {
        // An empty list adds nothing, not even the divider.
        if (ListUtil.isEmpty(years)) {
            return;
        }

        for (int year : years) {
            TextView yearView = createYearItem(year);
            // The tag holds the year as an Integer; the click listener reads it back and casts it
            // to int.
            yearView.setTag(year);
            if (year == selectedYear) {
                yearView.setSelected(true);
                selectedYearView = yearView;
            }
            yearView.setOnClickListener((view) ->
                    selectYear((TextView) view, (int) view.getTag()));
            llSelectYear.addView(yearView);
        }
        // Appended after the year items. It fills the rest of the dropdown and closes the dropdown
        // when tapped, because it is clickable.
        View divider = new View(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_page_dark));
        divider.setClickable(true);
        divider.setOnClickListener((v)-> llSelectYear.setVisibility(View.GONE));

        llSelectYear.addView(divider);
    }

    public final TextView createYearItem(int year) {
        TextView yearView = new TextView(getContext());
        yearView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(40, getContext())));
        yearView.setText(String.valueOf(year));
        yearView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        yearView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        // A colour state list, so the text colour follows the setSelected state that addYearViews
        // and selectYear toggle.
        yearView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_selector_dark_1492ff));
        yearView.setGravity(Gravity.CENTER_HORIZONTAL);
        yearView.setPadding(0, AppUtils.dpToPx(8, getContext()), 0, 0);
        return yearView;
    }

    /**
     * Hides the tag and the indicator on all twelve tabs. It then shows the indicator on
     * selectedMonth and the tag on the other months listed in changedMonths. A null or empty list
     * leaves only the indicator. The selected month never shows its tag, even when it is listed.
     */
    public final void updateMonthTabs(List<Integer> changedMonths) {
        for (int i = 1; i <= 12; ++i) {
            TabLayout.Tab tab = tabMonths.getTabAt(i - 1);
            if (tab != null && tab.getCustomView() != null) {
                    TextView tvTag = (TextView) tab.getCustomView().findViewById(R.id.tvTag);
                    View viewIndicator = tab.getCustomView().findViewById(R.id.viewIndicator);
                    tvTag.setVisibility(View.INVISIBLE);
                    viewIndicator.setVisibility(View.INVISIBLE);

                    if (i == selectedMonth) {
                        viewIndicator.setVisibility(View.VISIBLE);
                    } else if (!ListUtil.isEmpty(changedMonths) && changedMonths.contains(i)) {
                        tvTag.setVisibility(View.VISIBLE);
                    }
            }
        }
    }

    public final void selectYear(final TextView yearView, final int year) {
        // The dropdown closes on every year tap, including a tap on the year already selected,
        // which changes nothing else.
        llSelectYear.setVisibility(View.GONE);
        if (selectedYear == year) {
            return;
        }
        if (selectedYearView != null) {
            selectedYearView.setSelected(false);
        }
        yearView.setSelected(true);
        selectedYearView = yearView;
        selectedYear = year;

        // The month goes back to 1 on a year change; moving from month 7 of 2020 to 2021 requests
        // "2021-01".
        selectedMonth = 1;
        handler.postDelayed(() -> {
            TabLayout.Tab mSelectedTab = tabMonths.getTabAt(selectedMonth - 1);
            if (mSelectedTab != null) mSelectedTab.select();
        }, 100);
        tvYears.setText(selectedYear + "年");

        //重设控件
        resetCalendar();
        loadCalendarData(getContext());
    }

    /**
     * Static entry point that forwards to loadCalendarData on the given fragment.
     */
    public static void loadCalendar(FragmentReturnCalendarReturned tmpParent, Context context) {
        tmpParent.loadCalendarData(context);
    }

    /**
     * 请求已收回款日历
     */
    public final void loadCalendarData(Context context) {
        // The error callback resets this loading dialog.
        DialogManager.showDefaultLoading(context);
        RepaymentCalendarsRequest request = new RepaymentCalendarsRequest();
        // Joda months are 1-based, so year 2020 and month 3 format as "2020-03". The hour and
        // minute do not affect the yyyy-MM string.
        Date date = new DateTime(selectedYear, selectedMonth, 1, 1, 1).toDate();
        request.status = "Repaid";
        if (!allProjects) {
            request.projectId = projectId;
        }
        request.date = DateUtils.formatDate(date, PATTERN_YYYY_MM);
        ApiClient.getInstance(context).send(this, request, RepaymentCalendarsResponse.class, (response, headers) -> {
            // Results that arrive after the host activity is gone are dropped before any view is
            // touched.
            if (isActivityUnavailable()) return;

            // A response that fails ApiClient.checkResponse is ignored, so response, the summary
            // and the tabs keep their previous state.
            if (!ApiClient.checkResponse(context, response, null, true)) return;
            // Stored before the views are updated, so the click handler finds repayments from this
            // month.
            this.response = response;

            tvTotal.setText(String.format(Locale.getDefault(),
                    "%s%d笔 本月已收金额%s%s", "共" , response.count, NumberFormatter.formatTwoDecimalsAlt(response.totalRepaidAmount), "元"));
            // The date list is rebuilt only when repayments is non-empty. With an empty list, the
            // previous dates stay in repaidDates.
            if (!ListUtil.isEmpty(response.repayments)) {
                if (repaidDates == null) {
                    repaidDates = new ArrayList<Date>();
                }
                repaidDates.clear();
                for (RepaymentCalendarsResponse.Repayment temp : response.repayments) {
                    // Only entries with a repaidAmount above zero become highlighted days.
                    if (temp == null || !(temp.repaidAmount > 0)) continue;
                    Date dueDate = DateUtils.parseDate(temp.dueDate, "yyyy-MM-dd HH:mm:ss");
                    repaidDates.add(dueDate);
                }
            }

            List<Integer> changedMonths = new ArrayList<>();
            if (!ListUtil.isEmpty(response.calendarStats)) {
                for (RepaymentCalendarsResponse.CalendarStat temp : response.calendarStats) {
                    if (temp == null) continue;
                    // Keeps only stats from selectedYear. With selectedYear 2020, a time of
                    // "2020-05" adds month 5 and "2019-05" adds nothing.
                    if (DateUtils.getYear(DateUtils.parseDate(temp.time, PATTERN_YYYY_MM)) == selectedYear) {
                        changedMonths.add(DateUtils.getMonth(DateUtils.parseDate(temp.time, PATTERN_YYYY_MM)));
                    }
                }
            }

            //月份tab标签状态变更
            updateMonthTabs(changedMonths);
            //重设日历控件
            resetCalendar();
        }, error -> DialogManager.resetLoading());
    }

    /**
     * Removes the bubble and clears the field, so the next showNoAmountView builds a fresh view.
     */
    public final void removeNoAmountView() {
        if (noAmountView != null) {
            noAmountView.setVisibility(View.GONE);
            rlReturnedRoot.removeView(noAmountView);
            noAmountView = null;
        }
    }

    /**
     * Places the bubble horizontally centred over the cell. For x 300, a cell width of 100 and a
     * text width of 60, leftMargin is 300 + 20 = 320. y is used directly as the top margin inside
     * rlReturnedRoot.
     */
    public final void showNoAmountView(int x, int viewWidth, int y) {
        Logger.debug("相对坐标  x: " + x + ", y:" + y);
        if (noAmountView == null) {
            noAmountView = new TextView(getContext());
            noAmountView.setBackgroundResource(R.drawable.shape_bg_radius_16dp_047aff);
            noAmountView.setText("无已收金额");
            noAmountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            noAmountView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            noAmountView.setPadding(AppUtils.dpToPx(2, getContext()), 0,
                    AppUtils.dpToPx(2, getContext()), AppUtils.dpToPx(5, getContext()));

        }
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Measures the text against the screen width to get its width before layout, which the
        // centring needs.
        int textWidth = ViewUtils.measureTextWidth(noAmountView, ViewUtils.getScreenWidth(getContext()));
        params.leftMargin = x + (viewWidth - textWidth) / 2;
        params.topMargin = y;
        rlReturnedRoot.addView(noAmountView, params);
    }

    /**
     * 判断触摸位置是否在控件内
     */
    public boolean isTouchInside (View dialogView, MotionEvent motionEvent) {
        if (dialogView == null) {
            return false;
        }

        int[] location = new int[]{0,0};
        dialogView.getLocationInWindow(location);

        int left = location[0];
        int top = location[1];
        int bottom = top + dialogView.getHeight();
        int right = left + dialogView.getWidth();

        return (motionEvent.getX() > left && motionEvent.getX() < right
                && motionEvent.getY() > top && motionEvent.getY() < bottom) ;
    }
}
