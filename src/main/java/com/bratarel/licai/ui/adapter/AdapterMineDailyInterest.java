/*
 * Shows one project's daily earning per list row with its name, a styled interest amount and, for
 * exited projects, a repayment-type label. getView recycles or inflates the row, keeping the
 * holder in the view tag, binds it with bindInterest and sets a row click listener. quitType 2
 * drives both the layout (a smaller name plus the repayment label) and the tap target (the
 * received-interest detail screen); any other value opens the accumulated-income detail screen.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetSearchprojectDailyEarningsResponse;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncomeDetail;
import com.bratarel.licai.ui.mine.ActivityMineTotalReceivedInterestDetail;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterMineDailyInterest extends ObjectListAdapter<GetSearchprojectDailyEarningsResponse.ProjectDailyEarningView> {

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_mine_daily_interest, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GetSearchprojectDailyEarningsResponse.ProjectDailyEarningView item = getItem(position);
        holder.bindInterest(parent.getContext(), item, position);

        // Set on every call so the lambda captures this position's item even on a recycled row.
        view.setOnClickListener(v -> {
            if (item.quitType == 2) { //退出
                Intent intent = new Intent(v.getContext(), ActivityMineTotalReceivedInterestDetail.class);
                intent.putExtra("time", item.createdAt);
                intent.putExtra("projectId", item.projectId);
                v.getContext().startActivity(intent);
            } else {
                // Non-exit items pass createdAt under the key date instead of time, plus a
                // titleAppend string for the detail screen.
                Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncomeDetail.class);
                intent.putExtra("date", item.createdAt);
                intent.putExtra("projectId", item.projectId);
                intent.putExtra("titleAppend", "利息明细");
                v.getContext().startActivity(intent);
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text_adapter_mine_daily_interest_name)
        public TextView mTextName;
        @BindView(R.id.text_adapter_mine_daily_interest_interest)
        public TextView mTextInterest;

        @BindView(R.id.tvRepayType)
        public TextView tvRepayType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindInterest(Context context, GetSearchprojectDailyEarningsResponse.ProjectDailyEarningView item, int position) {
            // 投资项目 名称
            mTextName.setText(item.projectName);
            // Reset to 15dp on every bind because an exit row shrinks it to 14dp below, and a
            // recycled row would otherwise keep that size.
            mTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            // 利息
            SpanBuilder textAmount = new SpanBuilder();
            textAmount.appendText("利息  ");
            String interest = NumberFormatter.formatDefault(item.totalInterest);
            SpanBuilder.SpanStyle interestStyle = new SpanBuilder.SpanStyle();
            interestStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_default_60));
            textAmount.appendStyled(interest, interestStyle);
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_default_36));
            textAmount.appendStyled("元", unitStyle);
            mTextInterest.setText(textAmount.getText());

            if (item.quitType == 2) {//退出
                // RepaymentTypeLookup.describe turns the repayment type code into the label text.
                String strRepayType = RepaymentTypeLookup.describe(item.repaymentType);
                mTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvRepayType.setVisibility(View.VISIBLE);
                tvRepayType.setText(strRepayType);
            } else {
                // Hidden with GONE for other rows so a recycled exit row does not keep its label
                // and its space.
                tvRepayType.setVisibility(View.GONE);
            }

        }
    }

}
