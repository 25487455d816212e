/*
 * Fills a list with finished investment records. getView inflates a row or reuses one, and keeps
 * its ViewHolder in the row's tag. bindData then copies one ProjectInvestment's amounts, rate,
 * source and dates into the holder's TextViews. The recast-type hint is the only part of the row
 * given a click handler here. Its clicks go to an optional listener whose type is declared by
 * AdapterLianShengNormalLoaningRecord, so both adapters can share one handler.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;

import app.adapter.ObjectListAdapter;
import app.repayment.MaturityActionLookup;
import app.util.DateUtils;
import app.util.NumberFormatter;

public class AdapterLianShengNormalLoanedRecord extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {
    /**
     * Read when a click happens, not when the row is bound, so a listener set after rows are shown
     * still gets their clicks. While it is null, clicks are ignored. This adapter only ever calls
     * onHintClick.
     */
    public AdapterLianShengNormalLoaningRecord.RecordActionListener listener;

    public void setListener(AdapterLianShengNormalLoaningRecord.RecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse. The holder is stored as the
        // tag so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lianshengnormal_loaned_record, null);
            holder = new AdapterLianShengNormalLoanedRecord.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AdapterLianShengNormalLoanedRecord.ViewHolder) convertView.getTag();
        }

        MyProjectInvestmentRecordsResponse.ProjectInvestment item = getItem(position);
        holder.bindData(parent.getContext(), item, position);
        // Set again on every call because a recycled row shows a different item. The lambda
        // captures this call's item and position and replaces the previous row's handler.
        holder.mTextRecastTypeHint.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHintClick(v.getContext(), item, position);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.text_principal) public TextView mTextPrincipal;
        @BindView(R.id.text_total_income) public TextView mTextTotalIncome;
        @BindView(R.id.text_total_income_hint) public TextView mTextTotalIncomeHint;
        @BindView(R.id.text_project_name) public TextView mTextProjectName;
        @BindView(R.id.text_locked_date) public TextView mTextLockedDate;
        @BindView(R.id.text_rate) public TextView mTextRate;
        @BindView(R.id.text_source_type_hint) public TextView mTextSourceTypeHint;
        @BindView(R.id.text_source_type) public TextView mTextSourceType;

        @BindView(R.id.text_loan_date) public TextView mTextLoanDate;
        @BindView(R.id.text_rate_start_date) public TextView mTextRateStartDate;
        @BindView(R.id.text_locked_time) public TextView mTextLockedTime;
        @BindView(R.id.text_rate_end_date) public TextView mTextRateEndDate;
        @BindView(R.id.text_quit_date) public TextView mTextQuitDate;
        @BindView(R.id.text_recast_type_hint) public TextView mTextRecastTypeHint;
        @BindView(R.id.text_recast_type_desc) public TextView mTextRecastTypeDesc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Writes all item values fresh on each call, and sets the source views' visibility in
         * every branch. This way a recycled row keeps nothing from the item it showed before.
         */
        public void bindData(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment item, int position) {
            // 本金
            mTextPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(item.investAmount)));
            // 合计收益
            mTextTotalIncome.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(item.interest)));
            mTextProjectName.setText(item.projectName);
            // 锁定期
            mTextLockedDate.setText(String.format("%d天", item.lockPeriod));
            // 年收益率
            if (item.investAmount > 0) {
                // Principal here is investAmount, and the rate appears only when it is positive.
                // With investAmount 0 the text is "0%" when isNow is true and "--" otherwise. For
                // example, a zero-amount record with isNow false shows "--".
                mTextRate.setText(NumberFormatter.formatOptionalDecimals(item.interestRate) + "%");
            } else {
                //如果是现存量 0% 其他 --
                if (item.isNow) {
                    mTextRate.setText("0%");
                } else {
                    mTextRate.setText("--");
                }
            }
            // 资产来源
            if (item.sourceType == 2) {
                // sourceType 2 and 3 each show the source label and its hint. Any other value,
                // including 0, hides both views.
                mTextSourceType.setText("系统转投");
                mTextSourceTypeHint.setVisibility(View.VISIBLE);
                mTextSourceType.setVisibility(View.VISIBLE);
            } else if (item.sourceType == 3) {
                mTextSourceType.setText("系统自动出借");
                mTextSourceTypeHint.setVisibility(View.VISIBLE);
                mTextSourceType.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden pair takes no space in the row.
                mTextSourceTypeHint.setVisibility(View.GONE);
                mTextSourceType.setVisibility(View.GONE);
            }

            // 已出借日期
            mTextLoanDate.setText(DateUtils.formatDateTime(item.createdAt, "yyyy-MM-dd HH:mm"));
            // 起息日
            mTextRateStartDate.setText(DateUtils.formatDateTimeToDate(item.valueDate));
            // 锁定期
            mTextLockedTime.setText(String.format("满%s天", item.lockPeriod));
            // 到期日
            mTextRateEndDate.setText(DateUtils.formatDateTimeToDate(item.valueDateEnd));
            // 退出日
            mTextQuitDate.setText(DateUtils.formatDateTimeToDate(item.dueDate));
            // The maturity-action text comes from MaturityActionLookup, keyed by
            // continueInvestType.
            mTextRecastTypeDesc.setText(MaturityActionLookup.describe(item.continueInvestType));
        }
    }
}
