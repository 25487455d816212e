/*
 * A fragment that shows one month at a time of repayments still to be received, with a year list,
 * twelve month tabs, a summary line and a day calendar. The first time it becomes visible,
 * setUserVisibleHint takes today's year and month and the project arguments, and loadRepayments
 * requests that month. The response callback stores the data, collects due dates, marks the months
 * that have data on the tabs, and rebuilds the calendar through resetCalendar. Year rows lead to
 * selectYear, and month tabs go through the tab listener's static accessors; both rebuild the
 * calendar and reload. A tap on a highlighted day opens a detail list, and a tap on any other day
 * shows a tooltip.
 */
package com.bratarel.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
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

import app.calendar.CellInflaterC;
import app.calendar.HighlightRangeDecorator;
import app.chart.BaseFragment;
import app.chart.ReturnCalendarToReturnTabListener;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.ViewUtils;

import android.support.v4.content.ContextCompat;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentReturnCalendarToReturn extends BaseFragment {

    /**
     * The seven bound view fields are assigned by FragmentReturnCalendarToReturn_ViewBinding and
     * set back to null on unbind, so they are only usable while the view exists.
     */
    @BindView(R.id.rl_to_return_root)
    public RelativeLayout rlToReturnRoot;

    @BindView(R.id.rl_content_root)
    public RelativeLayout rlContentRoot;

    @BindView(R.id.tab_months)
    public TabLayout tabMonths;

    @BindView(R.id.ll_select_year)
    public LinearLayout llSelectYear;

    @BindView(R.id.tv_years)
    public TextView tvYears;

    @BindView(R.id.tv_total)
    public TextView tvTotal;

    @BindView(R.id.calendar_picker_view)
    public CalendarPickerView calendarPickerView;

    /**
     * Created lazily by showTooltip and set back to null by removeTooltip; dayClickListener
     * removes any old tooltip before it shows a new one.
     */
    public TextView tooltipView;

    /**
     * The year row currently marked selected, kept so that selectYear can unmark it.
     */
    public TextView selectedYearView;

    /**
     * Due dates whose amount is above zero, taken from the last response. Stays null until a
     * response with repayments arrives, and is not replaced when a later response has an empty
     * list.
     */
    public List<Date> repaymentDates;

    /**
     * Last response that passed checkResponse; while it is null, each time the fragment becomes
     * visible it loads again.
     */
    public RepaymentCalendarsResponse repaymentResponse;

    /**
     * Rebuilt on every reset and on every tap of a day that is not highlighted; dayClickListener
     * asks it whether a tapped date is highlighted.
     */
    public HighlightRangeDecorator calendarDecorator;

    public CellInflaterC customDayView;

    /**
     * Starting values only: setUserVisibleHint replaces them with today's year and month the first
     * time the fragment is visible.
     */
    public int currentYear = 2019, selectedYear = currentYear, selectedMonth = 1;

    public boolean initialized = false;

    /**
     * minYear is the fixed first entry of the year list; buildYearList recomputes maxYear as
     * currentYear + 1.
     */
    public int minYear = 2018, maxYear = currentYear + 1;

    /**
     * startDate is the 1st of the selected month and endDate is one month later; together they
     * bound the calendar.
     */
    public Date startDate;
    public Date endDate;
    /**
     * The last tapped day that was not highlighted, passed to the decorator so that day is marked.
     */
    public Date selectedDate;
    /**
     * Main-thread handler used to delay tab selection until the tabs are laid out.
     */
    public Handler handler = new Handler();

    /**
     * Read from the arguments; when allProjects is set, the request leaves projectId unset and the
     * detail screen gets the flag instead.
     */
    public long projectId;
    public boolean allProjects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_return_calendar_to_return, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Zero count and zero amount shown until a response arrives.
        tvTotal.setText("共0笔 本月待收金额0元");
        initCalendar();

        // Only ActivityReturnCalendar forwards touches; touchListener uses them to close the year
        // list on taps outside it.
        if (getActivity() != null && getActivity() instanceof ActivityReturnCalendar) {
           ((ActivityReturnCalendar) getActivity()).addTouchListener(touchListener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initialized makes the date and argument setup run once, so later visibility changes keep
        // the year and month the user picked.
        if (isVisibleToUser && !initialized) {
            Date today = DateUtils.getTodayStart();
            currentYear = DateUtils.getYear(today);
            selectedYear = currentYear;
            selectedMonth = DateUtils.getMonth(today);

            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing project id reads as 0.
                projectId = bundle.getLong("extra_bundle", 0L);
                allProjects = bundle.getBoolean("extra_key_all_projects", false);
            }

            initialized = true;
        }

        // Loads only while nothing is stored, so after one successful response, becoming visible
        // again does not reload.
        if (isVisibleToUser && repaymentResponse == null) {
            loadRepayments(getContext());
        }
    }

    @Override
    public String getTitle() {
        return "4.6.2.2.1待收";
    }

    /**
     * Builds the year list, the twelve month tabs and a single-selection calendar for selectedYear
     * and selectedMonth; it needs the bound views, which is why onViewReady calls it.
     */
    public final void initCalendar() {

        long start = System.currentTimeMillis();
        List<Integer> selectedYears = buildYearList();
        setYearOptions(selectedYears);

        tvYears.setText(selectedYear + "年");
        tvYears.setOnClickListener(v -> llSelectYear.setVisibility(View.VISIBLE));

        // Tab i sits at index i - 1; addTab marks the tab for selectedMonth as selected.
        for (int i = 1; i <= 12; ++i) {
            TabLayout.Tab tab = tabMonths.newTab();
            tab.setCustomView(R.layout.layout_tab_item_month);
            TextView month = tab.getCustomView().findViewById(R.id.tv_month_name);
            month.setText(i + "月");
            tabMonths.addTab(tab, i == selectedMonth);
        }

        // select the current selectedMonth
        handler.postDelayed(() -> {
            // Posted 100 ms later so the tab strip is laid out and can scroll to the tab; the tab
            // listener is only added below, after the tabs and their first selection.
            TabLayout.Tab first = tabMonths.getTabAt(selectedMonth - 1);
            if (first != null) {
                first.select();
            }
        }, 100);
        tabMonths.addOnTabSelectedListener(new ReturnCalendarToReturnTabListener(this));

        // Example: year 2019, month 3 gives startDate 2019-03-01 and endDate 2019-04-01.
        startDate = DateUtils.buildDate(selectedYear, selectedMonth, 1);
        endDate = DateUtils.addMonths(startDate, 1);

        // Index 0 is empty so that indices 1 to 7 match java.util.Calendar's SUNDAY (1) to
        // SATURDAY (7).
        String[] mWeekdayNames = {"", "日", "一", "二", "三", "四", "五", "六"};
        // endDate is always one month after startDate, so min is startDate; max is endDate plus
        // one minute.
        Date min = endDate.getTime() > startDate.getTime() ? startDate : endDate;
        Date max = endDate.getTime() > startDate.getTime() ? endDate : startDate;
        max = DateUtils.addMinutes(max, 1);
        CalendarPickerView.FluentInitializer selBuilder = calendarPickerView.init(min, max);
        selBuilder.inMode(CalendarPickerView.SelectionMode.SINGLE);
        selBuilder.setShortWeekdays(mWeekdayNames);

        customDayView = new CellInflaterC();
        calendarPickerView.setCustomDayView(customDayView);
        // repaymentDates may still be null here when no response has arrived yet.
        calendarDecorator = new HighlightRangeDecorator(repaymentDates, selectedDate, startDate);
        calendarPickerView.setDecorators(Collections.singletonList(calendarDecorator));

        // The interceptor returns true, so it handles every tap in place of the picker's own
        // selection.
        calendarPickerView.setCellClickInterceptor(dayClickListener);
        Logger.debug("================== calendar cost: " + (System.currentTimeMillis() - start));
    }

    /**
     * Sets the calendar up again for the current year and month and drops the tooltip; it passes
     * null as the selected date, which clears any tapped-day mark.
     */
    public final void resetCalendar() {
        removeTooltip();

        startDate = DateUtils.buildDate(selectedYear, selectedMonth, 1);
        endDate = DateUtils.addMonths(startDate, 1);

        Date min = endDate.getTime() > startDate.getTime() ? startDate : endDate;
        Date max = endDate.getTime() > startDate.getTime() ? endDate : startDate;
        max = DateUtils.addMinutes(max, 1);
        CalendarPickerView.FluentInitializer selBuilder = calendarPickerView.init(min, max);
        selBuilder.inMode(CalendarPickerView.SelectionMode.SINGLE);
        calendarDecorator = new HighlightRangeDecorator(repaymentDates, null, startDate);
        calendarPickerView.setDecorators(Collections.singletonList(calendarDecorator));
    }

    // Accessors used by the month tab listener
    public static int setSelectedMonth(FragmentReturnCalendarToReturn fragment, int month) {
        fragment.selectedMonth = month;
        return month;
    }

    public static void resetCalendarOf(FragmentReturnCalendarToReturn fragment) {
        fragment.resetCalendar();
    }

    public static void loadRepaymentsOf(FragmentReturnCalendarToReturn fragment, Context context) {
        fragment.loadRepayments(context);
    }

    /**
     * Adds one row per year, tagged with its number so the click handler can read it back, and
     * marks the row for selectedYear. A clickable mask is added last to fill the rest of the list,
     * and tapping it closes the list.
     */
    public final void setYearOptions(List<Integer> yearOptions) {
        if (ListUtil.isEmpty(yearOptions)) {
            return;
        }

        for (int i : yearOptions) {
            TextView view = createYearView(i);
            view.setTag(i);
            if (i == selectedYear) {
                view.setSelected(true);
                selectedYearView = view;
            }
            view.setOnClickListener(v -> {
                int year = (int) v.getTag();
                selectYear((TextView) v, year);
            });
            llSelectYear.addView(view);
        }

        View maskView = new View(getContext());
        ViewGroup.LayoutParams maskParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(maskParams);
        maskView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_65000000));
        maskView.setClickable(true);
        maskView.setOnClickListener(v -> llSelectYear.setVisibility(View.GONE));
        llSelectYear.addView(maskView);
    }

    /**
     * Example: minYear 2018 and currentYear 2019 give maxYear 2020 and the list [2018, 2019,
     * 2020]. If currentYear + 1 were below 2018, maxYear is forced to 2019 and a toast is shown.
     */
    public final List<Integer> buildYearList() {
        maxYear = currentYear + 1;
        if (maxYear < minYear) {
            Logger.error("maxYear < minYear , this should not happen");
            AppToast.showBottomShort("年份异常");
            maxYear = minYear + 1;
        }

        List<Integer> selectedYears = new ArrayList<>();
        for (int i = minYear; i <= maxYear; ++i) {
            selectedYears.add(i);
        }

        return selectedYears;
    }

    /**
     * For each tab, the selected month shows only its selector bar, other months listed in
     * monthOptions show only the signal mark, and the rest show neither; tabs without a custom
     * view are skipped.
     */
    public final void updateMonthTabs(List<Integer> monthOptions) {
        for (int i = 1; i <= 12; i++) {
            TabLayout.Tab tab = tabMonths.getTabAt(i - 1);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }

            TextView signal = tab.getCustomView().findViewById(R.id.tv_store_total);
            View selector = tab.getCustomView().findViewById(R.id.tab_selector);
            signal.setVisibility(View.INVISIBLE);
            selector.setVisibility(View.INVISIBLE);
            if (i == selectedMonth) {
                selector.setVisibility(View.VISIBLE);
            } else if (!ListUtil.isEmpty(monthOptions) && monthOptions.contains(i)) {
                signal.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Always hides the list; picking the year already shown changes nothing else. Otherwise it
     * moves the selected mark, resets to January, selects the first tab after 100 ms, then
     * rebuilds the calendar and reloads.
     */
    public final void selectYear(TextView selectedView, int year) {
        llSelectYear.setVisibility(View.GONE);
        if (selectedYear == year) {
            return;
        }

        if (selectedYearView != null) {
            selectedYearView.setSelected(false);
        }

        selectedView.setSelected(true);
        selectedYearView = selectedView;
        selectedYear = year;
        selectedMonth = 1;

        handler.postDelayed(() -> {
            TabLayout.Tab first2 = tabMonths.getTabAt(selectedMonth - 1);
            if (first2 != null) {
                first2.select();
            }
        }, 100);

        // 日历上对应切换到选中的 年, 月 (选中1号)
        tvYears.setText(selectedYear + "年");

        resetCalendar();
        loadRepayments(getContext());
    }

    /**
     * Shows the loading dialog and asks for the selected month's entries with status "Initial";
     * year 2019, month 3 is sent as date "2019-03".
     */
    public final void loadRepayments(Context context) {
        DialogManager.showDefaultLoading(context);

        RepaymentCalendarsRequest request = new RepaymentCalendarsRequest();
        Date date = DateUtils.buildDate(selectedYear, selectedMonth, 1);
        request.date = DateUtils.formatDate(date, "yyyy-MM");
        request.status = "Initial";
        if (!allProjects) {
            request.projectId = projectId;
        }
        ApiClient.getInstance(context).send(FragmentReturnCalendarToReturn.this, request, RepaymentCalendarsResponse.class, (response, map) -> {
                    // The reply can arrive after the screen is gone; returning here keeps the
                    // callback off detached views.
                    if (isActivityUnavailable()) {
                        return;
                    }

                    if (!ApiClient.checkResponse(context, response, null, true)) {
                        return;
                    }

                    repaymentResponse = response;

                    // The summary holds the count and the amount formatted to two decimals; when
                    // the count is above zero, a hint to tap a date is appended.
                    String content = String.format(Locale.getDefault(), "共%d笔 本月待收金额%s元", response.count, NumberFormatter.formatTwoDecimalsAlt(response.totalExceptedAmount));
                    content = response.count > 0 ? content + "，点击日期查看" : content;
                    tvTotal.setText(content);

                    if (!ListUtil.isEmpty(response.repayments)) {
                        repaymentDates = new ArrayList<>();
                        for (RepaymentCalendarsResponse.Repayment repayment : response.repayments) {
                            // Entries that are null or whose amount is not above zero give no
                            // highlighted date.
                            if (repayment == null || !(repayment.exceptedAmount > 0)) {
                                continue;
                            }

                            repaymentDates.add(DateUtils.parseDate(repayment.dueDate, "yyyy-MM-dd HH:mm:ss"));
                        }
                    }

                    // 可选中选项
                    List<Integer> selectedMonths = new ArrayList<>();
                    // Collects the months that have stats in selectedYear, parsed from "yyyy-MM"
                    // times; stats for other years are skipped.
                    if (!ListUtil.isEmpty(response.calendarStats)) {
                        for (RepaymentCalendarsResponse.CalendarStat stat : response.calendarStats) {
                            if (stat == null) {
                                continue;
                            }

                            if (DateUtils.getYear(DateUtils.parseDate(stat.time, "yyyy-MM")) != selectedYear) {
                                continue;
                            }

                            selectedMonths.add(DateUtils.getMonth(DateUtils.parseDate(stat.time, "yyyy-MM")));
                        }
                    }

                    // Tabs are marked first; resetCalendar then builds the decorator from the new
                    // repaymentDates.
                    updateMonthTabs(selectedMonths);
                    resetCalendar();
                }
                ,
                error -> DialogManager.resetLoading());
    }

    public CalendarPickerView.CellClickInterceptor dayClickListener = toTapDate -> {
        View view = CalendarCellViews.forDate(calendarPickerView, toTapDate);
        // On a highlighted day, the first repayment whose due date falls on the same day is found
        // and sent to the detail list; if none matches, the screen opens without one.
        if (calendarDecorator != null && calendarDecorator.isSelected(toTapDate)) {
            removeTooltip();

            RepaymentCalendarsResponse.Repayment repayment = null;
            if (repaymentResponse != null && !ListUtil.isEmpty(repaymentResponse.repayments)) {
                for (RepaymentCalendarsResponse.Repayment r : repaymentResponse.repayments) {
                    if (r == null) {
                        continue;
                    }

                    Date date = DateUtils.parseDate(r.dueDate, "yyyy-MM-dd HH:mm:ss");
                    if (date != null && DateUtils.isSameDay(toTapDate, date)) {
                        repayment = r;
                        break;
                    }
                }
            }


            Intent intent = new Intent(FragmentReturnCalendarToReturn.this.getContext(), ActivityReturnCalendarDetailList.class);
            intent.putExtra("extra_key_project_id", projectId);
            intent.putExtra("extra_key_all_projects", allProjects);
            // Carries the same project values and status "Initial" used by loadRepayments.
            intent.putExtra("extra_key_repayment_status", "Initial");
            if (repayment != null) {
                intent.putExtra("extra_key_repayment", repayment);
            }
            startActivity(intent);
        } else {
            // On any other day, the date is stored and the decorator rebuilt so the tap is marked,
            // then the tooltip is placed under it.
            selectedDate = toTapDate;
            calendarDecorator = new HighlightRangeDecorator(repaymentDates, selectedDate, startDate);
            calendarPickerView.setDecorators(Collections.singletonList(calendarDecorator));

            // The tooltip's top is the cell's window y minus the picker's window y, plus 96 dp.
            // Example: cell at 900 px and picker at 600 px give 300 px plus 96 dp.
            int[] tapLocation = new int[2];
            view.getLocationInWindow(tapLocation);

            int[] viewLocation = new int[2];
            calendarPickerView.getLocationInWindow(viewLocation);

            removeTooltip();
            int bottomHeightOfURoot = AppUtils.dpToPx(96, getContext());
            AppUtils.dpToPx(-5, getContext());

            showTooltip(tapLocation[0], view.getWidth(), tapLocation[1] - viewLocation[1] + bottomHeightOfURoot);
        }
        return true;
    };

    /**
     * Builds the tooltip if needed and adds it to the root at the given top. It is centred over
     * the cell: x 100, cell width 120 and tooltip width 80 give leftMargin 120.
     */
    public final void showTooltip(int x, int viewWidth, int y) {
        Logger.debug("相对坐标  x: " + x + ", y:" + y);
        if (tooltipView == null) {
            tooltipView = new TextView(getContext());
            tooltipView.setBackgroundResource(R.drawable.ic_calendar_tooltip);
            tooltipView.setText("无待收金额");
            tooltipView.setSingleLine();
            tooltipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tooltipView.setTextColor(ContextCompat.getColor(activity.getContext2(), R.color.color_ffffff));
            tooltipView.setGravity(Gravity.CENTER_HORIZONTAL);
            tooltipView.setPadding(AppUtils.dpToPx(2, getContext()), 0, AppUtils.dpToPx(2, getContext()), AppUtils.dpToPx(5, getContext()));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tooltipWidth = ViewUtils.measureTextWidth(tooltipView, ViewUtils.getScreenWidth(getContext()));

        params.leftMargin = x + (viewWidth - tooltipWidth) / 2;
        params.topMargin = y;
        rlToReturnRoot.addView(tooltipView, params);
    }

    /**
     * Hides and detaches the tooltip, then sets it to null so the next showTooltip builds a new
     * one.
     */
    public final void removeTooltip() {
        if (tooltipView != null) {
            tooltipView.setVisibility(View.GONE);
            rlToReturnRoot.removeView(tooltipView);
            tooltipView = null;
        }
    }

    /**
     * A 40 dp row using a color state list, so setSelected changes the year's text color.
     */
    public final TextView createYearView(int year) {
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(40.f, getContext()));
        textView.setLayoutParams(params);
        textView.setText(String.valueOf(year));
        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_selected_203bd9_black));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, AppUtils.dpToPx(8.f, getContext()), 0, 0);
        return textView;
    }

    /**
     * Compares the event's x and y with the view's bounds in window coordinates; points on an edge
     * count as outside, and a null view gives false.
     */
    public boolean isTouchInside(View targetView, MotionEvent event) {
        if (targetView != null) {
            int[] location = {0, 0};
            targetView.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + targetView.getHeight(), right = left + targetView.getWidth();
            return event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
        }
        return false;
    }

    /**
     * Touches on tvYears are ignored so its own click can open the list; any touch outside
     * llSelectYear closes the list if it is open.
     */
    public ActivityReturnCalendar.TouchListener touchListener = (event) -> {
        if (isTouchInside(tvYears, event)) {
            return;
        }

        if (!isTouchInside(llSelectYear, event)) {
            if (llSelectYear.getVisibility() == View.VISIBLE) {
                llSelectYear.setVisibility(View.GONE);
            }
        }
    };

}
