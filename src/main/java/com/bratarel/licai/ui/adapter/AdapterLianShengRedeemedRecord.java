/*
 * Lists redemption applications, one row per record, showing start and completion times, the
 * amount, and for known quit types a kind and destination label. getView reuses rows through the
 * tagged ViewHolder and calls bindData. It then sets two click handlers: tapping the amount opens
 * a dialog splitting the application into principal and interest, and tapping elsewhere on the row
 * opens the redemption detail screen with the record id.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.viewpager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.fep.message.protocol.SearchRedeemAppliesResponse;
import com.bratarel.licai.ui.mine.ActivityLianShengRedeemDetail;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterLianShengRedeemedRecord extends ObjectListAdapter<SearchRedeemAppliesResponse.RedeemView> {

    public long redeemId;

    public void setRedeemId(long redeemId) {
        this.redeemId = redeemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493118, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SearchRedeemAppliesResponse.RedeemView redeemItemEntity = getItem(position);
        viewHolder.bindData(parent.getContext(), redeemItemEntity, position);
        // Both handlers are reattached on each call so that they capture the record now shown in a
        // recycled row. The amount view, being clickable, handles its own taps, so those taps open
        // the dialog rather than the detail screen.
        viewHolder.moneyTextView1.setOnClickListener(view -> {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            // showWithOptions returns the dialog's content view, and the lookups that follow
            // search it for the title, principal and interest views.
            View principalInfoLayout = dialogManager.showWithOptions(view.getContext(),
                    2131492999, options);
            TextView title = (TextView) principalInfoLayout.findViewById(R.id.title);
            title.setText("债转申请金额");
            TextView principal = (TextView) principalInfoLayout.findViewById(2131296945);
            SpanBuilder principalSpanBuilder = new SpanBuilder();
            // The amount text gets a span with a dimension-sized font and is followed by a colored
            // "元"; the interest line below repeats the same styling with the record's interest.
            String amount = NumberFormatter.formatDefault(redeemItemEntity.principal);
            SpanBuilder.SpanStyle amountSpanStyle = new SpanBuilder.SpanStyle();
            amountSpanStyle.setSize(view.getResources().getDimensionPixelSize(2131165483));
            principalSpanBuilder.appendStyled(amount, amountSpanStyle);
            principalSpanBuilder.appendColored("元", ContextCompat.getColor(view.getContext(), 2131099691));
            principal.setText(principalSpanBuilder.getText());
            TextView interest = (TextView) principalInfoLayout.findViewById(2131296632);
            SpanBuilder interestSpanBuilder = new SpanBuilder();
            String interestStr = NumberFormatter.formatDefault(redeemItemEntity.interest);
            SpanBuilder.SpanStyle interestSpanStyle = new SpanBuilder.SpanStyle();
            interestSpanStyle.setSize(view.getResources().getDimensionPixelSize(2131165483));
            interestSpanBuilder.appendStyled(interestStr, interestSpanStyle);
            interestSpanBuilder.appendColored("元", ContextCompat.getColor(view.getContext(), 2131099691));
            interest.setText(interestSpanBuilder.getText());
            // Two views of the dialog layout are hidden so that only the title, principal and
            // interest lines remain.
            principalInfoLayout.findViewById(2131297823).setVisibility(View.GONE);
            principalInfoLayout.findViewById(2131297867).setVisibility(View.GONE);
        });
        // A row tap opens the detail screen with the application id under the "id" key.
        convertView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), ActivityLianShengRedeemDetail.class);
            intent.putExtra("id", redeemItemEntity.id);
            view.getContext().startActivity(intent);
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(2131296650)
        public TextView moneyTextView1;
        @BindView(2131297827)
        public TextView mTextTimeStart;
        @BindView(2131297824)
        public TextView mTextTimeEnd;
        @BindView(2131296648)
        public TextView itemKindHintTv;
        @BindView(2131296647)
        public TextView itemKindTv;
        @BindView(2131296646)
        public TextView tvDestinationHint;
        @BindView(2131296645)
        public TextView tvDestination;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Both times are rendered to minute precision with the given pattern.
         */
        public void bindData(Context context, SearchRedeemAppliesResponse.RedeemView redeemItemEntity, int position) {
            mTextTimeStart.setText(DateUtils.formatDateTime(redeemItemEntity.createdAt, "yyyy-MM-dd HH:mm"));
            mTextTimeEnd.setText(DateUtils.formatDateTime(redeemItemEntity.completedAt, "yyyy-MM-dd HH:mm"));
            moneyTextView1.setText(NumberFormatter.formatTwoDecimalsAlt(redeemItemEntity.amount) + "元");
            // Quit types 4, 3 and 1 each show the kind and destination views with their own
            // labels; any other value, such as 0 or 2, hides all four. Each branch sets visibility
            // explicitly, so a recycled row does not keep labels from a previous record.
            if (redeemItemEntity.redeemQuitType == 4) {
                itemKindHintTv.setVisibility(View.VISIBLE);
                itemKindTv.setVisibility(View.VISIBLE);
                itemKindTv.setText("使用利息转让权转出");
                tvDestinationHint.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvDestination.setText("可转出利息");
            } else if (redeemItemEntity.redeemQuitType == 3) {
                itemKindHintTv.setVisibility(View.VISIBLE);
                itemKindTv.setVisibility(View.VISIBLE);
                itemKindTv.setText("转投转出");
                tvDestinationHint.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvDestination.setText("所选转投产品");
            } else if(redeemItemEntity.redeemQuitType == 1) {
                itemKindHintTv.setVisibility(View.VISIBLE);
                itemKindTv.setVisibility(View.VISIBLE);
                itemKindTv.setText("债权转让转出");
                tvDestinationHint.setVisibility(View.VISIBLE);
                tvDestination.setVisibility(View.VISIBLE);
                tvDestination.setText("账户余额");

            } else {
                itemKindHintTv.setVisibility(View.GONE);
                itemKindTv.setVisibility(View.GONE);
                tvDestinationHint.setVisibility(View.GONE);
                tvDestination.setVisibility(View.GONE);
            }

        }
    }
}
