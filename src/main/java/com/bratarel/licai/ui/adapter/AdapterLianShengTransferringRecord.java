/*
 * Lists records of funds moved into another project, one row per ProjectConvert, each carrying the
 * shared source label. It differs from the transferred list in using its own row layout and
 * showing only a creation time. getView recycles rows through a tagged ViewHolder, lets bindData
 * fill the title, amount, time and source, and then sets a click listener on the amount. The
 * listener shows a principal/interest dialog only for records whose interest is above zero, which
 * are also the only rows bindData gives an end drawable.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.support.v7.viewpager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.fep.message.protocol.ProjectConvertsResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import android.support.v4.content.ContextCompat;

public class AdapterLianShengTransferringRecord extends ObjectListAdapter<ProjectConvertsResponse.ProjectConvert> {

    /**
     * One label shared by every row. A changed value appears only when rows are bound again.
     */
    public String transferSource;

    public AdapterLianShengTransferringRecord(String transferSource) {
        this.transferSource = transferSource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and tagged with their holder, and recycled rows reuse that holder
        // without repeating the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493126, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectConvertsResponse.ProjectConvert convert = getItem(position);
        holder.bindData(parent.getContext(), convert, position, transferSource);
        // The listener is set on every bind so the lambda refers to this position's item. Interest
        // of 0 or less makes a tap do nothing.
        holder.mTextMoney.setOnClickListener(v -> {
            if (convert.interest <= 0) {
                return;
            }
            final DialogManager dialogManager = DialogManager.getInstance();
            final DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");

            // The dialog must provide the ids title, text1 and text2. Principal and interest each
            // get a sized number followed by a coloured currency unit.
            View dialogView = dialogManager.showWithOptions(v.getContext(), 2131493012, options);
            TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
            titleTextView.setText("转投金额");
            TextView principalTextView = (TextView) dialogView.findViewById(R.id.text1);
            SpanBuilder spanBuilder = new SpanBuilder();
            String principal = NumberFormatter.formatDefault(convert.principal);
            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
            spanStyle.setSize(v.getResources().getDimensionPixelSize(2131165483));
            spanBuilder.appendStyled(principal, spanStyle);
            spanBuilder.appendColored("元", ContextCompat.getColor(v.getContext(), 2131099691));
            principalTextView.setText(spanBuilder.getText());
            TextView interestTextView = (TextView) dialogView.findViewById(R.id.text2);
            SpanBuilder spanBuilder2 = new SpanBuilder();
            String interest = NumberFormatter.formatDefault(convert.interest);
            SpanBuilder.SpanStyle spanStyle2 = new SpanBuilder.SpanStyle();
            spanStyle2.setSize(v.getResources().getDimensionPixelSize(2131165483));
            spanBuilder2.appendStyled(interest, spanStyle2);
            spanBuilder2.appendColored("元", ContextCompat.getColor(v.getContext(), 2131099691));
            interestTextView.setText(spanBuilder2.getText());
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.title_tv)
        public TextView mTextTitle;
        @BindView(R.id.money_tv1)
        public TextView mTextMoney;
        @BindView(R.id.create_time_tv)
        public TextView mTextCreateTime;
        @BindView(R.id.tv_transfer_source)
        public TextView tvTransferSource;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, ProjectConvertsResponse.ProjectConvert convert, int position, String transferSource) {
            mTextTitle.setText(String.format("转投至%s", convert.inProjectName));
            mTextMoney.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(convert.amount)));
            // The drawable is cleared explicitly when interest is not positive, because the
            // recycled row may still hold it from an earlier item.
            if (convert.interest > 0) {
                mTextMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131231034), null);
            } else {
                mTextMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // creationAt is shown to the minute. This row has no completion time.
            mTextCreateTime.setText(DateUtils.formatDateTime(convert.createAt, "yyyy-MM-dd HH:mm"));
            tvTransferSource.setText(transferSource);
        }
    }
}
