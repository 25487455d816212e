/*
 * Lists projects with the interest already received on each and their repayment type, and opens a
 * per-project received-interest screen on tap. getView recycles rows through the holder stored in
 * the view tag and rebinds every text on each call. The holder builds the interest text as one
 * styled string: a fixed label, then the formatted amount with its own color and size, then a
 * trailing text with a separate size.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.mine.ActivityMineFixedReceivedInterest;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterProjectReceivedInterest extends ObjectListAdapter<GetDailyEarningsResponse.Project> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493111, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GetDailyEarningsResponse.Project item = getItem(position);

        viewHolder.bind(parent.getContext(), item, position);

        // The screen gets the name, id, received total and repayment type of the item captured for
        // this call. A recycled row therefore never opens the item it showed before.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ActivityMineFixedReceivedInterest.class);
            intent.putExtra("projectName", item.name);
            intent.putExtra("projectId", item.id);
            intent.putExtra("totalInterest", item.receivedInterest);
            intent.putExtra("repaymentType",item.repaymentType);
            v.getContext().startActivity(intent);
        });


        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;

        @BindView(R.id.text_interest)
        public TextView mTextInterest;
        @BindView(R.id.text_repay_type)
        public TextView tvRepayType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, GetDailyEarningsResponse.Project item, int position) {
            mTextProjectName.setText(item.name);
            // A fresh builder on each bind keeps text and spans from an earlier item out of the
            // result.
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText("利息  ");
            // The amount is appended with its own color and size resources, separate from the
            // label before it and the trailing text after it.
            spanBuilder.appendColoredSized(NumberFormatter.formatDefault(item.receivedInterest),
                    context.getResources().getColor(2131099691),
                    context.getResources().getDimensionPixelSize(2131165265));
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
            spanBuilder.appendStyled("元", unitStyle);
            mTextInterest.setText(spanBuilder.getText());
            // Unlike the project list, every row here shows the repayment description, with no
            // visibility check.
            String repaymentTypeDesc = RepaymentTypeLookup.describe(item.repaymentType);
            tvRepayType.setText(repaymentTypeDesc);
        }
    }

}
