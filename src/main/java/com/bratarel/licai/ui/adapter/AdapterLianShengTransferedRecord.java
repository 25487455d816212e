/*
 * Lists records of funds moved into another project, one row per ProjectConvert, with the same
 * source label on every row. getView recycles rows through a tagged ViewHolder and lets bindData
 * write the title, amount, creation and completion times, and the source. It then attaches a click
 * listener to the amount. That listener opens a principal/interest dialog only when the record's
 * interest is above zero, which is also the only case in which bindData puts an indicator drawable
 * at the end of the amount.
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

public class AdapterLianShengTransferedRecord extends ObjectListAdapter<ProjectConvertsResponse.ProjectConvert> {

    /**
     * One label for the whole list, copied into every row's source view. If it changes, rows pick
     * up the new value only when they are next bound.
     */
    public String transferSource;

    public AdapterLianShengTransferedRecord(String transferSource) {
        this.transferSource = transferSource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder is stored in the tag. A recycled row reuses that
        // holder, so the views are looked up only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493125, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectConvertsResponse.ProjectConvert convert = getItem(position);
        holder.bindData(parent.getContext(), convert, position, transferSource);
        // The listener is replaced on each bind so the lambda holds the current item. With
        // interest of 0 or below a tap does nothing: a record with principal 500 and interest 0
        // shows its amount but opens no dialog.
        holder.mTextMoney.setOnClickListener(v -> {
            if (convert.interest <= 0) {
                return;
            }
            final DialogManager dialogManager = DialogManager.getInstance();
            final DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");

            // The dialog layout needs the ids title, text1 and text2. Unlike the redemption
            // dialog, no link view is wired here.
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
        @BindView(R.id.complete_time_tv)
        public TextView mTextCompleteTime;
        @BindView(R.id.tv_transfer_source)
        public TextView tvTransferSource;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, ProjectConvertsResponse.ProjectConvert convert, int position, String transferSource) {
            mTextTitle.setText(String.format("转投至%s", convert.inProjectName));
            mTextMoney.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(convert.amount)));
            // The end drawable marks amounts that open the dialog. Clearing it in the other branch
            // matters because a recycled row may still carry the drawable from an earlier item
            // with interest.
            if (convert.interest > 0) {
                mTextMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, 2131231034), null);
            } else {
                mTextMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Both timestamps use the same minute-precision pattern.
            mTextCreateTime.setText(DateUtils.formatDateTime(convert.createAt, "yyyy-MM-dd HH:mm"));
            mTextCompleteTime.setText(DateUtils.formatDateTime(convert.completeAt, "yyyy-MM-dd HH:mm"));
            tvTransferSource.setText(transferSource);
        }

    }
}
