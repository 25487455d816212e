/*
 * Shows one daily earning per list row: the member bonus, held principal, total rate, a combined
 * super rate and an invite rate. getView reuses a recycled row when one is passed in and fetches
 * its holder from the view tag; otherwise it inflates the layout and stores a new holder there.
 * Either way bindAidBonus then writes every text, so no value from a previous item survives.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;

public class AdapterMineDailyAwardAidBonus extends ObjectListAdapter<GetDailyEarningsResponse.DailyEarning> {

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_mine_daily_award_aid_bonus, null);
            holder = new ViewHolder(view);
            // The tag keeps the holder with the row so later reuses skip the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GetDailyEarningsResponse.DailyEarning item = getItem(position);
        holder.bindAidBonus(parent.getContext(), item, position);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text_adapter_aid_bonus_award)
        public TextView mTextAidBonusAward;
        @BindView(R.id.text_adapter_mine_daily_award_aid_bonus_ptcpn)
        public TextView mTextPrincipal;
        @BindView(R.id.text_adapter_mine_daily_award_aid_bonus_rate)
        public TextView mTextRate;

        @BindView(R.id.tvSuperRate)
        public TextView tvSuperRate;

        @BindView(R.id.tvInviteRate)
        public TextView tvInviteRate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindAidBonus(Context context, GetDailyEarningsResponse.DailyEarning item, int position) {
            mTextAidBonusAward.setText(NumberFormatter.formatDefault(item.memberBonus));
            mTextPrincipal.setText(NumberFormatter.formatDefault(item.holdPrincipal));
            // Each rate gets a % suffix; the total rate uses the max-two-decimals formatter while
            // the two rates below use formatTwoDecimalsAlt.
            mTextRate.setText(NumberFormatter.formatMaxTwoDecimals(item.totalInterestAwardReate) + "%");
            // Sum of the two award rates, e.g. 1.5 and 0.5 give 2.0, which is then formatted and
            // suffixed with %.
            double superRate = item.interestAwardReate + item.interestAwardHelpRate;
            tvSuperRate.setText(NumberFormatter.formatTwoDecimalsAlt(superRate) + "%");
            tvInviteRate.setText(NumberFormatter.formatTwoDecimalsAlt(item.inviteInterestRate) + "%");
        }
    }

}
