/*
 * Fills a list with one row per investment record and routes taps on that row to two other
 * screens. getView reuses a row's view through the ViewHolder stored as its tag, then
 * ViewHolder.bindData writes amounts, rate, lock period and visibility flags from the record. The
 * holdPrincipal value drives both parts: at zero or below, bindData hides the loan-list row, arrow
 * and spacer, and the content click handler returns without opening the details screen.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.mine.ActivityLianShengRecastLoanDetails;
import com.bratarel.licai.ui.mine.ActivityLoanList;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;

public class AdapterLianShengRecastLoanRecord extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row is inflated, bound and given its holder as the tag only once; recycled rows
        // reuse both, so every convertView passed back here must carry this ViewHolder type as its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493082, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment = getItem(position);
        viewHolder.bindData(parent.getContext(), projectInvestment, position);

        // Listeners are set on every call, not only on inflate, because a recycled row now shows a
        // different record and each lambda captures this call's projectInvestment; keeping the old
        // listener would open the previously shown record.
        viewHolder.rlContent1.setOnClickListener(view -> {
            if (projectInvestment.holdPrincipal <= 0) {//当前本金为0返回
                return;
            }
            Intent intent = new Intent(view.getContext(), ActivityLianShengRecastLoanDetails.class);
            // The details screen receives the record id under this key.
            intent.putExtra("extra_key_investment_id", projectInvestment.id);
            view.getContext().startActivity(intent);
        });

        // Passes the same id plus quitType 1 to the loan list screen; bindData hides this row when
        // holdPrincipal is zero or below, so the tap is only reachable for records with principal.
        viewHolder.rlLoans.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), ActivityLoanList.class);
            intent.putExtra("id", projectInvestment.id);
            intent.putExtra("quitType", 1);
            view.getContext().startActivity(intent);
        });
        return convertView;
    }

    public static class ViewHolder {

        @BindView(2131297411)
        public TextView tvPrincipal;
        @BindView(2131297510)
        public TextView tvTransferPrincipal;
        @BindView(2131297495)
        public TextView tvTotalInterest;
        @BindView(2131297509)
        public TextView tvTransferInterest;
        @BindView(2131297370)
        public TextView tvInterestBalance;
        @BindView(2131297418)
        public TextView tvProjectName;
        @BindView(2131297389)
        public TextView tvLockPeriod;
        @BindView(2131297501)
        public TextView tvTotalRate;
        @BindView(2131297036)
        public RelativeLayout rlContent1;
        @BindView(2131297049)
        public RelativeLayout rlLoans;
        @BindView(2131297371)
        public TextView tvInterestBalanceDesc;
        @BindView(2131296767)
        public LinearLayout llContent;
        @BindView(2131296694)
        public ImageView ivTopArrow;
        @BindView(2131297171)
        public View spLoans;
        @BindView(2131297513)
        public TextView tvUnReceivedInterest;
        @BindView(2131297514)
        public TextView tvUsableInterest;
        @BindView(2131297347)
        public TextView tvFee;
        @BindView(2131297512)
        public TextView tvTransferringInterest;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A null entity returns at once and changes nothing. Otherwise every visibility below is
         * set on both branches, so a recycled row never keeps the state of the record it showed
         * before.
         */
        public void bindData(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment entity, int position) {
            if (entity == null) {
                return;
            }
            tvPrincipal.setText(NumberFormatter.formatTwoDecimalsAlt(entity.holdPrincipal) + "元");
            tvTransferPrincipal.setText(NumberFormatter.formatTwoDecimalsAlt(entity.unLockedPrincipal) + "元");
            tvTotalInterest.setText(NumberFormatter.formatTwoDecimalsAlt(entity.interest) + "元");
            tvTransferInterest.setText(NumberFormatter.formatTwoDecimalsAlt(entity.redeemdInterest) + "元");
            tvInterestBalance.setText(NumberFormatter.formatTwoDecimalsAlt(entity.holdInterest) + "元");
            tvProjectName.setText(entity.projectName);
            // %d needs lockPeriod to be an integral type; for example 30 becomes "30天".
            tvLockPeriod.setText(String.format("%d天", entity.lockPeriod));
            tvTotalRate.setText(NumberFormatter.formatOptionalDecimals(entity.actualInterestRate) + "%");
            // Shows the description only when interest left after subtracting redeemed and held
            // interest exceeds a tiny tolerance that absorbs floating-point noise: interest 10.00,
            // redeemd 4.00, hold 6.00 gives 0 and hides it; hold 5.50 gives 0.50 and shows it. A
            // negative difference also hides it.
            if (entity.interest - entity.redeemdInterest - entity.holdInterest < 0.0000001) {
                tvInterestBalanceDesc.setVisibility(View.GONE);
            } else {
                tvInterestBalanceDesc.setVisibility(View.VISIBLE);
            }
            tvUnReceivedInterest.setText(NumberFormatter.formatDefault(entity.accoutedInterest) + "元");
            tvUsableInterest.setText(NumberFormatter.formatDefault(entity.canTransferInterest) + "元");
            tvFee.setText(NumberFormatter.formatDefault(entity.fee) + "元");
            // Transferring interest is inserted into a string resource and shown only when
            // positive; zero or a negative value hides the line.
            if (entity.repayingInterest > 0) {
                tvTransferringInterest.setVisibility(View.VISIBLE);
                tvTransferringInterest.setText(context.getString(2131755176, NumberFormatter.formatDefault(entity.repayingInterest)));
            } else {
                tvTransferringInterest.setVisibility(View.GONE);
            }
            if (entity.holdPrincipal <= 0) {
                ivTopArrow.setVisibility(View.GONE);
                rlLoans.setVisibility(View.GONE);
                spLoans.setVisibility(View.GONE);
            } else {
                ivTopArrow.setVisibility(View.VISIBLE);
                rlLoans.setVisibility(View.VISIBLE);
                spLoans.setVisibility(View.VISIBLE);
            }
        }
    }
}
