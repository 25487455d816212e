/*
 * Fills a list with redemption-apply records, one row per RedeemView, and opens a breakdown dialog
 * when a row's amount is tapped. getView reuses a recycled row together with the holder kept in
 * its tag. ViewHolder.bindData writes the amount, the time and the kind/destination pair, and then
 * a click listener is attached for that row's item. The dialog shows principal and interest, plus
 * a link that opens ProjectHistoryDataActivity for the project given through setProjectId.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.viewpager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.fep.message.protocol.SearchRedeemAppliesResponse;
import com.bratarel.licai.ui.invest.ProjectHistoryDataActivity;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import android.support.v4.content.ContextCompat;

public class AdapterLianShengRedeemingRecord extends ObjectListAdapter<SearchRedeemAppliesResponse.RedeemView> {

    /**
     * The dialog link reads this field when it is tapped, not when the row is bound. A later
     * setProjectId therefore also affects rows already on screen, and until it is called the value
     * sent is 0.
     */
    public long projectId;

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a fresh row. It is inflated, a holder is bound once, and the
        // holder is kept in the tag so later reuses skip the id lookups. Because the parent passed
        // to inflate is null, the XML root's layout parameters are not resolved against the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493119, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SearchRedeemAppliesResponse.RedeemView redeemView = getItem(position);
        holder.bindData(parent.getContext(), redeemView, position);

        // The listener is set on every call, so a recycled row's old listener is replaced and the
        // lambda holds the item for the current position. The dialog opens whatever the record's
        // quit type is.
        holder.moneyTextView2.setOnClickListener(view -> {
            final DialogManager dialogManager = DialogManager.getInstance();
            final DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");

            // The dialog layout must contain the ids title, text1, text2 and text3. Each amount is
            // built as the formatted number at a fixed pixel size, followed by a separately
            // coloured currency unit.
            View dialogView = dialogManager.showWithOptions(view.getContext(), 2131492999, options);
            TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
            titleTextView.setText("债转申请金额");
            TextView principalTextView = (TextView) dialogView.findViewById(R.id.text1);
            SpanBuilder spanBuilder = new SpanBuilder();
            String principal = NumberFormatter.formatDefault(redeemView.principal);
            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
            spanStyle.setSize(view.getResources().getDimensionPixelSize(2131165483));
            spanBuilder.appendStyled(principal, spanStyle);
            spanBuilder.appendColored("元", ContextCompat.getColor(view.getContext(), 2131099691));
            principalTextView.setText(spanBuilder.getText());
            TextView interestTextView = (TextView) dialogView.findViewById(R.id.text2);
            SpanBuilder spanBuilder2 = new SpanBuilder();
            String interest = NumberFormatter.formatDefault(redeemView.interest);
            SpanBuilder.SpanStyle spanStyle2 = new SpanBuilder.SpanStyle();
            spanStyle2.setSize(view.getResources().getDimensionPixelSize(2131165483));
            spanBuilder2.appendStyled(interest, spanStyle2);
            spanBuilder2.appendColored("元", ContextCompat.getColor(view.getContext(), 2131099691));
            interestTextView.setText(spanBuilder2.getText());
            // The extras name the project and a quitType of 1, the same code that bindData labels
            // as a debt-transfer record. projectId is read from the adapter at the moment of the
            // tap.
            dialogView.findViewById(R.id.text3).setOnClickListener(view1 -> {
                Intent intent = new Intent(view1.getContext(), ProjectHistoryDataActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("index", 0);
                intent.putExtra("quitType",1);//1代表债权转让转出使用该跳转意图
                view1.getContext().startActivity(intent);
            });
        });

        return convertView;
    }

    /**
     * Holds the row's six TextViews, which ButterKnife.bind fills through the matching
     * _ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.money_tv2)
        public TextView moneyTextView2;
        @BindView(R.id.oper_time_tv)
        public TextView operTimeTextView;
        @BindView(R.id.text_kind_hint)//赎回/转让转出类别
                public TextView mTextKindHint;
        @BindView(R.id.text_kind)//赎回/转让转出类别
                public TextView mTextKind;
        @BindView(R.id.tv_destination_hint)//赎回/转让转出去向
                public TextView tvDestinationHint;
        @BindView(R.id.tv_destination)//赎回/转让转出去向
                public TextView tvDestination;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Writes one record into the row. The amount gets two-decimal formatting with the unit
         * appended, and createdAt is shown to the minute.
         */
        public void bindData(Context context, SearchRedeemAppliesResponse.RedeemView redeemView, int position) {
            moneyTextView2.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(redeemView.amount)));
            operTimeTextView.setText(DateUtils.formatDateTime(redeemView.createdAt, "yyyy-MM-dd HH:mm"));
            // Only quit types 4, 3 and 1 show the kind and destination pairs, each with its own
            // texts, and any other value hides all four views. For example, type 3 shows the
            // reinvest kind with the chosen product as destination, and type 2 hides the pairs.
            // Every branch sets visibility explicitly because the holder may come from a row that
            // showed a different type.
            int type = redeemView.redeemQuitType;
            if (type == 4) {
                mTextKindHint.setVisibility(View.VISIBLE);
                mTextKind.setVisibility(View.VISIBLE);
                mTextKind.setText("使用利息转让权转出");
                tvDestinationHint.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvDestination.setText("可转出利息");
            } else if (type == 3) {
                mTextKindHint.setVisibility(View.VISIBLE);
                mTextKind.setVisibility(View.VISIBLE);
                mTextKind.setText("转投转出");
                tvDestinationHint.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvDestination.setText("所选转投产品");
            } else if (type == 1) {
                mTextKindHint.setVisibility(View.VISIBLE);
                mTextKind.setVisibility(View.VISIBLE);
                mTextKind.setText("债权转让转出");
                tvDestinationHint.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvDestination.setText("账户余额");
            } else {//除以上类型外的其他
                mTextKindHint.setVisibility(View.GONE);
                mTextKind.setVisibility(View.GONE);
                tvDestinationHint.setVisibility(View.GONE);
                tvDestination.setVisibility(View.GONE);
            }
        }
    }
}
