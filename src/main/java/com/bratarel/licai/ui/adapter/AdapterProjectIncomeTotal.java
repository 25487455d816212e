/*
 * Renders a list of earning records as rows showing the date, amount and interest, plus up to four
 * optional bonus lines, and opens a detail screen when a row is tapped. getView reuses a recycled
 * row when one is passed in, recovering its holder from the view tag. Otherwise it inflates a new
 * row whose holder binds its views through ButterKnife. Every call rebinds all texts and
 * visibilities, so nothing from an earlier item survives reuse. The click listener is replaced on
 * each call so it captures the item at the current position.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncomeDetail;

import app.adapter.ObjectListAdapter;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.NumberFormatter;

public class AdapterProjectIncomeTotal extends ObjectListAdapter<GetEarningListResponse.EarningView> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), 2131493066, null);
            viewHolder = new ViewHolder(convertView);
            // The else branch depends on this tag: every recycled row must have passed through
            // this path once so its holder can be read back.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GetEarningListResponse.EarningView item = getItem(position);
        viewHolder.bind(parent.getContext(), item, position);

        // Reassigned on every call because convertView may previously have shown another item. The
        // lambda captures this call's item, so a tap opens the row currently on screen.
        convertView.setOnClickListener(v -> {
            // When ClickThrottle.isThrottled reports true, the tap is dropped and no screen is
            // started.
            if (ClickThrottle.isThrottled()) {
                return;
            }
            Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncomeDetail.class);
            // The detail screen receives the record's creation time, its project id and a fixed
            // title suffix as extras.
            intent.putExtra("date",item.createdAt);
            intent.putExtra("projectId",item.projectId);
            intent.putExtra("titleAppend","利息明细");
            v.getContext().startActivity(intent);
        });

        return convertView;
    }

    /**
     * Holds the row's views. They are filled once by ButterKnife.bind in the constructor and then
     * rewritten by bind for each item shown.
     */
    static class ViewHolder {

        @BindView(R.id.time_text_view)
        public TextView timeTextView;

        @BindView(R.id.total_money_text_view)
        public TextView totalMoneyTextView;

        @BindView(R.id.invest_text_view)
        public TextView investTextView;

        @BindView(R.id.invest_award_text_view)
        public TextView investAwardTextView;

        @BindView(R.id.ll_aid_bonus)
        public LinearLayout llAidBonus;

        @BindView(R.id.layout_recast)
        public LinearLayout mLayoutRecast;

        @BindView(R.id.text_recast)
        public TextView mTextRecast;

        @BindView(R.id.layout_transfer)
        public LinearLayout mLayoutTransfer;

        @BindView(R.id.text_transfer)
        public TextView mTextTransfer;

        @BindView(R.id.red_linear)
        public LinearLayout redPaperLinear;
        @BindView(R.id.red_tv)
        public TextView redPaperTv;

        public ViewHolder(View view) {
            // ButterKnife.bind finds the binding class named after this class plus _ViewBinding
            // and runs its constructor, which assigns every annotated field.
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, GetEarningListResponse.EarningView item, int position) {
            timeTextView.setText(DateUtils.formatDateTimeToDate(item.createdAt));
            totalMoneyTextView.setText(NumberFormatter.formatTwoDecimalsAlt(item.amount));
            investTextView.setText(NumberFormatter.formatTwoDecimalsAlt(item.interest));
            // Only a strictly positive award shows its line. For example, interestAwardAmount 0
            // hides the line and leaves its old text untouched, which is invisible because the
            // line is GONE.
            if (item.interestAwardAmount > 0) {
                llAidBonus.setVisibility(View.VISIBLE);
                investAwardTextView.setText(NumberFormatter.formatTwoDecimalsAlt(item.interestAwardAmount));
            } else {
                llAidBonus.setVisibility(View.GONE);
            }

            // Unlike the aid bonus line, the recast, transfer and coupon texts are written even
            // when their lines are hidden; visibility alone decides whether they appear. Recast
            // uses a different formatter from transfer and coupon.
            mLayoutRecast.setVisibility(item.continueInvestAwardInterest > 0 ? View.VISIBLE : View.GONE);
            mTextRecast.setText(NumberFormatter.formatMaxTwoDecimals(item.continueInvestAwardInterest));

            mLayoutTransfer.setVisibility(item.convertInterest > 0 ? View.VISIBLE : View.GONE);
            mTextTransfer.setText(NumberFormatter.formatDefault(item.convertInterest));
            // 红包
            redPaperLinear.setVisibility(item.couponAmount > 0 ? View.VISIBLE : View.GONE);
            redPaperTv.setText(NumberFormatter.formatDefault(item.couponAmount));
        }
    }
}
