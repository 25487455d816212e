/*
 * Shows one daily earning per list row: date, total income, interest income and award income, with
 * two sections that open detail screens. getView recycles or inflates the row, keeping the holder
 * in the view tag, calls bindIncome for the texts, then attaches fresh click listeners. The
 * interest section opens the daily-interest screen only when interest is positive, matching the --
 * and hidden arrow that bindIncome shows otherwise. The award section passes the whole item to the
 * award screen.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.mine.ActivityMineDailyAward;
import com.bratarel.licai.ui.mine.ActivityMineDailyInterest;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterMineDailyIncome extends ObjectListAdapter<GetDailyEarningsResponse.DailyEarning> {

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_mine_daily_income, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GetDailyEarningsResponse.DailyEarning item = getItem(position);
        holder.bindIncome(parent.getContext(), item, position);
        // Listeners are replaced on every call, not only at inflation, because each lambda
        // captures this position's item; otherwise a recycled row would open the previous item.
        holder.mLayoutRateIncome.setOnClickListener(v -> {
            // Zero or negative interest shows -- in the row, so a tap on it does nothing.
            if (item.interest <= 0) {
                return;
            }
            Intent intent = new Intent(v.getContext(), ActivityMineDailyInterest.class);
            intent.putExtra("time", item.createdAt);
            v.getContext().startActivity(intent);
        });
        holder.mLayoutAwardIncome.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ActivityMineDailyAward.class);
            // The award screen receives the whole earning item under the dailyEarning key rather
            // than just a date.
            intent.putExtra("dailyEarning", item);
            v.getContext().startActivity(intent);
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text_adapter_mine_daily_income_time)
        public TextView mTextTime;
        @BindView(R.id.text_adapter_mine_daily_income_tag_yesterday)
        public TextView mTextTagYesterday;
        @BindView(R.id.text_adapter_mine_daily_income_total)
        public TextView mTextTotalIncome;

        @BindView(R.id.layout_adapter_mine_daily_income_earned_rate)
        public RelativeLayout mLayoutRateIncome;
        @BindView(R.id.text_adapter_mine_daily_income_earned_rate)
        public TextView mTextRateIncome;
        @BindView(R.id.iv_income_arrow)
        public ImageView ivIncomeArrow;
        @BindView(R.id.layout_adapter_mine_daily_income_earned_award)
        public RelativeLayout mLayoutAwardIncome;
        @BindView(R.id.text_adapter_mine_daily_income_earned_award)
        public TextView mTextAwardIncome;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindIncome(Context context, GetDailyEarningsResponse.DailyEarning item, int position) {
            // 时间
            mTextTime.setText(DateUtils.formatDateTimeToDate(item.createdAt));

            // 总收益
            SpanBuilder textTotal = new SpanBuilder();
            textTotal.appendText("收益  ");
            String total = NumberFormatter.formatDefault(item.totalAmount);
            SpanBuilder.SpanStyle totalStyle = new SpanBuilder.SpanStyle();
            totalStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_default_48));
            textTotal.appendStyled(total, totalStyle);
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_default_36));
            textTotal.appendStyled("元", unitStyle);
            mTextTotalIncome.setText(textTotal.getText());
            // This is the default when there is no positive interest; e.g. interest 3.5 becomes +
            // followed by its formatted value, while interest 0 keeps --.
            String strRateIncome = "--";
            if (item.interest > 0) {
                strRateIncome = "+" + NumberFormatter.formatDefault(item.interest);
                // Both branches set the arrow's visibility because a recycled row keeps the last
                // item's state; INVISIBLE keeps the arrow's space so the row layout does not
                // shift.
                ivIncomeArrow.setVisibility(View.VISIBLE);
            } else {
                ivIncomeArrow.setVisibility(View.INVISIBLE);
            }
            mTextRateIncome.setText(strRateIncome);

            mTextAwardIncome.setText("+" + NumberFormatter.formatDefault(item.totalAwardAmount));
            // The award section disappears entirely with GONE when the award total is zero or
            // less, which also removes its tap target; the text is still set first.
            mLayoutAwardIncome.setVisibility(item.totalAwardAmount > 0 ? View.VISIBLE : View.GONE);
        }
    }

}
