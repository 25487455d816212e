/*
 * Shows one row per project of a daily-earnings response, with a group heading above the first
 * project of each run of equal group codes and a divider under every row but the last. getView
 * reuses the ViewHolder kept as the view tag, works out the first and last flags from neighbouring
 * items, passes them to bindData, then attaches a click handler that opens one of two screens
 * depending on quitType. Projects of one group must be adjacent in the list, or the heading
 * repeats for each run.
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
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncome;
import com.bratarel.licai.ui.mine.ActivityMineFixedReceivedInterest;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

public class AdapterMineTotalIncome extends ObjectListAdapter<GetDailyEarningsResponse.Project> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it, look up its views once through the
        // holder, and keep the holder as the tag so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_receive_interest_total, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetDailyEarningsResponse.Project project = getItem(position);
        // First item of its project group
        boolean isFirst = position == 0;
        // Compares only with the previous item, e.g. group codes A, A, B give isFirst true at
        // positions 0 and 2 and false at 1.
        if (!isFirst) {
            GetDailyEarningsResponse.Project prevProject = getItem(position - 1);
            isFirst = !prevProject.projectGroupCode.equals(project.projectGroupCode);
        }
        // With getCount() of 3, only position 2 is last, so only its divider is hidden.
        boolean isLast = position == getCount() - 1;
        holder.bindData(parent.getContext(), project, position, isFirst, isLast);
        // Set on every bind, not only on inflate, so a recycled row's listener captures the
        // project it now shows.
        holder.mLayoutItem.setOnClickListener(v -> {
            // quitType 2 passes name, id, total interest and repayment type to the fixed received
            // interest screen; any other value passes only the id to the accumulated income
            // screen.
            if(project.quitType == 2) {
                Intent intent = new Intent(v.getContext(), ActivityMineFixedReceivedInterest.class);
                intent.putExtra("projectName", project.name);
                intent.putExtra("projectId", project.id);
                intent.putExtra("totalInterest", project.totalProjectInterest);
                intent.putExtra("repaymentType", project.repaymentType);
                v.getContext().startActivity(intent);
            }else {
                Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncome.class);
                intent.putExtra("projectId", project.id);
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_item)
        public RelativeLayout mLayoutItem;
        @BindView(R.id.text_group_name)
        public TextView mTextGroupName;
        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.text_project_interest)
        public TextView mTextProjectInterest;
        @BindView(R.id.text_detail)
        public TextView mTextDetail;
        @BindView(R.id.view_line)
        public View mViewLine;
        @BindView(R.id.tv_repay_type)
        public TextView tvRepayType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The typeface does not depend on the item, so it is applied once per inflated row
            // rather than in bindData.
            mTextProjectInterest.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
        }

        public void bindData(Context context, GetDailyEarningsResponse.Project project, int position, boolean isFirst, boolean isLast) {
            mTextGroupName.setText(project.projectGroupName);
            // Visibility is set both ways because a recycled row may still carry the state of the
            // item it showed before.
            mTextGroupName.setVisibility(isFirst ? View.VISIBLE : View.GONE);
            mTextProjectName.setText(project.name);
            SpanBuilder builder = new SpanBuilder();
            String interest = NumberFormatter.formatDefault(project.totalProjectInterest);
            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
            style.setSize(context.getResources().getDimensionPixelSize(R.dimen.font_daily_earning_total_income));
            // Only the formatted amount gets the larger pixel size from the dimension resource;
            // the unit appended after it keeps the view's default size.
            builder.appendStyled(interest, style);
            builder.appendText("元");
            mTextProjectInterest.setText(builder.getText());
            mViewLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
            if(project.quitType == 2) {
                String repayType = RepaymentTypeLookup.describe(project.repaymentType);
                tvRepayType.setVisibility(View.VISIBLE);
                tvRepayType.setText(repayType);
            } else {
                tvRepayType.setVisibility(View.GONE);
            }
        }
    }

}
