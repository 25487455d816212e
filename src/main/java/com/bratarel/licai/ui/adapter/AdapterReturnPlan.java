/*
 * Shows a list of installment records, one row per item, and opens the dialogs a row leads to.
 * `getView` inflates a row only when no recycled view is given and keeps its `ViewHolder` in the
 * view tag. It then passes the adapter-wide `recastEnabled`, `tPlusDays` and listener to
 * `bindData`. `bindData` switches the date tips, status, amounts and reinvestment rows on or off
 * from those flags and the item's status, delay flag and amounts. It also wires the click
 * handlers: an interest breakdown dialog, two rule texts loaded through `ContentLoader` behind a
 * loading indicator, and a callback to the adapter's listener. `showCalendarDialog` draws one or
 * two read-only calendars marking the item's `valueDateEnd` and `dueDate`.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.squareup.timessquare.CalendarPickerView;

import app.adapter.ObjectListAdapter;
import app.adapter2.PlanRefreshCallback;
import app.adapter2.ResultDialogCallback;
import app.calendar.CellInflaterE;
import app.calendar.RangeEndpointDecorator;
import app.preferences.ContentLoader;
import app.repayment.MaturityActionLookup;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.StringUtils;
import android.support.v4.content.ContextCompat;

import java.util.Collections;
import java.util.Date;

public class AdapterReturnPlan extends ObjectListAdapter<ReturnCalendarListResponse.ProjectInvestmentPhaseView> {
    /**
     * Handed to every row on each bind; it may stay null, since `notifyModifyClick` skips a null
     * listener.
     */
    public OnPlanItemClickListener listener;
    /**
     * When false, rows hide the status, principal, interest and reinvestment sections and always
     * use the date-tip branch of `bindData`.
     */
    public boolean recastEnabled;
    /**
     * Read only when `recastEnabled` is false, where it replaces the per-item `dueDay` in the "T+"
     * label.
     */
    public int tPlusDays;

    public AdapterReturnPlan(boolean needRecast, int tPlusDays) {
        this.recastEnabled = needRecast;
        this.tPlusDays = tPlusDays;
    }

    public void setListener(OnPlanItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse, and the holder is kept in the tag
        // so later binds skip the view lookups; every reused view is assumed to carry a
        // `ViewHolder` tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_plan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReturnCalendarListResponse.ProjectInvestmentPhaseView bean = this.getItem(position);
        // Every bind rewrites text, visibility and click listeners, so a reused row does not keep
        // state from the item it showed before.
        holder.bindData(parent.getContext(), bean, position, recastEnabled, tPlusDays,listener);
        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.tv_current_installment)
        public TextView tvCurrentInstallment;
        @BindView(R.id.tv_total_installments)
        public TextView tvTotalInstallments;
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.tv_t_plus_1)
        public TextView tvTPlus1;
        @BindView(R.id.tv_value_end_date_tip)
        public TextView tvValueEndDateTip;
        @BindView(R.id.tv_due_date_tip)
        public TextView tvDueDateTip;
        @BindView(R.id.tv_value_date)
        public TextView tvValueDate;
        @BindView(R.id.tv_value_end_date)
        public TextView tvValueEndDate;
        @BindView(R.id.tv_due_date)
        public TextView tvDueDate;
        @BindView(R.id.tv_principal)
        public TextView tvPrincipal;
        @BindView(R.id.tv_interest)
        public TextView tvInterest;
        @BindView(R.id.ll_principal)
        public LinearLayout llPrincipal;
        @BindView(R.id.ll_interest)
        public LinearLayout llInterest;
        @BindView(R.id.tv_principal_hint)
        public TextView tvPrincipalHint;
        @BindView(R.id.tv_interest_hint)
        public TextView tvInterestHint;
        @BindView(R.id.rl_average_recast_type)
        public RelativeLayout rlAverageRecastType;
        @BindView(R.id.tv_average_recast_type_hint)
        public TextView tvAverageRecastTypeHint;
        @BindView(R.id.rl_modify_recast_type)
        public RelativeLayout rlModifyRecastType;
        @BindView(R.id.tv_modify_deadline)
        public TextView tvModifyDeadline;
        @BindView(R.id.btn_modify_recast_type)
        public ImageView btnModifyRecastType;
        @BindView(R.id.tv_average_recast_type)
        public TextView tvAverageRecastType;
        @BindView(R.id.tv_min_recast_tip)
        public TextView tvMinRecastTip;
        /**
         * Hint texts read from the layout at construction, so rows rebound after showing a
         * "Repaid" item can get the original hints back.
         */
        private CharSequence defaultPrincipalHint;
        private CharSequence defaultInterestHint;

        public ViewHolder(View view) {
            // Binding has to happen before the two hint reads below, because until then the hint
            // fields are null.
            ButterKnife.bind(this, view);
            defaultPrincipalHint = tvPrincipalHint.getText();
            defaultInterestHint = tvInterestHint.getText();
        }

        /**
         * Shows the calendar dialog of the given holder.
         */
        public static void showCalendarDialogFor(ViewHolder holder, Context context,
                ReturnCalendarListResponse.ProjectInvestmentPhaseView bean, String explain) {
            holder.showCalendarDialog(context, bean, explain);
        }

        public void bindData(final Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView bean, int position, boolean recastEnabled,int tPlusDays,OnPlanItemClickListener clickListener) {
            // A null item returns before anything is written, so the row keeps whatever it showed
            // last.
            if (bean == null) {
                return;
            }

            tvCurrentInstallment.setText(String.valueOf(bean.currentNumber));
            tvTotalInstallments.setText(String.valueOf(bean.phaseNumber) + "期");
            tvValueDate.setText(DateUtils.formatDateTime(bean.valueDate,"yyyy-MM-dd"));
            tvValueEndDate.setText(DateUtils.formatDateTime(bean.valueDateEnd,"yyyy-MM-dd"));
            // "--" appears only in recast mode, and only when the due date is empty or `isNormal`
            // rejects the status. In every other case the raw `dueDate` goes through the date
            // formatter, even when it is empty.
            if (recastEnabled && (TextUtils.isEmpty(bean.dueDate) || !ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(bean.status))) {
                    tvDueDate.setText("--");
                } else {
                tvDueDate.setText(DateUtils.formatDateTime(bean.dueDate,"yyyy-MM-dd"));
            }

                // This branch is used when recasting is off, or when the status is "Initial" or
                // "Repaying". A non-delayed item shows a single "T+dueDay" label. A delayed item
                // shows the server-supplied display texts in both tips. Every shown label opens
                // the same rule explanation. Any other status hides all three labels.
                if (!recastEnabled || "Initial".equals(bean.status) || "Repaying".equals(bean.status)) {
                    if(!bean.isDelay){
                        tvValueEndDateTip.setVisibility(View.INVISIBLE);
                        tvDueDateTip.setVisibility(View.INVISIBLE);
                        tvTPlus1.setVisibility(View.VISIBLE);
                        tvTPlus1.setText("T+" + bean.dueDay + " 工作日");
                        tvTPlus1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRecastExplain(context,bean);
                            }
                        });
                    }else {
                        tvValueEndDateTip.setVisibility(View.VISIBLE);
                        tvDueDateTip.setVisibility(View.VISIBLE);
                        tvTPlus1.setVisibility(View.GONE);
                        tvValueEndDateTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRecastExplain(context,bean);                            }
                        });
                        tvDueDateTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRecastExplain(context,bean);
                            }
                        });
                        tvValueEndDateTip.setText(bean.valueDateEndDisplay);
                        tvDueDateTip.setText(bean.dueDateDisplay);
                    }
                } else {
                    tvValueEndDateTip.setVisibility(View.INVISIBLE);
                    tvDueDateTip.setVisibility(View.INVISIBLE);
                    tvTPlus1.setVisibility(View.GONE);
                }


            if (recastEnabled) {
                tvStatus.setVisibility(View.VISIBLE);
                llPrincipal.setVisibility(View.VISIBLE);
                llInterest.setVisibility(View.VISIBLE);

                // Resetting to the captured defaults first matters for recycled rows: without it a
                // row that once showed a "Repaid" item would keep the "已收" hints for any later
                // status.
                tvPrincipalHint.setText(defaultPrincipalHint);
                tvInterestHint.setText(defaultInterestHint);
                if ("Repaid".equals(bean.status)) {
                    tvStatus.setText("已收");
                    tvPrincipalHint.setText("已收本金");
                    tvInterestHint.setText("已收利息");
                } else if ("OverDue".equals(bean.status)) {
                    tvStatus.setText("逾期");
                } else if ("Processing".equals(bean.status)) {
                    tvStatus.setText("处理中");
                }  else if ("Initial".equals(bean.status)) {
                    tvStatus.setText("未到期");
                } else if ("Repaying".equals(bean.status)) {
                    tvStatus.setText("待收");
                } else {
                    // Any status outside the five listed, including null, hides the status label
                    // but still shows the amounts.
                    tvStatus.setVisibility(View.GONE);
                }
                tvPrincipal.setText(NumberFormatter.formatTwoDecimalsAlt(bean.principal) + "元");
                tvInterest.setText(NumberFormatter.formatTwoDecimalsAlt(bean.interest) + "元");
                // A tap on the interest amount opens `showInterestDetailDialog` for "Repaid" items
                // and `showPaidInterestDetailDialog` for every other status. Both dialogs take
                // their figures from the same bean fields.
                tvInterest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("Repaid".equals(bean.status)) {
                            showInterestDetailDialog(context, bean);
                        } else {
                            showPaidInterestDetailDialog(context, bean);
                        }
                    }
                });
            } else {
                tvStatus.setVisibility(View.GONE);
                llPrincipal.setVisibility(View.GONE);
                llInterest.setVisibility(View.GONE);
                // This runs after the date-tip branch and overwrites its label. For example, with
                // recasting off, `dueDay` = 2 and `tPlusDays` = 1, the row ends up showing "T+1
                // 工作日".
                tvTPlus1.setText("T+" + tPlusDays + " 工作日");
            }

            // The reinvestment section needs both recast mode and a `repaymentType` of exactly 3;
            // otherwise it is hidden as a whole.
            if (recastEnabled && bean.repaymentType == 3) {
                rlAverageRecastType.setVisibility(View.VISIBLE);
                SpanBuilder spanBuilder = new SpanBuilder();
                spanBuilder.appendText("复投方式 ");
                spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(context, R.drawable.confused), 100));
                // The cast requires `SpanBuilder.getText` to return a `SpannableStringBuilder`;
                // any other `CharSequence` type would throw `ClassCastException` here.
                SpannableStringBuilder content = (SpannableStringBuilder) spanBuilder.getText();
                tvAverageRecastTypeHint.setText(content);
                tvAverageRecastTypeHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showContinueInvestRule(context);
                    }
                });
                // All five conditions must hold for the switch to show. Reinvestment must be
                // enabled, and `principal` must be strictly above the limit, so principal 1000
                // with limit 1000 hides it. The status must be "Initial", a deadline must be
                // present, and `isWithinDays` must accept today's start and that deadline with a
                // span of 1.
                if (bean.continueInvestEnabled &&
                        bean.principal > bean.continueInvestLimitAmount &&
                        "Initial".equals(bean.status) &&
                        !TextUtils.isEmpty(bean.revisableBefore) &&
                        DateUtils.isWithinDays(DateUtils.getTodayStart(), DateUtils.parseDate(bean.revisableBefore, "yyyy-MM-dd HH:mm:ss"), 1)) {
                    rlModifyRecastType.setVisibility(View.VISIBLE);
                    String txt = String.format("%s前可修改", DateUtils.formatDateTime(bean.revisableBefore,"yyyy-MM-dd"));
                    tvModifyDeadline.setText(txt);
                    // The toggle's selected state mirrors whether `continueInvestType` is 1. A tap
                    // does not change it here; it only reports the bean to the listener.
                    if (bean.continueInvestType == 1) {
                        btnModifyRecastType.setSelected(true);
                    } else {
                        btnModifyRecastType.setSelected(false);
                    }
                    btnModifyRecastType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyModifyClick(bean, clickListener);
                        }
                    });
                } else {
                    rlModifyRecastType.setVisibility(View.GONE);
                }
                // The label comes from `MaturityActionLookup`, and type 1 gets the "每期" prefix, so
                // the name reads differently from other types.
                String name = MaturityActionLookup.describe(bean.continueInvestType);
                if(bean.continueInvestType == 1){
                    name = "每期" + name;
                }
                tvAverageRecastType.setText(name);
                //最小复投额度显示
                if(bean.continueInvestEnabled && bean.principal > bean.continueInvestLimitAmount && bean.continueInvestType == 1 &&
                        bean.continueInvestLimitAmount > 0 ){
                    // Unlike the modify switch, this tip ignores status and deadline. It needs
                    // reinvestment enabled, `principal` above the limit, type 1 and a limit above
                    // 0. For example, a limit of 0 always hides it.
                    tvMinRecastTip.setVisibility(View.VISIBLE);
                    tvMinRecastTip.setText(context.getString(R.string.min_recast_tip,NumberFormatter.formatDefault(bean.continueInvestLimitAmount)));
                }else {
                    tvMinRecastTip.setVisibility(View.GONE);
                }
            } else {
                rlAverageRecastType.setVisibility(View.GONE);
            }
        }

        /**
         * 弹出回款日规则说明弹层
         */
        public final void showRecastExplain(final Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView bean) {
            // The loading indicator is shown before the rule text for this key is requested. What
            // happens with the loaded text is up to `PlanRefreshCallback`, which receives this
            // holder, the context and the bean.
            DialogManager.showDefaultLoading(context);
            ContentLoader.getInstance().load(context, "TuiZhiYuERiShuoMing", new PlanRefreshCallback(this, context, bean));
        }

        /**
         * Opens the interest breakdown dialog and fills its total from `projectInterest`. Each of
         * the three extra rows (reinvestment award, conversion award, bonus) is shown only when
         * its amount is above 0 and hidden otherwise.
         */
        public final void showPaidInterestDetailDialog(final Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView bean){
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");

            View view = DialogManager.getInstance().showWithOptions(context, R.layout.layout_paid_interest_detail_dialog, options);

            SpanBuilder builder = new SpanBuilder();
            builder.appendText(NumberFormatter.formatDefault(bean.projectInterest));
            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
            // The "元" unit is appended as a separate span with a pixel size read from the
            // dimension resource, so it is sized apart from the number.
            style.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
            builder.appendStyled("元", style);
            TextView tvInterest = (TextView) view.findViewById(R.id.tv_dialog_interest);
            tvInterest.setText(builder.getText());
            if (bean.continueInvestAwardInterest > 0) {
                view.findViewById(R.id.ll_fi_tou_yj_layout).setVisibility(View.VISIBLE);
                TextView tvFiTou = (TextView) view.findViewById(R.id.tv_fi_tou_yj);
                builder = new SpanBuilder();
                builder.appendText(NumberFormatter.formatDefault(bean.continueInvestAwardInterest));
                style = new SpanBuilder.SpanStyle();
                style.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
                builder.appendStyled("元", style);
                tvFiTou.setText(builder.getText());
            } else {
                view.findViewById(R.id.ll_fi_tou_yj_layout).setVisibility(View.GONE);
            }
            if (bean.convertInvestAwardInterest > 0) {
                view.findViewById(R.id.ll_zhuan_chu_yj_layout).setVisibility(View.VISIBLE);
                TextView tvZhuanChu = (TextView) view.findViewById(R.id.tv_zhuan_chu_yj);
                builder = new SpanBuilder();
                builder.appendText(NumberFormatter.formatDefault(bean.convertInvestAwardInterest));
                style = new SpanBuilder.SpanStyle();
                style.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
                builder.appendStyled("元", style);
                tvZhuanChu.setText(builder.getText());
            } else {
                view.findViewById(R.id.ll_zhuan_chu_yj_layout).setVisibility(View.GONE);
            }
            if (bean.bonus > 0) {
                view.findViewById(R.id.ll_bonus_layout).setVisibility(View.VISIBLE);
                TextView tvBonus = (TextView) view.findViewById(R.id.tv_bonus);
                builder = new SpanBuilder();
                builder.appendText(NumberFormatter.formatDefault(bean.bonus));
                style = new SpanBuilder.SpanStyle();
                style.setSize(view.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
                builder.appendStyled("元", style);
                tvBonus.setText(builder.getText());
            } else {
                view.findViewById(R.id.ll_bonus_layout).setVisibility(View.GONE);
            }
            // Only when none of the three extra amounts is positive are these two views switched
            // on; otherwise this method leaves them at their layout visibility.
            if (bean.continueInvestAwardInterest <= 0 && bean.convertInvestAwardInterest <= 0 && bean.bonus <= 0) {
                view.findViewById(R.id.tv_interest_right).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_interest_right).setVisibility(View.VISIBLE);
            }

        }

        /**
         * Follows the same pattern as `showRecastExplain` with a different content key. The loaded
         * text goes to `ResultDialogCallback` together with this holder and the context.
         */
        public final void showContinueInvestRule(final Context context){
            DialogManager.showDefaultLoading(context);
            ContentLoader.getInstance().load(context, "FuTouGuiZeShuoMing", new ResultDialogCallback(this, context));
        }
        /**
         * Forwards the bean to the adapter's listener; a null listener turns the tap into a no-op.
         */
        public final void notifyModifyClick(ReturnCalendarListResponse.ProjectInvestmentPhaseView bean,final OnPlanItemClickListener clickListener){
            if(clickListener!=null){
                clickListener.onClick(bean);
            }
        }

        /**
         * 弹出回款日日历弹层
         */
        public final void showCalendarDialog(final Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView bean, final String explain) {
            // Returns without opening anything when there is no item or no explanation text, so
            // callers can pass empty load results straight through.
            if (bean == null || TextUtils.isEmpty(explain)) {
                return;
            }

            // Both dates are parsed with a seconds-precision pattern, unlike the date-only strings
            // shown in the row. The month comparison and the calendar ranges below depend on both
            // dates.
            Date firstDate = DateUtils.parseDate(bean.valueDateEnd,"yyyy-MM-dd HH:mm:ss");
            Date secondDate = DateUtils.parseDate(bean.dueDate,"yyyy-MM-dd HH:mm:ss");

            // Index 0 is left empty to match the layout of `DateFormatSymbols.getShortWeekdays`,
            // where Sunday sits at index 1.
            String[] DAY_LABELS = {"", "日", "一", "二", "三", "四", "五", "六"};

            boolean isSameMonth = DateUtils.isSameMonth(firstDate, secondDate);
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            // The empty confirm text and a negative listener that clears the dialog make cancel
            // the way out of this dialog.
            options.setConfirmText("");
            options.setShowCancel(true);
            options.setCancelable2(true);
            options.setBottomPadding(false);
            options.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().clearDialog();
                }
            });

            View view = DialogManager.getInstance().showWithOptions(context, R.layout.dialog_return_plan, options);

            // Trailing newlines are removed one at a time, so "abc\n\n" becomes "abc". This keeps
            // blank lines from appearing under the explanation.
            String txt = HtmlUtils.fromHtmlString(explain);

            if(!TextUtils.isEmpty(txt)){
                while (txt.endsWith("\n")) {
                    txt = StringUtils.replaceLast(txt, "\n", "");
                }
            }


            TextView tvExplain = (TextView) view.findViewById(R.id.tv_return_explain);
            tvExplain.setText(txt);

            // When both dates fall in the same month, one calendar spans from the earlier to the
            // later date. Otherwise each date gets its own single-day calendar, and the second
            // month's block is made visible.
            if (isSameMonth) {
                TextView tvPlanDate = (TextView) view.findViewById(R.id.tv_month1);
                tvPlanDate.setText(DateUtils.getYear(firstDate) + "年" + DateUtils.getMonth(firstDate) + "月");
                CalendarPickerView calendarView = (CalendarPickerView) view.findViewById(R.id.calendar_view1);
                Date minDate;
                Date maxDate;
                // Swapping the dates ensures the calendar is initialised with a start that is not
                // after its end, whichever order the item's dates come in.
                if (firstDate.getTime() > secondDate.getTime()) {
                    minDate = secondDate;
                    maxDate = firstDate;
                } else {
                    maxDate = secondDate;
                    minDate = firstDate;
                }

                // Moves the range end, which the calendar excludes, one day later so the later date
                // itself falls inside the range. The single-day ranges below use the same step.
                maxDate = DateUtils.addMinutes(maxDate, 24 * 60);
                CalendarPickerView.FluentInitializer e = calendarView.init(minDate, maxDate);
                e.inMode(CalendarPickerView.SelectionMode.SINGLE);
                e.setShortWeekdays(DAY_LABELS);
                calendarView.setCustomDayView(new CellInflaterE());
                // The decorator receives both dates; in the two-calendar branch below, each
                // calendar passes null for the date it does not show.
                calendarView.setDecorators(Collections.singletonList(new RangeEndpointDecorator(firstDate, secondDate, firstDate)));
                // Returning true for every date consumes each tap, so the calendar is display-only
                // and its selection never changes.
                calendarView.setCellClickInterceptor(date -> true);

            } else {
                TextView tvPlanDate1 = (TextView) view.findViewById(R.id.tv_month1);
                tvPlanDate1.setText(DateUtils.getYear(firstDate) + "年" + DateUtils.getMonth(firstDate) + "月");
                CalendarPickerView calendarView1 = (CalendarPickerView) view.findViewById(R.id.calendar_view1);
                // One day (24 × 60 minutes) past `firstDate` gives a range that holds just that
                // day.
                Date next = DateUtils.addMinutes(firstDate, 24 * 60);
                CalendarPickerView.FluentInitializer e2 = calendarView1.init(firstDate, next);
                e2.inMode(CalendarPickerView.SelectionMode.SINGLE);
                e2.setShortWeekdays(DAY_LABELS);
                calendarView1.setCustomDayView(new CellInflaterE());
                calendarView1.setDecorators(Collections.singletonList(new RangeEndpointDecorator(firstDate, null, firstDate)));
                calendarView1.setCellClickInterceptor(date -> true);

                // Only this branch reveals the second month block; in the same-month case it keeps
                // its visibility from the layout.
                view.findViewById(R.id.ll_plan_date2_layout).setVisibility(View.VISIBLE);
                TextView tvPlanDate2 = (TextView) view.findViewById(R.id.tv_month2);
                tvPlanDate2.setText(DateUtils.getYear(secondDate) + "年" + DateUtils.getMonth(secondDate) + "月");
                CalendarPickerView calendarView2 = (CalendarPickerView) view.findViewById(R.id.calendar_view2);
                Date next2 = DateUtils.addMinutes(secondDate, 24 * 60);
                CalendarPickerView.FluentInitializer e3 = calendarView2.init(secondDate, next2);
                e3.inMode(CalendarPickerView.SelectionMode.SINGLE);
                e3.setShortWeekdays(DAY_LABELS);
                calendarView2.setCustomDayView(new CellInflaterE());
                calendarView2.setDecorators(Collections.singletonList(new RangeEndpointDecorator(null, secondDate, secondDate)));
                calendarView2.setCellClickInterceptor(date -> true);
            }
        }


        /**
         * Builds the same breakdown as `showPaidInterestDetailDialog` from the same bean fields,
         * but inflates `layout_interest_detail_dialog`. `bindData` opens it only for "Repaid"
         * items.
         */
        public final void showInterestDetailDialog(final Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView bean) {

            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");

            View view = DialogManager.getInstance().showWithOptions(context, R.layout.layout_interest_detail_dialog, options);

            SpanBuilder builder = new SpanBuilder();
            builder.appendText(NumberFormatter.formatDefault(bean.projectInterest));
            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
            style.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
            builder.appendStyled("元", style);
            TextView tvInterest = (TextView) view.findViewById(R.id.tv_dialog_interest);
            tvInterest.setText(builder.getText());
            if (bean.continueInvestAwardInterest > 0) {
                view.findViewById(R.id.ll_fi_tou_yj_layout).setVisibility(View.VISIBLE);
                TextView tvFiTou = (TextView) view.findViewById(R.id.tv_fi_tou_yj);
                builder = new SpanBuilder();
                builder.appendText(NumberFormatter.formatDefault(bean.continueInvestAwardInterest));
                style = new SpanBuilder.SpanStyle();
                style.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
                builder.appendStyled("元", style);
                tvFiTou.setText(builder.getText());
            } else {
                view.findViewById(R.id.ll_fi_tou_yj_layout).setVisibility(View.GONE);
            }
            if (bean.convertInvestAwardInterest > 0) {
                view.findViewById(R.id.ll_zhuan_chu_yj_layout).setVisibility(View.VISIBLE);
                TextView tvZhuanChu = (TextView) view.findViewById(R.id.tv_zhuan_chu_yj);
                builder = new SpanBuilder();
                builder.appendText(NumberFormatter.formatDefault(bean.convertInvestAwardInterest));
                style = new SpanBuilder.SpanStyle();
                style.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
                builder.appendStyled("元", style);
                tvZhuanChu.setText(builder.getText());
            } else {
                view.findViewById(R.id.ll_zhuan_chu_yj_layout).setVisibility(View.GONE);
            }
            if (bean.bonus > 0) {
                view.findViewById(R.id.ll_bonus_layout).setVisibility(View.VISIBLE);
                TextView tvBonus = (TextView) view.findViewById(R.id.tv_bonus);
                builder = new SpanBuilder();
                builder.appendText(NumberFormatter.formatDefault(bean.bonus));
                style = new SpanBuilder.SpanStyle();
                style.setSize(view.getResources().getDimensionPixelSize(R.dimen.text_size_17dp));
                builder.appendStyled("元", style);
                tvBonus.setText(builder.getText());
            } else {
                view.findViewById(R.id.ll_bonus_layout).setVisibility(View.GONE);
            }
            if (bean.continueInvestAwardInterest <= 0 && bean.convertInvestAwardInterest <= 0 && bean.bonus <= 0) {
                view.findViewById(R.id.tv_interest_right).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_interest_right).setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Receives the item whose modify-reinvestment toggle was tapped; the implementer decides what
     * follows.
     */
    public interface OnPlanItemClickListener{
        void onClick(ReturnCalendarListResponse.ProjectInvestmentPhaseView bean);
    }
}
