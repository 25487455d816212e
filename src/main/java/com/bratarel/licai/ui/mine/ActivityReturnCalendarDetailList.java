/*
 * Shows one repayment day, passed in as a serialized Repayment extra, as a calendar header above a
 * list of investment phases fetched for that day and status. initViews reads the extras, closes
 * the screen when the repayment is missing, builds the adapter and header, sets repaid or pending
 * wording, draws the calendars and starts loadReturnCalendars; pull-to-refresh reruns the same
 * request through loadPage. A reply with rows fills the list and totals, then a posted runnable
 * puts an amount bubble above the decorated calendar cell inside calendarContainer.
 */
package com.bratarel.licai.ui.mine;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.RepaymentCalendarsResponse;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListRequest;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterReturnCalendar;
import com.squareup.timessquare.CalendarPickerView;

import app.util.AppUtils;
import app.network.ApiClient;
import app.calendar.CellInflaterA;
import app.calendar.RangeCellDecorator;
import app.util.AppToast;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Logger;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ActivityReturnCalendarDetailList extends Activity_PullList_base {

    public long projectId;
    public boolean allProjects;
    /**
     * Only the exact string Repaid selects the repaid wording, request and dialog; anything else,
     * null included, counts as pending.
     */
    public String repaymentStatus;
    public String statusLabel = "待收";
    /**
     * Source of the due date and the valueDateEnd strings; non-null once initViews passes its
     * check.
     */
    public RepaymentCalendarsResponse.Repayment repayment;

    @BindView(R.id.rl_total_info)
    public RelativeLayout rlTotalInfo;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_total_principal)
    public TextView tvTotalPrincipal;
    @BindView(R.id.tv_total_interest)
    public TextView tvTotalInterest;
    @BindView(R.id.tv_total_amount_hint)
    public TextView tvTotalAmountHint;
    @BindView(R.id.tv_total_principal_hint)
    public TextView tvTotalPrincipalHint;
    @BindView(R.id.tv_total_interest_hint)
    public TextView tvTotalInterestHint;

    /**
     * Set by setupCalendars: true when the earliest date shares the due date's month and a single
     * calendar is shown. The reply callback reads it to pick which decorator anchors the bubble.
     */
    public boolean useMainCalendar = true;
    public CalendarPickerView mainCalendar;
    public CalendarPickerView nextMonthCalendar;
    public RangeCellDecorator mainDecorator;
    public RangeCellDecorator nextMonthDecorator;
    /**
     * The bubble currently in calendarContainer, or null when none is shown; showBubble sets text
     * only on a new bubble, so changing the amount needs removeAmountBubble first.
     */
    public TextView amountBubble;
    public RelativeLayout calendarContainer;
    public TextView monthTitle;
    public View headerView;
    public View leftDivider;
    public View rightDivider;
    public AdapterReturnCalendar adapter;

    @Override
    public void onInit() {
        setContentView(R.layout.activity_lazy_list_base);
        setupBackButton();
        applyTitleBarStyle();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        projectId = getIntent().getLongExtra("extra_key_project_id", 0);
        repaymentStatus = getIntent().getStringExtra("extra_key_repayment_status");
        allProjects = getIntent().getBooleanExtra("extra_key_all_projects", false);
        repayment = (RepaymentCalendarsResponse.Repayment) getIntent().getSerializableExtra("extra_key_repayment");
        if (repayment == null) {
            finish();
            AppToast.showBottomShort("数据异常，请重试");
            return;
        }

        // Any status other than Repaid, null included, gives the adapter the Initial form.
        String status = "Repaid".equals(repaymentStatus) ? "Repaid" : "Initial";
        adapter = new AdapterReturnCalendar(status, false);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDivider(null);

        headerView = View.inflate(this, R.layout.d_v_item_return_calendars_list_header, null);
        // The header holds the calendars, the month title and the bubble's container, so those
        // views are looked up from headerView, not the activity.
        listView.addHeaderView(headerView);
        monthTitle = headerView.findViewById(R.id.tv_calendar_month);
        mainCalendar = headerView.findViewById(R.id.mainCalendar);
        nextMonthCalendar = headerView.findViewById(R.id.nextMonthCalendar);
        leftDivider = headerView.findViewById(R.id.divider_left);
        rightDivider = headerView.findViewById(R.id.divider_right);
        calendarContainer = headerView.findViewById(R.id.rl_main_calendar_container);
        // Only the repaid case rewrites the hint texts; the pending case keeps whatever the layout
        // defines.
        if ("Repaid".equals(repaymentStatus)) {
            statusLabel = "已收";
            tvTotalAmountHint.setText("已收金额");
            tvTotalPrincipalHint.setText("已收本金");
            tvTotalInterestHint.setText("已收利息");
        } else {
            statusLabel = "待收";
        }
        setupCalendars();
        loadReturnCalendars();
    }

    @Override
    public void loadPage(int pageNumber) {
        // pageNumber is ignored; every refresh repeats the one day's request.
        loadReturnCalendars();
    }

    /**
     * Detaches the bubble and clears the field, which showBubble's creation check and addView's
     * one-parent rule both need before another bubble is added.
     */
    public final void removeAmountBubble() {
        if (amountBubble != null) {
            amountBubble.setVisibility(View.GONE);
            calendarContainer.removeView(amountBubble);
            amountBubble = null;
        }
    }

    /**
     * first is the due date and last the earliest parsed valueDateEnd, blanks skipped, or the due
     * date when none remain. Example: dates on the 3rd and 10th with a due date on the 20th of the
     * same month give one calendar from the 3rd through the 20th; an earliest date in an earlier
     * month takes the else branch instead, with the due month as heading.
     */
    public final void setupCalendars() {
        Date first = DateUtils.parseDate(repayment.dueDate, "yyyy-MM-dd HH:mm:ss");
        List<Date> dates = new ArrayList<>();
        for (String s : repayment.valueDateEnd) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            dates.add(DateUtils.parseDate(s, "yyyy-MM-dd HH:mm:ss"));
        }
        if (ListUtil.isEmpty(dates)) {
            dates.add(first);
        }
        // Laid out like DateFormatSymbols short weekdays: index 0 is unused and Sunday sits at
        // index 1.
        String[] weekdays = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};
        // Starts from the first entry and keeps any earlier one, so last ends holding the earliest
        // date.
        Date last = ListUtil.getFirst(dates);
        for (Date d : dates) {
            if (d.getTime() < last.getTime()) {
                last = d;
            }
        }
        useMainCalendar = DateUtils.isSameMonth(last, first);
        if (useMainCalendar) {
            String title = DateUtils.formatDate(first, "yyyy年MM月dd日") + " " + statusLabel;
            setTitleText(title);
            final Date start;
            final Date end;
            // last can fall after first when every valueDateEnd is later than the due date, so the
            // two are ordered before the range is built.
            if (last.getTime() > first.getTime()) {
                start = first;
                end = last;
            } else {
                start = last;
                end = first;
            }
            // The calendar's maximum is exclusive, so the range ends a day after end and end's own
            // day is the last one in it.
            Date rangeEnd = DateUtils.addMinutes(end, 24 * 60);
            CalendarPickerView.FluentInitializer initializer = mainCalendar.init(start, rangeEnd);
            initializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
            initializer.setShortWeekdays(weekdays);
            mainCalendar.setCustomDayView(new CellInflaterA());
            mainDecorator = new RangeCellDecorator(dates, first, last);
            mainCalendar.setDecorators(Collections.singletonList(mainDecorator));
            // Returning true consumes every tap, so the user can't change the selection.
            mainCalendar.setCellClickInterceptor(date -> true);
        } else {
            String title = DateUtils.formatDate(first, "yyyy年MM月dd日") + " " + statusLabel;
            setTitleText(title);

            // Here each calendar covers one day: mainCalendar the earliest date,
            // nextMonthCalendar the due date.
            Date rangeEnd = DateUtils.addMinutes(last, 24 * 60);
            CalendarPickerView.FluentInitializer initializer = mainCalendar.init(last, rangeEnd);
            initializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
            initializer.setShortWeekdays(weekdays);
            mainCalendar.setCustomDayView(new CellInflaterA());
            mainDecorator = new RangeCellDecorator(dates, first, last);
            mainCalendar.setDecorators(Collections.singletonList(mainDecorator));
            mainCalendar.setCellClickInterceptor(date -> true);

            // The month heading, the second calendar and the right divider are made visible only
            // in this two-month case.
            monthTitle.setVisibility(View.VISIBLE);
            monthTitle.setText(DateUtils.formatDate(first, "yyyy年MM月"));
            nextMonthCalendar.setVisibility(View.VISIBLE);
            rightDivider.setVisibility(View.VISIBLE);
            Date nextRangeEnd = DateUtils.addMinutes(first, 24 * 60);
            CalendarPickerView.FluentInitializer nextInitializer = nextMonthCalendar.init(first, nextRangeEnd);
            nextInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
            nextInitializer.setShortWeekdays(weekdays);
            nextMonthCalendar.setCustomDayView(new CellInflaterA());
            nextMonthDecorator = new RangeCellDecorator(dates, first, first);
            nextMonthCalendar.setDecorators(Collections.singletonList(nextMonthDecorator));
            nextMonthCalendar.setCellClickInterceptor(date -> true);
        }
    }

    public final void loadReturnCalendars() {
        ReturnCalendarListRequest request = new ReturnCalendarListRequest();
        // projectId stays at its default for the all-projects view.
        if (!allProjects) {
            request.projectId = projectId;
        }
        // Repaid rows are asked for by repaidAt and pending rows by dueDate, both the repayment's
        // due date trimmed to the day.
        if ("Repaid".equals(repaymentStatus)) {
            request.status = "Repaid";
            request.repaidAt = DateUtils.formatDateTime(repayment.dueDate, "yyyy-MM-dd");
        } else {
            request.status = "Initial";
            request.dueDate = DateUtils.formatDateTime(repayment.dueDate, "yyyy-MM-dd");
        }
        DialogManager.showDefaultLoading(getContext2());
        ApiClient.getInstance(getContext2()).send(this, request, ReturnCalendarListResponse.class,
                (response, requestId) -> {
                    // A reply arriving after the screen closes is dropped before it touches any
                    // view, loading dialog included.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    listView.onRefreshComplete();
                    if (response.projectInvestmentPhases != null && response.projectInvestmentPhases.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        listView.getRefreshableView().setVisibility(View.VISIBLE);
                        // Each reply holds the day's whole list, so it replaces what the adapter holds.
                        adapter.setItems(response.projectInvestmentPhases);
                        adapter.notifyDataSetChanged();
                        updateLoadState(adapter.getCount(), response.count);
                        // Posted so it runs after the list update has been laid out and the
                        // decorated cell has a window position; the amount is the repaid total for
                        // Repaid and the plain total otherwise.
                        getHandler().post(() -> {
                            View decoratedView;
                            if (useMainCalendar) {
                                decoratedView = mainDecorator != null ? mainDecorator.getDecoratedView() : null;
                            } else {
                                decoratedView = nextMonthDecorator != null ? nextMonthDecorator.getDecoratedView() : null;
                            }
                            showAmountBubble(mainCalendar, decoratedView,
                                    "Repaid".equals(repaymentStatus) ? response.totalRepaidAmount : response.totalAmount);
                        });
                    } else {
                        removeAmountBubble();
                        listView.setVisibility(View.GONE);
                        listView.getRefreshableView().setVisibility(View.GONE);
                        // The first empty reply inflates the stub and sets its hint; later ones
                        // just show whatever view that id now finds.
                        if (findViewById(R.id.empty_holder) instanceof ViewStub) {
                            ((ViewStub) findViewById(R.id.empty_holder)).inflate();
                            ((TextView) findViewById(R.id.tv_empty_hint)).setText("暂无记录");
                        } else {
                            findViewById(R.id.empty_holder).setVisibility(View.VISIBLE);
                        }
                        updateLoadState(0, 0);
                    }
                    // Runs for both outcomes; showTotalInfo itself hides the totals when the list
                    // is empty.
                    showTotalInfo(response);
                }, error -> {
                    DialogManager.dismissLoadingState(-1);
                    listView.onRefreshComplete();
                    removeAmountBubble();
                });
    }

    /**
     * Totals show only when the reply has phases. The interest hint's listener is replaced on each
     * call and opens a repaid or in-process explanation dialog whose title opens the use terms.
     */
    public final void showTotalInfo(ReturnCalendarListResponse data) {
        if (data == null) {
            return;
        }
        if (!ListUtil.isEmpty(data.projectInvestmentPhases)) {
            rlTotalInfo.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(data.count));
            tvTotalAmount.setText(NumberFormatter.formatTwoDecimalsAlt(data.totalAmount));
            tvTotalPrincipal.setText(NumberFormatter.formatTwoDecimalsAlt(data.totalPrincipal));
            tvTotalInterest.setText(NumberFormatter.formatTwoDecimalsAlt(data.totalInterest));
            tvTotalInterestHint.setOnClickListener(v -> {
                if ("Repaid".equals(repaymentStatus)) {
                    DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                    options.setShowCancel(true);
                    options.setConfirmText("我知道了");
                    View view = DialogManager.getInstance().showWithOptions(v.getContext(),
                            R.layout.k_v_dialog_return_calendar_details_interest, options);
                    view.findViewById(R.id.tv_title).setOnClickListener(v0 -> Navigator.openUseTerm(v0.getContext()));
                } else {
                    DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                    options.setShowCancel(true);
                    options.setConfirmText("我知道了");
                    View view = DialogManager.getInstance().showWithOptions(v.getContext(),
                            R.layout.k_v_dialog_return_calendar_details_in_process, options);
                    view.findViewById(R.id.tv_title).setOnClickListener(v0 -> Navigator.openUseTerm(v0.getContext()));
                }
            });
        } else {
            rlTotalInfo.setVisibility(View.GONE);
        }
    }

    /**
     * x stays window-relative while y becomes an offset below the calendar's top. Example: a cell
     * at window y 900 in a calendar whose top sits at 600 gives offsetY 300.
     */
    public final void showAmountBubble(CalendarPickerView calendarPickerView, View targetView, double amount) {
        if (targetView == null) {
            return;
        }
        int[] location = {0, 0};
        targetView.getLocationInWindow(location);
        //相对于窗口的坐标
        int offsetX = location[0];
        int offsetY = location[1];
        int[] calendarLocation = {0, 0};
        calendarPickerView.getLocationInWindow(calendarLocation);
        //相对于view的坐标
        offsetY -= calendarLocation[1];
        // Removal first yields a fresh bubble carrying the new amount text, since showBubble sets
        // text only when it creates one.
        removeAmountBubble();
        AppUtils.dpToPx(-14, getContext2());
        AppUtils.dpToPx(3, getContext2());
        showBubble(offsetX, targetView.getWidth(), offsetY, NumberFormatter.formatTwoDecimalsAlt(amount) + "元");
    }

    /**
     * Centers the bubble over the cell: leftMargin is offsetX plus half the gap between cell and
     * text widths. Example: offsetX 300, cell 100, text 60 gives 320; text wider than the cell
     * gives a negative half-gap, so the bubble overhangs both sides evenly.
     */
    public final void showBubble(int offsetX, int containerWidth, int offsetY, String text) {
        Logger.debug("相对坐标" + "  x: " + offsetX + ", y:" + offsetY);
        if (amountBubble == null) {
            amountBubble = new TextView(getContext2());
            amountBubble.setBackgroundResource(R.drawable.bg_month_out_of_range);
            amountBubble.setText(text);
            amountBubble.setSingleLine();
            amountBubble.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            amountBubble.setTextColor(ContextCompat.getColor(getContext2(), R.color.white));
            amountBubble.setGravity(Gravity.CENTER_HORIZONTAL);
            amountBubble.setPadding(AppUtils.dpToPx(2, getContext2()), 0,
                    AppUtils.dpToPx(2, getContext2()), AppUtils.dpToPx(5, getContext2()));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int textWidth = ViewUtils.measureTextWidth(amountBubble, ViewUtils.getScreenWidth(this));
        int marginLeft = (containerWidth - textWidth) / 2;
        params.leftMargin = offsetX + marginLeft;
        params.topMargin = offsetY;
        // addView throws IllegalStateException if the bubble already has a parent, so any previous
        // bubble must be removed first, as showAmountBubble does.
        calendarContainer.addView(amountBubble, params);
    }
}
