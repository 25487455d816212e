/*
 * Shows a user's fixed-income investments with unreceived interest as list rows. getView inflates
 * a row or reuses a recycled one, keeping its ViewHolder in the view tag. It calls bindData to
 * fill texts and switch optional rows on or off, then attaches three click handlers: a hint
 * dialog, an interest-breakdown dialog and a header tap that opens a detail screen. repaymentType
 * 1 or 3 counts as installment both in bindData and in the header handler, so both checks must
 * change together. Handlers are reattached on every getView so that they capture the current item
 * rather than the one a recycled row first showed.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningWithInstallmentsDetails;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;

import app.adapter.ObjectListAdapter;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

/**
 * 我的理财-固定收益：未收利息
 */
public class AdapterMineFixedUnreceivedInterest extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {

    /**
     * Builds or recycles the row for position i, binds the item at that position, and wires
     * handlers that close over that item.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it, build the holder (which binds its views)
        // and store the holder as the tag so later reuse can skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_mine_fixed_unreceived_interest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder created for it, so the cast relies on
            // every row of this adapter having been created by the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click lambdas below capture this position's item; a recycled row
        // gets fresh lambdas on the next call.
        final MyProjectInvestmentRecordsResponse.ProjectInvestment item = getItem(i);
        holder.bindData(parent.getContext(), item, i);
        // Opens an explanation dialog with a cancel button and a "我知道了" confirm button; its term
        // link opens the usage terms through Navigator.
        holder.mTextUnreceivedInterestHint.setOnClickListener(v -> {
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View view = DialogManager.getInstance().showWithOptions(v.getContext(), R.layout.popup_account_total_unreceived_interest_hint, options);
            view.findViewById(R.id.text_considered_term).setOnClickListener(v1 -> Navigator.openUseTerm(v1.getContext()));
        });
        // Opens the breakdown dialog: project interest is always filled, and each of three extra
        // rows is shown only when its amount is above zero. For example, with
        // continueInvestAwardInterest 0, convertInterest 1.5 and bonus 0, only the transfer row is
        // visible.
        holder.mTextUnreceivedInterestDetail.setOnClickListener(v -> {
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View view = DialogManager.getInstance().showWithOptions(v.getContext(), R.layout.popup_account_total_unreceived_interest_detail, options);
            TextView textProjectIncome = (TextView) view.findViewById(R.id.text_project_income);
            // Each amount is built the same way: the formatted number in the default size followed
            // by "元" in the small text size.
            SpanBuilder builder = new SpanBuilder();
            builder.appendText(NumberFormatter.formatDefault(item.projectInterest));
            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
            style.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            builder.appendStyled("元", style);
            textProjectIncome.setText(builder.getText());
            if (item.continueInvestAwardInterest > 0) {
                view.findViewById(R.id.row_recast).setVisibility(View.VISIBLE);
                TextView textRecast = (TextView) view.findViewById(R.id.item_mine_project_daily_interest_text_recast);
                SpanBuilder builder2 = new SpanBuilder();
                builder2.appendText(NumberFormatter.formatDefault(item.continueInvestAwardInterest));
                SpanBuilder.SpanStyle style2 = new SpanBuilder.SpanStyle();
                style2.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_small));
                builder2.appendStyled("元", style2);
                textRecast.setText(builder2.getText());
            } else {
                view.findViewById(R.id.row_recast).setVisibility(View.GONE);
            }
            if (item.convertInterest > 0) {
                view.findViewById(R.id.row_transfer).setVisibility(View.VISIBLE);
                TextView textTransfer = (TextView) view.findViewById(R.id.item_mine_project_daily_interest_text_transfer);
                SpanBuilder builder3 = new SpanBuilder();
                builder3.appendText(NumberFormatter.formatDefault(item.convertInterest));
                SpanBuilder.SpanStyle style3 = new SpanBuilder.SpanStyle();
                style3.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_small));
                builder3.appendStyled("元", style3);
                textTransfer.setText(builder3.getText());
            } else {
                view.findViewById(R.id.row_transfer).setVisibility(View.GONE);
            }
            if (item.bonus > 0) {
                view.findViewById(R.id.row_reward).setVisibility(View.VISIBLE);
                TextView textReward = (TextView) view.findViewById(R.id.text_reward);
                SpanBuilder builder5 = new SpanBuilder();
                builder5.appendText(NumberFormatter.formatDefault(item.bonus));
                SpanBuilder.SpanStyle style5 = new SpanBuilder.SpanStyle();
                style5.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_small));
                builder5.appendStyled("元", style5);
                textReward.setText(builder5.getText());
            } else {
                view.findViewById(R.id.row_reward).setVisibility(View.GONE);
            }
            // The two layout_unknow views are made visible only when all three extras are zero or
            // below; this handler never sets them to GONE.
            if (item.continueInvestAwardInterest <= 0 && item.convertInterest <= 0 && item.bonus <= 0) {

                view.findViewById(R.id.layout_unknow).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_unknow_desc).setVisibility(View.VISIBLE);
            }
        });
        // Tapping the header opens the installment details screen for repaymentType 1 or 3 and the
        // non-installment screen otherwise, passing the item id as "id" in both cases.
        holder.rlHeader.setOnClickListener(v -> {

            if (item.repaymentType == 3 || item.repaymentType == 1) {
                Intent intent1 = new Intent(holder.rlHeader.getContext(), ActivityLianShengFixedLoaningWithInstallmentsDetails.class);//分期
                intent1.putExtra("id", item.id);
                holder.rlHeader.getContext().startActivity(intent1);

            } else {
                Intent intent = new Intent(holder.rlHeader.getContext(), ActivityLianShengFixedLoaningDetails.class);//非分期
                intent.putExtra("id", item.id);
                holder.rlHeader.getContext().startActivity(intent);
            }
        });
        // The same view is handed back so that the list can recycle it together with its tagged
        // holder.
        return convertView;
    }


    /**
     * Holds a row's views. Fields are public and not private because the generated binding assigns
     * them directly.
     */
    static class ViewHolder {
        @BindView(R.id.rl_header)
        public RelativeLayout rlHeader;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_principal)
        public TextView mTextPrincipal;

        @BindView(R.id.tv_principal_hint)
        public TextView tvPrincipalHint;

        @BindView(R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest)
        public TextView mTextUnreceivedInterest;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest_hint)
        // 待收利息
        public TextView mTextUnreceivedInterestHint;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_unreceived_interest_detail)
        public TextView mTextUnreceivedInterestDetail;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_quit_type)
        public TextView mTextQuitType;
        @BindView(R.id.tv_quit_type_hint)
        public TextView tvQuitTypeHint;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_rate)
        public TextView mTextRate;

        @BindView(R.id.item_mine_fixed_unreceived_interest_text_loan_date)
        public TextView mTextLoanDate;
        @BindView(R.id.tvTotalInstallmentsHint)
        public TextView tvTotalInstallmentsHint;
        @BindView(R.id.tvTotalInstallments)
        public TextView tvTotalInstallments;
        @BindView(R.id.tvPrincipalHint2)
        public TextView tvPrincipalHint2;
        @BindView(R.id.tvPrincipal2)
        public TextView tvPrincipal2;
        @BindView(R.id.tvInstallmentCheck)
        public TextView tvInstallmentCheck;
        @BindView(R.id.tvConvertRateHint)
        public TextView tvConvertRateHint;
        @BindView(R.id.tvConvertRate)
        public TextView tvConvertRate;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_recast_type_hint)
        public TextView mTextRecastTypeHint;
        @BindView(R.id.item_mine_fixed_unreceived_interest_text_recast_type_desc)
        public TextView mTextRecastTypeDesc;
        @BindView(R.id.tvActualRate)
        public TextView tvActualRate;
        @BindView(R.id.tvRecastRate)
        public TextView tvRecastRate;
        @BindView(R.id.tvRecastRateHint)
        public TextView tvRecastRateHint;
        @BindView(R.id.tvRewardRateHint)
        public TextView tvRewardRateHint;
        @BindView(R.id.tvRewardRate)
        public TextView tvRewardRate;


        /**
         * Fills every annotated field through the generated binding; a layout lacking any of these
         * ids makes this throw.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Sets every text and visibility on each call, with both branches of each condition
         * covered, so a recycled row never keeps state from the item it showed before.
         */
        public void bindData(final Context context, final MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment, int i) {
            // Amounts are formatted and then get "元" appended as plain text, unlike the dialog,
            // where the unit is given a smaller size.
            mTextPrincipal.setText(NumberFormatter.formatDefault(projectInvestment.exceptedPrincipal) + "元");
            mTextUnreceivedInterest.setText(NumberFormatter.formatDefault(projectInvestment.exceptedInterest) + "元");
            // The row title is the project name with the repayment type's description appended.
            mTextProjectName.setText(projectInvestment.projectName + RepaymentTypeLookup.describe(projectInvestment.repaymentType));
            // A default that both branches of the repaymentType test below overwrite.
            mTextQuitType.setText("到期一次性退出");
            tvActualRate.setText(NumberFormatter.formatMaxTwoDecimals(projectInvestment.actualInterestRate) + "%");
            mTextRate.setText(NumberFormatter.formatMaxTwoDecimals(projectInvestment.interestRate) + "%");
            // Each optional rate shows its hint and value together only when the rate is above
            // zero; a rate of 0 hides both so that no empty label remains.
            if (projectInvestment.convertInterestRate > 0) {
                tvConvertRateHint.setVisibility(View.VISIBLE);
                tvConvertRate.setVisibility(View.VISIBLE);
                tvConvertRate.setText(NumberFormatter.formatMaxTwoDecimals(projectInvestment.convertInterestRate) + "%");
            } else {
                tvConvertRateHint.setVisibility(View.GONE);
                tvConvertRate.setVisibility(View.GONE);
            }
            if (projectInvestment.continueInvestAwardInterestRate > 0) {
                tvRecastRateHint.setVisibility(View.VISIBLE);
                tvRecastRate.setVisibility(View.VISIBLE);
                tvRecastRate.setText(NumberFormatter.formatMaxTwoDecimals(projectInvestment.continueInvestAwardInterestRate) + "%");
            } else {
                tvRecastRateHint.setVisibility(View.GONE);
                tvRecastRate.setVisibility(View.GONE);
            }
            if (projectInvestment.bonusRate > 0) {
                tvRewardRateHint.setVisibility(View.VISIBLE);
                tvRewardRate.setVisibility(View.VISIBLE);
                tvRewardRate.setText(NumberFormatter.formatMaxTwoDecimals(projectInvestment.bonusRate) + "%");
            } else {
                tvRewardRateHint.setVisibility(View.GONE);
                tvRewardRate.setVisibility(View.GONE);
            }
            // createdAt is shown down to the minute.
            mTextLoanDate.setText(DateUtils.formatDateTime(projectInvestment.createdAt, "yyyy-MM-dd HH:mm"));
            mTextRecastTypeDesc.setText("不复投");
            // The text that ends up displayed is this description of continueInvestType, because
            // it replaces the literal set just before.
            mTextRecastTypeDesc.setText(MaturityActionLookup.describe(projectInvestment.continueInvestType));
            // Same installment test as the header handler: types 1 and 3 show the period count,
            // the held principal and the return-plan link, and relabel the principal and
            // exit-method rows.
            if (projectInvestment.repaymentType == 3 || projectInvestment.repaymentType == 1) {
                tvTotalInstallmentsHint.setVisibility(View.VISIBLE);
                tvTotalInstallments.setVisibility(View.VISIBLE);
                tvPrincipalHint2.setVisibility(View.VISIBLE);
                tvPrincipal2.setVisibility(View.VISIBLE);
                tvInstallmentCheck.setVisibility(View.VISIBLE);
                // The period count gets the "期" suffix, and holdPrincipal uses the two-decimal
                // formatter rather than the default one.
                tvTotalInstallments.setText(projectInvestment.repaymentPeriod + "期");
                tvPrincipal2.setText(NumberFormatter.formatTwoDecimalsAlt(projectInvestment.holdPrincipal) + "元");
                tvPrincipalHint.setText("待收本金");
                tvQuitTypeHint.setText("还款方式");
                String s = RepaymentTypeLookup.describe(projectInvestment.repaymentType);
                mTextQuitType.setText(s);

                // Opens the return plan for this investment, flagged as a held investment, with
                // the id under "extra_key_investment_id".
                tvInstallmentCheck.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ActivityReturnPlan.class);
                    intent.putExtra("extra_key_is_hold", true);
                    intent.putExtra("extra_key_investment_id", projectInvestment.id);
                    v.getContext().startActivity(intent);
                });

            } else {

                // Hides the installment views and restores the non-installment labels; without
                // this, a row recycled from an installment item would keep its period count and
                // labels.
                tvTotalInstallmentsHint.setVisibility(View.GONE);
                tvTotalInstallments.setVisibility(View.GONE);
                tvPrincipalHint2.setVisibility(View.GONE);
                tvPrincipal2.setVisibility(View.GONE);
                tvInstallmentCheck.setVisibility(View.GONE);
                tvPrincipalHint.setText("出借本金");
                tvQuitTypeHint.setText("退出方式");
                mTextQuitType.setText("到期一次性退出");
            }

        }
    }
}
