/*
 * Lists daily earnings, one row each, showing the date, the total interest with a styled amount,
 * the project interest, the principal and two optional extra interest lines. getView reuses the
 * holder kept in the view tag, binds the current earning, and makes the time area open a detail
 * screen keyed by that earning's createdAt. Each extra line appears only when its amount is above
 * zero.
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
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.mine.ActivityMineTotalReceivedInterestDetail;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterMineTotalReceivedInterest extends ObjectListAdapter<GetDailyEarningsResponse.DailyEarning> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and ButterKnife lookups happen only for new rows; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_receive_interest_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetDailyEarningsResponse.DailyEarning earning = getItem(position);
        holder.bindData(parent.getContext(), earning, position);
        // The listener is replaced on each bind, so a reused row opens the detail for the earning
        // it now shows.
        holder.mLayoutTime.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ActivityMineTotalReceivedInterestDetail.class);
            intent.putExtra("time", earning.createdAt);
            v.getContext().startActivity(intent);
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_time)
        public RelativeLayout mLayoutTime;
        @BindView(R.id.text_income_time)
        public TextView mTextIncomeTime;
        @BindView(R.id.text_income)
        public TextView mTextIncome;
        @BindView(R.id.text_project_income)
        public TextView mTextProjectIncome;
        @BindView(R.id.text_recast_hint)
        public TextView mTextRecastHint;
        @BindView(R.id.text_recast)
        public TextView mTextRecast;
        @BindView(R.id.text_transfer_hint)
        public TextView mTextTransferHint;
        @BindView(R.id.text_transfer)
        public TextView mTextTransfer;
        @BindView(R.id.text_principal)
        public TextView mTextPrincipal;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, GetDailyEarningsResponse.DailyEarning earning, int position) {
            // Only the date part of createdAt is shown; the click handler passes the full value on
            // as the time extra.
            mTextIncomeTime.setText(DateUtils.formatDateTimeToDate(earning.createdAt));
            SpanBuilder builder = new SpanBuilder();
            // The total line has three parts: a plain label, the amount at the incomes dimension
            // size and the unit at the hint dimension size.
            builder.appendText("总利息  ");
            String totalInterest = NumberFormatter.formatDefault(earning.totalInterest);
            SpanBuilder.SpanStyle amountStyle = new SpanBuilder.SpanStyle();
            amountStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.font_daily_earning_incomes));
            builder.appendStyled(totalInterest, amountStyle);
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.font_daily_earning_hint));
            builder.appendStyled("元", unitStyle);
            mTextIncome.setText(builder.getText());
            mTextProjectIncome.setText("+" + NumberFormatter.formatDefault(earning.interest));
            mTextPrincipal.setText(NumberFormatter.formatDefault(earning.beneficialPrincipal));
            // The text is set even when it will be hidden; for example,
            // continueInvestAwardInterest 0 makes both hint and value GONE, while 3.5 makes both
            // VISIBLE with "+" before the formatted amount.
            mTextRecast.setText("+" + NumberFormatter.formatDefault(earning.continueInvestAwardInterest));
            mTextRecastHint.setVisibility(earning.continueInvestAwardInterest > 0 ? View.VISIBLE : View.GONE);
            mTextRecast.setVisibility(earning.continueInvestAwardInterest > 0 ? View.VISIBLE : View.GONE);
            mTextTransfer.setText("+" + NumberFormatter.formatDefault(earning.convertInterest));
            // Same rule for convertInterest; both outcomes set visibility because a recycled row
            // may still show the previous earning's state.
            mTextTransferHint.setVisibility(earning.convertInterest > 0 ? View.VISIBLE : View.GONE);
            mTextTransfer.setVisibility(earning.convertInterest > 0 ? View.VISIBLE : View.GONE);
        }
    }

}
