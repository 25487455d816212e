/*
 * Shows per-project daily earnings as rows, each with a project name and yesterday's interest, and
 * opens the accumulated-income detail screen when a row is tapped. getView inflates a row, or
 * reuses one whose tag holds its ViewHolder, and passes the list item to bindProject. bindProject
 * builds a styled interest string. The click handler then sends yesterday's date, the project id
 * and a title suffix to the detail screen as intent extras.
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
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncomeDetail;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

public class AdapterProjectYesterdayInterest extends ObjectListAdapter<GetDailyEarningsResponse.Project> {

    public static class ViewHolder {
        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.text_interest)
        public TextView mTextInterest;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // Only the interest view gets the cached default typeface; the project name keeps the
            // layout's font.
            Typeface typeface = TypefaceCache.getDefaultTypeface(v.getContext());
            mTextInterest.setTypeface(typeface);
        }

        public void bindProject(
                Context context,
                final GetDailyEarningsResponse.Project project,
                int pos
        ) {
            mTextProjectName.setText(project.name);

            // The interest text has three spans: a plain label with two trailing spaces, the
            // formatted amount in orange at the item title size, and the unit 元 at the general
            // text size.
            SpanBuilder builder = new SpanBuilder();
            builder.appendText("利息  ");

            //金额部分
            final int amountColor = context.getResources().getColor(R.color.app_orange);
            final int amountSize = context.getResources().getDimensionPixelSize(R.dimen.app_text_size_item_issue_title);
            builder.appendColoredSized(NumberFormatter.formatDefault(project.yesterdayProjectInterest),
                    amountColor,
                    amountSize);

            //货币单位（元）
            SpanBuilder.SpanStyle unitSpanStyle = new SpanBuilder.SpanStyle();
            final int unitSize = context.getResources().getDimensionPixelSize(R.dimen.app_text_size_general);
            unitSpanStyle.setSize(unitSize);
            builder.appendStyled("元", unitSpanStyle);

            mTextInterest.setText(builder.getText());
        }


    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yesterday_interest, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A reused row already carries the holder set when it was first inflated, so no view
            // lookup is repeated.
            vh = (ViewHolder) convertView.getTag();
        }
        final GetDailyEarningsResponse.Project project = getItem(pos);
        vh.bindProject(parent.getContext(), project, pos);


        // A new listener replaces the old one on every bind, so a recycled row opens the project
        // it now shows, which the lambda captures as the final project.
        convertView.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncomeDetail.class);
            // The date extra is yesterday formatted with a time part, not only the day, and the
            // receiving screen must parse this pattern.
            intent.putExtra("date", DateUtils.formatDate(DateUtils.getYesterday(), "yyyy-MM-dd HH:mm:ss"));
            intent.putExtra("projectId", project.id);
            intent.putExtra("titleAppend","昨日利息明细");
            v.getContext().startActivity(intent);
        });


        return convertView;
    }
}
