/*
 * Lists gift money entries, one row each, showing the amount and the time it was used. getView
 * creates a row and its ViewHolder only when no view is recycled, otherwise takes the holder back
 * from the tag, and then calls bindData with the item at that position. The rows have no click
 * handling.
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
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterMyRedbagTotalIncome extends ObjectListAdapter<GetRedMoneyListResponse.GiftMoney> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_redbag_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetRedMoneyListResponse.GiftMoney money = getItem(position);
        holder.bindData(parent.getContext(), money, position);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_project_interest)
        public TextView mTextMoney;
        @BindView(R.id.text_time)
        public TextView mTextTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, GetRedMoneyListResponse.GiftMoney money, int position) {
            SpanBuilder builder = new SpanBuilder();
            // The money text joins a plain label, the formatted amount at the total income
            // dimension size and a plain unit into one spanned text.
            builder.appendText("奖金 ");
            String amount = NumberFormatter.formatDefault(money.getAmount());
            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
            style.setSize(context.getResources().getDimensionPixelSize(R.dimen.font_daily_earning_total_income));
            builder.appendStyled(amount, style);
            builder.appendText("元");
            mTextMoney.setText(builder.getText());
            // getUsedTime is formatted with an explicit pattern down to the minute, unlike the
            // date-only formatting used for daily earnings rows.
            mTextTime.setText(DateUtils.formatDateTime(money.getUsedTime(), "yyyy-MM-dd HH:mm"));
        }
    }

}
