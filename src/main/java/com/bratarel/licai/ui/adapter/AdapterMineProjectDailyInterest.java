/*
 * Lists daily interest earnings, one row per entry. getView inflates or recycles a row, keeping
 * its ViewHolder as the tag, and bindData writes the date, a styled total and three signed
 * amounts. The recast and transfer lines are shown only when their amount is above zero. The rows
 * have no click handling.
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
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterMineProjectDailyInterest extends ObjectListAdapter<GetDailyEarningsResponse.DailyEarning> {

    /**
     * Reuses the holder stored in a recycled row's tag, or inflates a new row and creates one,
     * then binds the entry at position i.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_mine_project_daily_interest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetDailyEarningsResponse.DailyEarning item = getItem(i);
        holder.bindData(parent.getContext(), item, i);
        return convertView;
    }

    /**
     * Holds a row's text views; the generated binding fills the public fields when the constructor
     * runs.
     */
    static class ViewHolder {
        @BindView(R.id.item_mine_project_daily_interest_text_income_time)
        public TextView mTextIncomeTime;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest)
        public TextView mTextIncome;
        @BindView(R.id.item_mine_project_daily_interest_text_project_income)
        public TextView mTextProjectIncome;
        @BindView(R.id.item_mine_project_daily_interest_text_recast_hint)
        public TextView mTextRecastHint;
        @BindView(R.id.item_mine_project_daily_interest_text_recast)
        public TextView mTextRecast;
        @BindView(R.id.item_mine_project_daily_interest_text_transfer_hint)
        public TextView mTextTransferHint;
        @BindView(R.id.item_mine_project_daily_interest_text_transfer)
        public TextView mTextTransfer;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Every visibility is set in both directions on each call, so a recycled row does not keep
         * lines shown for an earlier entry.
         */
        public void bindData(Context context, GetDailyEarningsResponse.DailyEarning projectInvestment, int i) {
            mTextIncomeTime.setText(DateUtils.formatDateTimeToDate(projectInvestment.createdAt));
            // The total is built as the label "总利息  ", the amount in the largest text size and "元"
            // in the small size.
            SpanBuilder builder = new SpanBuilder();
            builder.appendText("总利息  ");
            String totalInterest = NumberFormatter.formatDefault(projectInvestment.totalInterest);
            SpanBuilder.SpanStyle amountStyle = new SpanBuilder.SpanStyle();
            amountStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_largest));
            builder.appendStyled(totalInterest, amountStyle);
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            builder.appendStyled("元", unitStyle);
            mTextIncome.setText(builder.getText());
            // Amounts are prefixed with "+" as text, whatever the sign of the value.
            mTextProjectIncome.setText("+" + NumberFormatter.formatDefault(projectInvestment.interest));
            mTextRecast.setText("+" + NumberFormatter.formatDefault(projectInvestment.continueInvestAwardInterest));
            // The recast text is always set, but its hint and value are shown only when
            // continueInvestAwardInterest is above zero; for example, 0 hides both.
            mTextRecastHint.setVisibility(projectInvestment.continueInvestAwardInterest > 0 ? View.VISIBLE : View.GONE);
            mTextRecast.setVisibility(projectInvestment.continueInvestAwardInterest > 0 ? View.VISIBLE : View.GONE);
            mTextTransfer.setText("+" + NumberFormatter.formatDefault(projectInvestment.convertInterest));
            // The transfer line follows the same rule, based on convertInterest.
            mTextTransferHint.setVisibility(projectInvestment.convertInterest > 0 ? View.VISIBLE : View.GONE);
            mTextTransfer.setVisibility(projectInvestment.convertInterest > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
