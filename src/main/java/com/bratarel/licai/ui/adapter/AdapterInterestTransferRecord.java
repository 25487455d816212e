/*
 * Shows interest-transfer records, one row per RedeemView, with the expected interest, date,
 * transferred amount, discount and fee. getView reuses the ViewHolder stored in the row's tag,
 * inflating a row only when none is offered. It then calls bindData, which turns each value into
 * formatted text.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchRedeemAppliesResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;

/**
 * 利息折让详情
 */
public class AdapterInterestTransferRecord extends ObjectListAdapter<SearchRedeemAppliesResponse.RedeemView> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing view leads to inflation; recycled rows come from this branch and so carry
        // a ViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_interest_transfer_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchRedeemAppliesResponse.RedeemView dataBean = getItem(position);
        holder.bindData(parent.getContext(), dataBean, position);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_discounted_interest)
        public TextView tvDiscountedInterest;
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_transfer_interest)
        public TextView tvTransferInterest;
        @BindView(R.id.tv_discount)
        public TextView tvDiscount;
        @BindView(R.id.tv_discount_interest)
        public TextView tvDiscountInterest;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, SearchRedeemAppliesResponse.RedeemView redeem, int position) {
            // A null item returns early and leaves the row untouched, so a reused row keeps the
            // previous record's text.
            if (redeem == null) {
                return;
            }
            //计算出来的预计可获利息
            tvDiscountedInterest.setText(NumberFormatter.formatDefault(redeem.expectedAmount) + "元");
            //转让时间
            tvDate.setText(DateUtils.formatDateTime(redeem.createdAt, "yyyy-MM-dd"));
            //转让利息
            tvTransferInterest.setText(NumberFormatter.formatDefault(redeem.amount) + "元");
            //折让折扣
            if (redeem.transferDiscount >= 1) {
                // A discount of 1 or more means no reduction and is shown as a fixed label meaning
                // free discount instead of a number.
                tvDiscount.setText("免费折让");
            } else {
                // The fraction is shown in tenths, the Chinese 折 convention: 0.85 becomes 8.5
                // before formatting, meaning 85 percent of the amount.
                tvDiscount.setText(NumberFormatter.formatMaxTwoDecimals(redeem.transferDiscount * 10) + "折");
            }
            //折让金额
            tvDiscountInterest.setText(NumberFormatter.formatDefault(redeem.fee) + "元");
        }
    }
}
