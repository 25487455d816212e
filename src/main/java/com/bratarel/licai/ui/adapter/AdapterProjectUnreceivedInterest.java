/*
 * Lists projects with the interest still expected on each and their repayment type, and opens the
 * unreceived-interest screen for the tapped project. getView recycles rows through the holder
 * stored in the view tag and rebinds all texts on each call. The holder styles the amount like the
 * received and total lists but reads exceptedInterest. Its constructor also applies the default
 * typeface to the interest text once per created row.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.mine.ActivityMineFixedUnreceivedInterest;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

public class AdapterProjectUnreceivedInterest extends ObjectListAdapter<GetDailyEarningsResponse.Project> {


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

        // The expected total goes under a different extra key than the received-interest screen
        // uses, and no repayment type is passed.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ActivityMineFixedUnreceivedInterest.class);
            intent.putExtra("projectName", item.name);
            intent.putExtra("projectId", item.id);
            intent.putExtra("param_total_amount", item.exceptedInterest);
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
            // Set here rather than in bind: a recycled row keeps its TextView and typeface, so one
            // call per inflated row is enough.
            Typeface typeface = TypefaceCache.getDefaultTypeface(view.getContext());
            mTextInterest.setTypeface(typeface);
        }

        public void bind(Context context, GetDailyEarningsResponse.Project item, int position) {
            mTextProjectName.setText(item.name);
            // Rebuilt on each bind so no earlier item's amount remains in the text.
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText("利息  ");
            spanBuilder.appendColoredSized(NumberFormatter.formatDefault(item.exceptedInterest),
                    context.getResources().getColor(2131099691),
                    context.getResources().getDimensionPixelSize(2131165265));
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
            spanBuilder.appendStyled("元", unitStyle);
            mTextInterest.setText(spanBuilder.getText());
            // Every row shows this description, with no visibility check, whatever the repayment
            // type is.
            String repaymentTypeDesc = RepaymentTypeLookup.describe(item.repaymentType);
            tvRepayType.setText(repaymentTypeDesc);
        }
    }
}
