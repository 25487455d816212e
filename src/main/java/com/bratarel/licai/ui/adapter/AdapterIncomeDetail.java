/*
 * Shows a list of earning records, one row per EarningView, in an Android list view. getView
 * reuses a row's ViewHolder through the view tag and inflates item_income_detail only when no
 * recycled row is offered. It then hands the item to ViewHolder.bindData, which writes the
 * formatted amounts and shows or hides the optional sections. dateFilter is held by the adapter
 * and passed into every bind.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;

public class AdapterIncomeDetail extends ObjectListAdapter<GetEarningListResponse.EarningView> {
    /**
     * Set through setDateFilter and forwarded unchanged into each bindData call.
     */
    public String dateFilter;

    public void setDateFilter(String dateFilter) {
        this.dateFilter = dateFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows handed back for reuse were built in this branch, so their tag is a ViewHolder and
        // the cast below holds.
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // resolved against the list.
            convertView = View.inflate(parent.getContext(), R.layout.item_income_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetEarningListResponse.EarningView earning = getItem(position);
        // Every value is written again on each bind, since a reused row still shows the previous
        // item's text.
        holder.bindData(parent.getContext(), earning, position, dateFilter);
        return convertView;
    }

    /**
     * Keeps the row's views so bindData does not search the layout on every scroll;
     * ButterKnife.bind fills the fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.text_total_income)
        public TextView mTextTotalIncome;
        @BindView(R.id.text_money_rate)
        public TextView mTextMoneyRate;
        @BindView(R.id.text_money_income)
        public TextView mTextMoneyIncome;
        @BindView(R.id.text_increment_rate)
        public TextView mTextIncrementRate;
        @BindView(R.id.text_increment_income)
        public TextView mTextIncrementIncome;
        @BindView(R.id.ll_aid_bonus)
        public LinearLayout llAidBonus;
        @BindView(R.id.layout_recast)
        public LinearLayout mLayoutRecast;
        @BindView(R.id.text_recast_rate)
        public TextView mTextRecastRate;
        @BindView(R.id.text_recast_income)
        public TextView mTextRecastIncome;
        @BindView(R.id.layout_transfer)
        public LinearLayout mLayoutTransfer;
        @BindView(R.id.text_transfer_rate)
        public TextView mTextTransferRate;
        @BindView(R.id.text_transfer_income)
        public TextView mTextTransferIncome;
        @BindView(R.id.layout_gift)
        public LinearLayout mLayoutGift;
        @BindView(R.id.text_gift_income)
        public TextView mTextGiftIncome;
        @BindView(R.id.text_capital_hold)
        public TextView mTextCapitalHold;
        @BindView(R.id.text_load_time)
        public TextView mTextLoadTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Each optional section has its visibility set on every call, so a reused row never keeps
         * a section shown for an earlier item.
         */
        public void bindData(Context context, GetEarningListResponse.EarningView earning, int position, String dateFilter) {
            mTextTotalIncome.setText(NumberFormatter.formatTwoDecimalsAlt(earning.amount) + "元");
            mTextLoadTime.setText(DateUtils.formatDateTime(earning.createdAt, "yyyy-MM-dd HH:mm"));
            mTextMoneyRate.setText(NumberFormatter.formatOptionalDecimals(earning.interestRate) + "%");
            mTextMoneyIncome.setText(NumberFormatter.formatTwoDecimalsAlt(earning.interest));
            // 加息券收益情况
            if (earning.interestAwardRate > 0) {
                llAidBonus.setVisibility(View.VISIBLE);
                // The shown rate is the sum of both award rates, for example 1.5 and 0.5 give 2
                // before formatting, while the income is interestAwardAmount alone; neither text
                // is rewritten when the section is hidden.
                mTextIncrementRate.setText(NumberFormatter.formatOptionalDecimals(earning.interestAwardRate + earning.interestAwardHelpRate) + "%");
                mTextIncrementIncome.setText(NumberFormatter.formatTwoDecimalsAlt(earning.interestAwardAmount));
            } else {
                llAidBonus.setVisibility(View.GONE);
            }

            // 现金券金额
            mLayoutGift.setVisibility(earning.couponAmount > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when the layout is gone; only visibility depends on
            // couponAmount, and it must be above zero to show.
            mTextGiftIncome.setText(NumberFormatter.formatDefault(earning.couponAmount));

            // 续投加息收益
            mLayoutRecast.setVisibility(earning.continueInvestAwardInterestRate != 0.0 || earning.continueInvestAwardInterest != 0.0 ?
                    View.VISIBLE : View.GONE);
            // The recast section shows when either the rate or the income is nonzero, negative
            // values included, unlike the gift and award sections, which need a positive value.
            mTextRecastRate.setText(NumberFormatter.formatMaxTwoDecimals(earning.continueInvestAwardInterestRate) + "%");
            mTextRecastIncome.setText(NumberFormatter.formatDefault(earning.continueInvestAwardInterest));

            // 转让收益
            mLayoutTransfer.setVisibility(earning.convertInterestRate != 0.0 || earning.convertInterest != 0.0 ? View.VISIBLE : View.GONE);
            // Same rule as the recast row: either value being nonzero shows the transfer section.
            mTextTransferRate.setText(NumberFormatter.formatMaxTwoDecimals(earning.convertInterestRate) + "%");
            mTextTransferIncome.setText(NumberFormatter.formatDefault(earning.convertInterest));

            // 持有本金
            mTextCapitalHold.setText(NumberFormatter.formatTwoDecimalsAlt(earning.holdPrincipal));
        }
    }
}
