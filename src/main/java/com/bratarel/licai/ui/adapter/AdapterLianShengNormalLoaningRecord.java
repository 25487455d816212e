/*
 * Lists investment records that are still in progress. getView reuses rows through the ViewHolder
 * kept in each row's tag. It lets bindData fill in principal, rates, source, dates, maturity
 * action and days left, then attaches four click handlers that capture the row's item and
 * position. Clicks on the top area and on the rate-history text start
 * ActivityLianShengHoldNormalDetails or ActivityRateHistoryList with the record id. Clicks on the
 * modify and hint texts go to the RecordActionListener, an interface the loaned-record adapter
 * also uses.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldNormalDetails;
import com.bratarel.licai.ui.mine.ActivityRateHistoryList;

import app.adapter.ObjectListAdapter;
import app.repayment.MaturityActionLookup;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.StringUtils;

public class AdapterLianShengNormalLoaningRecord extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {
    public long recordId;
    /**
     * Optional. The modify and hint handlers read it when the click happens and do nothing while
     * it is null.
     */
    public RecordActionListener listener;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the layout and looks up ids only for a fresh row. A recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lianshengnormal_loaning_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyProjectInvestmentRecordsResponse.ProjectInvestment item = getItem(position);
        holder.bindData(parent.getContext(), item, position);
        // All four listeners are replaced on every call. The lambdas capture this call's item and
        // position, and without this a recycled row would act on the record it showed before.
        holder.mTextRecastTypeModify.setOnClickListener(v -> {
            if (listener != null) {
                listener.onModifyClick(v.getContext(), item, position);
            }
        });
        holder.mTextRecastTypeHint.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHintClick(v.getContext(), item, position);
            }
        });
        // Both navigation clicks pass item.id under the extra key "id", so the started activities
        // must read that key.
        holder.mLayoutTop.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), ActivityLianShengHoldNormalDetails.class);
            intent.putExtra("id", item.id);
            view.getContext().startActivity(intent);
        });
        holder.mTextRateHistory.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), ActivityRateHistoryList.class);
            intent.putExtra("id", item.id);
            view.getContext().startActivity(intent);
        });
        return convertView;
    }

    public void setListener(RecordActionListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder {
        @BindView(R.id.layout_top) public RelativeLayout mLayoutTop;
        @BindView(R.id.text_principal) public TextView mTextPrincipal;
        @BindView(R.id.text_total_income) public TextView mTextTotalIncome;
        @BindView(R.id.text_total_income_hint) public TextView mTextTotalIncomeHint;
        @BindView(R.id.text_project_name) public TextView mTextProjectName;
        @BindView(R.id.text_locked_date) public TextView mTextLockedDate;
        @BindView(R.id.text_rate) public TextView mTextRate;
        @BindView(R.id.text_award_rate)
        public TextView mTextAwardRate;
        @BindView(R.id.text_rate_history) public TextView mTextRateHistory;
        @BindView(R.id.text_source_type_hint) public TextView mTextSourceTypeHint;
        @BindView(R.id.text_source_type) public TextView mTextSourceType;
        @BindView(R.id.text_rate_start_date) public TextView mTextRateStartDate;
        @BindView(R.id.text_locked_time) public TextView mTextLockedTime;
        @BindView(R.id.text_rate_end_date) public TextView mTextRateEndDate;
        @BindView(R.id.text_recast_type_hint) public TextView mTextRecastTypeHint;
        @BindView(R.id.text_recast_type_desc) public TextView mTextRecastTypeDesc;
        @BindView(R.id.text_recast_type_time) public TextView mTextRecastTypeTime;
        @BindView(R.id.text_recast_type_modify) public TextView mTextRecastTypeModify;
        @BindView(R.id.text_status) public TextView mTextStatus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Principal here is holdPrincipal, unlike the loaned-record adapter, which shows
         * investAmount. The award line adds convertInterestRate and
         * continueInvestAwardInterestRate before formatting, so 0.5 and 1.0 give 1.5. It shows a
         * leading "+" whatever the sum, including 0. Each view's text or visibility is set on
         * every call, so recycled rows carry nothing over.
         */
        public void bindData(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment item, int position) {
            // 本金
            mTextPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(item.holdPrincipal)));
            // 合计收益
            mTextTotalIncome.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(item.interest)));
            mTextProjectName.setText(item.projectName);
            // 锁定期
            mTextLockedDate.setText(String.format("%d天", item.lockPeriod));
            // 年收益率
            if (item.holdPrincipal > 0) {
                // The rate shows only when holdPrincipal is positive. Otherwise the text is "0%"
                // if isNow is true and "--" if not.
                mTextRate.setText((NumberFormatter.formatOptionalDecimals(item.interestRate) + "%"));
            } else {
                //如果是现存量 0% 其他 --
                if(item.isNow){
                    mTextRate.setText("0%");
                }else{
                    mTextRate.setText("--");
                }
            }
            //奖励利率
            mTextAwardRate.setText("+" + "合计奖励" + NumberFormatter.formatOptionalDecimals(item.convertInterestRate+item.continueInvestAwardInterestRate) + "%");
            // 资产来源
            if (item.sourceType == 2) {
                // sourceType 2 or 3 shows the label with its hint. Every other value hides both as
                // GONE, so they take no space.
                mTextSourceTypeHint.setVisibility(View.VISIBLE);
                mTextSourceType.setVisibility(View.VISIBLE);
                mTextSourceType.setText("系统转投");
            } else if (item.sourceType == 3) {
                mTextSourceTypeHint.setVisibility(View.VISIBLE);
                mTextSourceType.setVisibility(View.VISIBLE);
                mTextSourceType.setText("系统自动出借");
            } else {
                mTextSourceTypeHint.setVisibility(View.GONE);
                mTextSourceType.setVisibility(View.GONE);
            }

            // 起息日
            mTextRateStartDate.setText(DateUtils.formatDateTimeToDate(item.valueDate));
            // 锁定期
            mTextLockedTime.setText(String.format("满%s天", item.lockPeriod));
            // 到期日
            mTextRateEndDate.setText(DateUtils.formatDateTimeToDate(item.valueDateEnd));
            // 回款方式
            mTextRecastTypeDesc.setText(MaturityActionLookup.describe(item.continueInvestType));
            // 修改回款方式
            if (StringUtils.isNotBlank(item.revisableBefore) &&
                    DateUtils.parseDate(item.revisableBefore, "yyyy-MM-dd HH:mm:ss").after(DateUtils.getTodayStart())) {
                // The deadline and modify action appear only when revisableBefore is not blank
                // and, parsed with the pattern yyyy-MM-dd HH:mm:ss, falls after
                // DateUtils.getTodayStart(). The blank check comes first, so parseDate never sees
                // a blank value. The comparison is against getTodayStart() rather than the current
                // clock.
                mTextRecastTypeTime.setText(String.format("%s前可修改", DateUtils.formatDateOnly(item.revisableBefore)));
                mTextRecastTypeTime.setVisibility(View.VISIBLE);
                mTextRecastTypeModify.setVisibility(View.VISIBLE);
            } else {
                // Both views are hidden otherwise. So the modify click, the only path to
                // onModifyClick, is available only while revision is allowed.
                mTextRecastTypeTime.setVisibility(View.GONE);
                mTextRecastTypeModify.setVisibility(View.GONE);
            }

            // Builds the status text from three spans, each sized from a dimension resource: the
            // label with a line break, the day count, and the unit. For leftDueDays 12 the text
            // reads "剩余到期\n12天", with the 12 at txt_size_normal.
            SpanBuilder spanBuilder = new SpanBuilder();
            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
            style.setSize(context.getResources().getDimensionPixelSize(R.dimen.txt_size_xsmall2));
            spanBuilder.appendStyled("剩余到期\n", style);
            // String.valueOf prints the number as is, so zero or a negative leftDueDays appears
            // unchanged.
            String dueDays = String.valueOf(item.leftDueDays);
            SpanBuilder.SpanStyle style2 = new SpanBuilder.SpanStyle();
            style2.setSize(context.getResources().getDimensionPixelSize(R.dimen.txt_size_normal));
            spanBuilder.appendStyled(dueDays, style2);
            SpanBuilder.SpanStyle style3 = new SpanBuilder.SpanStyle();
            style3.setSize(context.getResources().getDimensionPixelSize(R.dimen.txt_size_small));
            spanBuilder.appendStyled("天", style3);
            mTextStatus.setText(spanBuilder.getText());
        }
    }

    /**
     * Callbacks for the two row actions handled by the host. The adapters call them with the
     * clicked view's context, the record, and its position in the list.
     */
    public interface RecordActionListener {
        /**
         * Fired by the modify text, which bindData shows only while revision is allowed.
         */
        void onModifyClick(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment item, int position);
        /**
         * Fired by the recast-type hint text in both record adapters.
         */
        void onHintClick(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment item, int position);
    }
}
