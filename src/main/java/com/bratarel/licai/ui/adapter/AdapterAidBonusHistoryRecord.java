/*
 * Renders one row per daily earning. getView inflates item_aid_bonus_history_record only when no
 * row is offered for reuse, keeps the ViewHolder in the row's tag, and passes the item at that
 * position to ViewHolder.bindEarning. The holder fills in the date, the yesterday marker, the
 * bonus with a 元 suffix, the principal and three rate texts from the item's fields.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;
import app.util.DateUtils;

public class AdapterAidBonusHistoryRecord extends ObjectListAdapter<GetDailyEarningsResponse.DailyEarning> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new row and holder are
        // created. Otherwise the holder stored in the tag is reused, which skips the view lookups.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_aid_bonus_history_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetDailyEarningsResponse.DailyEarning item = getItem(position);
        viewHolder.bindEarning(parent.getContext(), item, position);

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_time)
        public TextView mTextTime;

        @BindView(R.id.tv_yesterday)
        public TextView mTextYesterday;

        @BindView(R.id.tv_aid_money)
        public TextView mTextMoney;

        @BindView(R.id.tv_hold_principal)
        public TextView mTextPrincipal; // 投资本金

        @BindView(R.id.tv_total_rate)
        public TextView mTextRate; // 总利率

        @BindView(R.id.tv_jiabao_rate)
        public TextView tvSuperRate;

        @BindView(R.id.tv_friend_rate)
        public TextView tvInviteRate;

        public ViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }

        public void bindEarning(Context context, GetDailyEarningsResponse.DailyEarning item, int position) {
            // A null item returns without touching the views, so a reused row keeps the texts from
            // its previous item.
            if (item == null) {
                return;
            }

            mTextTime.setText(DateUtils.formatDateTime(item.createdAt, "yyyy-MM-dd"));

            mTextYesterday.setVisibility(item.isYesterday == true ? View.VISIBLE : View.GONE);

            mTextMoney.setText(NumberFormatter.formatTwoDecimalsAlt(item.memberBonus) + "元");
            mTextPrincipal.setText(NumberFormatter.formatTwoDecimalsAlt(item.holdPrincipal));

            // A total rate of zero or below shows -- instead of a number. For example, 0 gives --
            // and 4.5 gives the formatted 4.5 followed by %.
            if (item.totalInterestAwardReate <= 0) {
                mTextRate.setText("--");
            } else {
                mTextRate.setText(NumberFormatter.formatTwoDecimalsAlt(item.totalInterestAwardReate) + "%");
            }

            // The super rate is the sum of the two award rates; for example, 1.0 + 0.5 = 1.5,
            // shown with %. Unlike the total rate it has no -- case, so a sum of zero is shown as
            // a number.
            double jiabaoRate = item.interestAwardReate + item.interestAwardHelpRate;
            tvSuperRate.setText(NumberFormatter.formatTwoDecimalsAlt(jiabaoRate) + "%");

            tvInviteRate.setText(NumberFormatter.formatTwoDecimalsAlt(item.inviteInterestRate) + "%");
        }
    }

}
