/*
 * Lists investment repayment phases in a return calendar and opens a detail screen for the tapped
 * phase. The adapter holds a repayment status and a showState flag given at construction. getView
 * passes both into bindPhase for every row: the status chooses between received and pending
 * labels, and the flag decides whether any state badge appears. bindPhase switches the row between
 * installment and non-installment forms by repayment type, fills amounts and dates, and makes at
 * most one of three state views visible.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetail;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.Locale;

public class AdapterReturnCalendar extends ObjectListAdapter<ReturnCalendarListResponse.ProjectInvestmentPhaseView> {
    /**
     * Compared with the literal "Repaid" in bindPhase and also sent on to the detail screen. Any
     * other value, null included, gets the pending (待收) labels.
     */
    public String repaymentStatus;
    /**
     * When false, all three state views are hidden whatever each phase's status is.
     */
    public boolean showState;

    public AdapterReturnCalendar(String repaymentStatus, boolean showState) {
        this.repaymentStatus = repaymentStatus;
        this.showState = showState;
    }

    static class ViewHolder {
        @BindView(R.id.ll_item)
        public LinearLayout llItem;
        @BindView(R.id.tv_amount)
        public TextView tvAmount;
        @BindView(R.id.tv_state_normal)
        public TextView tvStateNormal;
        @BindView(R.id.tv_state_dealing)
        public TextView tvStateDealing;
        @BindView(R.id.tv_state_expired)
        public TextView tvStateExpired;
        @BindView(R.id.tv_principal)
        public TextView tvPrincipal;
        @BindView(R.id.tv_interest)
        public TextView tvInterest;
        @BindView(R.id.tv_invest_at)
        public TextView tvInvestAt;
        @BindView(R.id.tv_amount_hint)
        public TextView tvAmountHint;
        @BindView(R.id.tv_principal_hint)
        public TextView tvPrincipalHint;
        @BindView(R.id.tv_interest_hint)
        public TextView tvInterestHint;
        @BindView(R.id.ll_installments)
        public LinearLayout llInstallments;
        @BindView(R.id.tv_current_installment)
        public TextView tvCurrentInstallment;
        @BindView(R.id.tv_total_installments)
        public TextView tvTotalInstallments;
        @BindView(R.id.v_without_installment)
        public View vWithoutInstallment;
        @BindView(R.id.v_with_installment)
        public View vWithInstallment;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // Only the amount view gets the cached default typeface.
            Typeface typeface = TypefaceCache.getDefaultTypeface(v.getContext());
            tvAmount.setTypeface(typeface);
        }

        public void bindPhase(
                Context context,
                ReturnCalendarListResponse.ProjectInvestmentPhaseView phase,
                int pos,
                String repaymentStatus,
                boolean showState
        ) {
            // A null phase returns before any view is touched, so the row keeps whatever the
            // previous bind set.
            if (phase == null) {
                return;
            }

            // Repayment types 1 and 3 show the installment counter and per-period (本期) hint texts.
            // Every other type hides the counter and uses the plain hints.
            if (phase.repaymentType == 1 || phase.repaymentType == 3) {
                llInstallments.setVisibility(View.VISIBLE);
                vWithInstallment.setVisibility(View.VISIBLE);
                vWithoutInstallment.setVisibility(View.GONE);

                // A total of 12 phases shows as "12期", and the current phase number goes into its
                // own view.
                tvTotalInstallments.setText(phase.phaseNumber + "期");
                tvCurrentInstallment.setText(String.valueOf(phase.currentNumber));
                // Calling equals on the literal means a null repaymentStatus does not throw and
                // simply falls to the pending branch.
                if (String.valueOf("Repaid").equals(repaymentStatus)) {
                    tvAmountHint.setText("本期已收金额");
                    tvPrincipalHint.setText("本期已收本金");
                    tvInterestHint.setText("本期已收利息");
                } else {
                    tvAmountHint.setText("本期待收金额");
                    tvPrincipalHint.setText("本期待收本金");
                    tvInterestHint.setText("本期待收利息");
                }
            } else {
                llInstallments.setVisibility(View.GONE);
                vWithInstallment.setVisibility(View.GONE);
                vWithoutInstallment.setVisibility(View.VISIBLE);

                if (String.valueOf("Repaid").equals(repaymentStatus)) {
                    tvAmountHint.setText("已收金额");
                    tvPrincipalHint.setText("已收本金");
                    tvInterestHint.setText("已收利息");
                } else {
                    tvAmountHint.setText("待收金额");
                    tvPrincipalHint.setText("待收本金");
                    tvInterestHint.setText("待收利息");
                }
            }

            tvAmount.setText(NumberFormatter.formatDefault(phase.amount));
            tvPrincipal.setText(NumberFormatter.formatDefault(phase.principal));
            tvInterest.setText(NumberFormatter.formatDefault(phase.interest));
            // The investment time keeps hours and minutes, while the due date below shows only
            // month and day.
            tvInvestAt.setText(DateUtils.formatDateTime(phase.investAt, "yyyy-MM-dd HH:mm"));
            if (showState) {
                // The checks run in order: first the normal status, then the exact strings
                // "Processing" and "OverDue". Any other status hides all three views, so at most
                // one state view is ever visible.
                if (ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(phase.status)) {
                    final String due = DateUtils.formatDateTime(phase.dueDate, "MM月dd日");
                    // The due date, in month-day form, follows 预计, and the line break moves 退至余额
                    // to a second line.
                    final String summary = String.format(Locale.getDefault(), "预计%s\n退至余额", due);
                    tvStateNormal.setText(summary);
                    tvStateNormal.setVisibility(View.VISIBLE);
                    tvStateDealing.setVisibility(View.GONE);
                    tvStateExpired.setVisibility(View.GONE);
                } else if (String.valueOf("Processing").equals(phase.status)) {
                    tvStateNormal.setVisibility(View.GONE);
                    tvStateDealing.setVisibility(View.VISIBLE);
                    tvStateExpired.setVisibility(View.GONE);
                } else if (String.valueOf("OverDue").equals(phase.status)) {
                    tvStateNormal.setVisibility(View.GONE);
                    tvStateDealing.setVisibility(View.GONE);
                    tvStateExpired.setVisibility(View.VISIBLE);
                } else {
                    tvStateNormal.setVisibility(View.GONE);
                    tvStateDealing.setVisibility(View.GONE);
                    tvStateExpired.setVisibility(View.GONE);
                }
            } else {
                tvStateNormal.setVisibility(View.GONE);
                tvStateDealing.setVisibility(View.GONE);
                tvStateExpired.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_calendar, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ReturnCalendarListResponse.ProjectInvestmentPhaseView phase =
                getItem(pos);
        // The adapter's fields are read at each bind, so changing repaymentStatus or showState
        // affects only rows drawn afterwards.
        vh.bindPhase(parent.getContext(), phase, pos, repaymentStatus, showState);

        // The listener goes on the inner llItem rather than the whole row, and each bind replaces
        // it, so a recycled row opens the phase it now shows.
        vh.llItem.setOnClickListener((v) -> {
            Intent i = new Intent(v.getContext(), ActivityReturnCalendarDetail.class);
            // The detail screen must read these exact key strings: phase id, project investment
            // id, the adapter's repayment status and the phase's repayment type.
            i.putExtra("extra_key_investment_id", phase.id);
            i.putExtra("extra_key_project_investment_id", phase.projectInvestmentId);
            i.putExtra("extra_key_repayment_status", repaymentStatus);
            i.putExtra("extra_key_repayment_type", phase.repaymentType);
            v.getContext().startActivity(i);
        });

        return convertView;
    }
}
