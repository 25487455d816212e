/*
 * Shows a user's investment records as list rows, filling each reused row from one
 * ProjectInvestment and wiring up its taps. getView inflates a row or reuses one, and
 * ViewHolder.bind picks between an installment layout and a one-time-exit layout and fills it.
 * getView then attaches dialogs for the interest figures and a header tap that opens a details
 * screen. The adapter passes its agreement text and recast listener into every bind, so changes
 * reach a row only when that row is bound again. When the agreement text is empty, showAgreement
 * fetches it from the network and keeps it on the holder.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningWithInstallmentsDetails;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;

import app.adapter.ObjectListAdapter;
import app.network.ApiClient;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.DateUtils;
import app.adapter.callback.ValueListener;

public class AdapterLianshengFixedLoaningRecord extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {

    /**
     * HTML shown when the user taps a recast hint. When it is null or empty, the tapped holder
     * fetches the text instead.
     */
    public String agreementText;
    /**
     * May stay null. The change icon then ignores taps.
     */
    public ValueListener recastListener;

    public void setAgreementText(String agreementText) {
        this.agreementText = agreementText;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ql_lianshengfixedloaning_record_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The tag is set only where the view is created, so every reused view already carries
            // its holder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured as final by the click listeners below, which read its amounts when tapped and
        // not when bound.
        final MyProjectInvestmentRecordsResponse.ProjectInvestment investment = getItem(i);
        viewHolder.bind(viewGroup.getContext(), investment, i, agreementText, recastListener);

        // Tapping the hint opens a tip dialog whose tv_know_more link opens the terms of use.
        viewHolder.mTextUnreceivedInterestHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialog = DialogManager.getInstance();
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                View dialogView = dialog.showWithOptions(v.getContext(), R.layout.ql_fp_dialog_tip, options);
                dialogView.findViewById(R.id.tv_know_more)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.openUseTerm(v.getContext());
                            }
                        });
            }
        });
        // Tapping the detail text opens a breakdown dialog. It shows the total project interest
        // and, where present, three further amounts.
        viewHolder.mTextUnreceivedInterestDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager dialogManager = DialogManager.getInstance();
                DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
                dialogOptions.setShowCancel(true);
                dialogOptions.setConfirmText("我知道了");
                View dialogView = dialogManager.showWithOptions(v.getContext(), R.layout.ql_fp_dialog_unreceived_interest_detail, dialogOptions);
                TextView totalUnreceivedInterest = (TextView) dialogView.findViewById(R.id.tv_total_unreceived_interest);
                // Each amount is written as its formatted number followed by the unit "元" at the
                // smaller text_size_xs size, so the unit appears smaller than the figure.
                SpanBuilder projectInterest = new SpanBuilder();
                projectInterest.appendText(NumberFormatter.formatDefault(investment.projectInterest));
                SpanBuilder.SpanStyle projectInterestStyle = new SpanBuilder.SpanStyle();
                projectInterestStyle.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_xs));
                projectInterest.appendStyled("元", projectInterestStyle);
                totalUnreceivedInterest.setText(projectInterest.getText());
                // Each of the three optional rows is shown only when its amount is above zero. A
                // zero or negative amount hides the row explicitly.
                if (investment.continueInvestAwardInterest > 0) {
                    dialogView.findViewById(R.id.ll_continue_invest_interest).setVisibility(View.VISIBLE);
                    TextView zengxi = (TextView) dialogView.findViewById(R.id.tv_continue_invest_unreceived_interest);
                    SpanBuilder zengxiAward = new SpanBuilder();
                    zengxiAward.appendText(NumberFormatter.formatDefault(investment.continueInvestAwardInterest));
                    SpanBuilder.SpanStyle zengxiStyle = new SpanBuilder.SpanStyle();
                    zengxiStyle.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_xs));
                    zengxiAward.appendStyled("元", zengxiStyle);
                    zengxi.setText(zengxiAward.getText());
                } else {
                    dialogView.findViewById(R.id.ll_continue_invest_interest).setVisibility(View.GONE);
                }
                if (investment.convertInterest > 0) {
                    dialogView.findViewById(R.id.ll_convert_interest).setVisibility(View.VISIBLE);
                    TextView convertInterest = (TextView) dialogView.findViewById(R.id.tv_total_unreceived_convert_interest);
                    SpanBuilder convertInterestBuilder = new SpanBuilder();
                    convertInterestBuilder.appendText(NumberFormatter.formatDefault(investment.convertInterest));
                    SpanBuilder.SpanStyle convertInterestStyle = new SpanBuilder.SpanStyle();
                    convertInterestStyle.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_xs));
                    convertInterestBuilder.appendStyled("元", convertInterestStyle);
                    convertInterest.setText(convertInterestBuilder.getText());
                } else {
                    dialogView.findViewById(R.id.ll_convert_interest).setVisibility(View.GONE);
                }
                if (investment.bonus > 0) {
                    dialogView.findViewById(R.id.ll_lianshengfixedloaning_hongbao).setVisibility(View.VISIBLE);
                    TextView bonus = (TextView) dialogView.findViewById(R.id.tv_total_unreceived_bonus);
                    SpanBuilder bonusBuilder = new SpanBuilder();
                    bonusBuilder.appendText(NumberFormatter.formatDefault(investment.bonus));
                    SpanBuilder.SpanStyle bonusStyle = new SpanBuilder.SpanStyle();
                    bonusStyle.setSize(v.getResources().getDimensionPixelSize(R.dimen.text_size_xs));
                    bonusBuilder.appendStyled("元", bonusStyle);
                    bonus.setText(bonusBuilder.getText());
                } else {
                    dialogView.findViewById(R.id.ll_lianshengfixedloaning_hongbao).setVisibility(View.GONE);
                }
                // Only when all three extra amounts are zero or less are the two
                // ll_circle_interest rows forced visible. In every other case their visibility is
                // left as the layout sets it.
                if (investment.continueInvestAwardInterest <= 0 && investment.convertInterest <= 0 && investment.bonus <= 0) {
                    dialogView.findViewById(R.id.ll_circle_interest_includion).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.ll_circle_interest).setVisibility(View.VISIBLE);
                }

            }
        });
        // Gives the header listener a final reference to the holder, and the listener takes its
        // Context from that holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same repayment-type test as bind. Types 3 and 1 open the installment
                // details screen, and any other type opens the plain details screen. Both pass the
                // investment id under the key "id".
                if (investment.repaymentType == 3
                        || investment.repaymentType == 1) {
                    Intent intent = new Intent(finalViewHolder.rlHeader.getContext(), ActivityLianShengFixedLoaningWithInstallmentsDetails.class);
                    intent.putExtra("id", investment.id);
                    finalViewHolder.rlHeader.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(finalViewHolder.rlHeader.getContext(), ActivityLianShengFixedLoaningDetails.class);
                    intent.putExtra("id", investment.id);
                    finalViewHolder.rlHeader.getContext().startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public void setRecastListener(ValueListener recastListener) {
        this.recastListener = recastListener;
    }

    /**
     * Holds the views of one row and fills them from a single investment. It also keeps the
     * agreement text that its recast hints show.
     */
    static class ViewHolder {

        @BindView(R.id.rl_header)
        public RelativeLayout rlHeader;
        @BindView(R.id.tv_principal)
        public TextView mTextPrincipal;
        @BindView(R.id.tv_principal_hint)
        public TextView tvPrincipalHint;
        @BindView(R.id.tv_unreceived_interest)
        public TextView mTextUnreceivedInterest;
        @BindView(R.id.tv_unreceived_interest_hint)
        public TextView mTextUnreceivedInterestHint;
        @BindView(R.id.tv_unreceived_interest_detail)
        public TextView mTextUnreceivedInterestDetail;
        @BindView(R.id.tv_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.tv_quit_type)
        public TextView mTextQuitType;
        @BindView(R.id.tv_quit_type_hint)
        public TextView tvQuitTypeHint;
        @BindView(R.id.tv_rate)
        public TextView mTextRate;
        @BindView(R.id.tv_loan_date)
        public TextView mTextLoanDate;
        @BindView(R.id.tv_total_installments_hint)
        public TextView tvTotalInstallmentsHint;
        @BindView(R.id.tv_total_installments)
        public TextView tvTotalInstallments;
        @BindView(R.id.tv_principal_hint2)
        public TextView tvPrincipalHint2;
        @BindView(R.id.tv_principal2)
        public TextView tvPrincipal2;
        @BindView(R.id.tv_installment_check)
        public TextView tvInstallmentCheck;
        @BindView(R.id.tv_source_hint)
        public TextView tvSourceHint;
        @BindView(R.id.tv_source)
        public TextView tvSource;
        @BindView(R.id.tv_recast_type_hint)
        public TextView mTextRecastTypeHint;
        @BindView(R.id.tv_recast_type_desc)
        public TextView mTextRecastTypeDesc;
        @BindView(R.id.rl_change_recast_type)
        public RelativeLayout rlChangeRecastType;
        @BindView(R.id.tv_change_recast_type_hint)
        public TextView tvChangeRecastTypeHint;
        @BindView(R.id.tv_change_recast_type)
        public TextView tvChangeRecastType;
        @BindView(R.id.tv_change_recast_type_time)
        public TextView tvChangeRecastTypeTime;
        @BindView(R.id.iv_change)
        public ImageView ivChange;
        @BindView(R.id.rl_average_recast_type)
        public RelativeLayout rlAverageRecastType;
        @BindView(R.id.tv_average_recast_type_hint)
        public TextView tvAverageRecastTypeHint;
        @BindView(R.id.tv_average_recast_type)
        public TextView tvAverageRecastType;
        @BindView(R.id.tv_recast_detail)
        public TextView tvRecastDetail;
        @BindView(R.id.tv_min_recast_tip)
        public TextView tvMinRecastTip;


        /**
         * Set again on every bind, and also written by showAgreement after a successful fetch.
         * Because of this a fetched text lasts only until the row is bound again.
         */
        public String agreementText;

        /**
         * Fills the annotated fields through the binding class. It throws if the row's layout is
         * missing any of these views.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Each branch sets most of the views it uses to both visible and gone, so a reused row
         * does not keep the previous item's state. The type-3 and type-1 installment layouts
         * differ only in the recast block and the source row.
         */
        public void bind(final Context context, final MyProjectInvestmentRecordsResponse.ProjectInvestment investment, final int position, String agreementText, final ValueListener valueListener) {
            this.agreementText = agreementText;
            mTextPrincipal.setText(NumberFormatter.formatDefault(investment.exceptedPrincipal) + "元");
            mTextUnreceivedInterest.setText(NumberFormatter.formatDefault(investment.exceptedInterest) + "元");
            // The project name is followed directly by the text that RepaymentTypeLookup gives for
            // the repayment type.
            mTextProjectName.setText(investment.projectName + RepaymentTypeLookup.describe(investment.repaymentType));
            // This is only a default. Both branches below set this text again.
            mTextQuitType.setText("到期一次性退出");
            mTextRate.setText(NumberFormatter.formatMaxTwoDecimals(investment.actualInterestRate) + "%");
            mTextLoanDate.setText(DateUtils.formatDateTime(investment.createdAt, "yyyy-MM-dd HH:mm"));

            // repayment types 3 and 1 are paid back in installments
            if (investment.repaymentType == 3
                    || investment.repaymentType == 1) {

                tvTotalInstallmentsHint.setVisibility(View.VISIBLE);
                tvTotalInstallments.setVisibility(View.VISIBLE);
                tvPrincipalHint2.setVisibility(View.VISIBLE);
                tvPrincipal2.setVisibility(View.VISIBLE);
                tvInstallmentCheck.setVisibility(View.VISIBLE);
                // For example, repaymentPeriod 12 is shown as "12期".
                tvTotalInstallments.setText(investment.repaymentPeriod + "期");
                // The held principal uses formatTwoDecimalsAlt, unlike the other amounts, which
                // use formatDefault.
                tvPrincipal2.setText(NumberFormatter.formatTwoDecimalsAlt(investment.holdPrincipal) + "元");
                tvPrincipalHint.setText("待收本金");
                tvQuitTypeHint.setText("还款方式");
                String repaymentTypeDesc = RepaymentTypeLookup.describe(investment.repaymentType);
                mTextQuitType.setText(repaymentTypeDesc);

                // Opens the return plan for this investment with the hold flag set to true.
                tvInstallmentCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ActivityReturnPlan.class);
                        intent.putExtra("extra_key_is_hold", true);
                        intent.putExtra("extra_key_investment_id", investment.id);
                        v.getContext().startActivity(intent);
                    }
                });
                // Installment records never show the change-recast row, so the recast type cannot
                // be changed from this screen.
                rlChangeRecastType.setVisibility(View.GONE);
                // Type 3 shows the average-recast block, and type 1 falls through to the plain
                // recast description below.
                if (investment.repaymentType == 3) {
                    mTextRecastTypeHint.setVisibility(View.GONE);
                    mTextRecastTypeDesc.setVisibility(View.GONE);
                    rlAverageRecastType.setVisibility(View.VISIBLE);
                    tvAverageRecastTypeHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the holder's field when the user taps, not when the row is
                            // bound. This lets a text fetched by an earlier showAgreement call on
                            // this holder be shown without another request.
                            showAgreement(context, ViewHolder.this.agreementText);
                        }
                    });
                    // The maturity-action text is prefixed with "每期".
                    tvAverageRecastType.setText("每期"+MaturityActionLookup.describe(investment.continueInvestType));
                    tvRecastDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delegates to the return-plan listener set just above, so both taps
                            // open the same screen with the same extras.
                            tvInstallmentCheck.callOnClick();
                        }
                    });
                    // The minimum-amount tip appears only when the limit is positive and
                    // continueInvestType equals 1. For example, a limit of 0 hides the tip
                    // whatever the type.
                    if(investment.continueInvestLimitAmount > 0 && 1 == investment.continueInvestType){
                        tvMinRecastTip.setVisibility(View.VISIBLE);
                        tvMinRecastTip.setText(context.getString(R.string.ql_fp_recast_min_hint,
                                NumberFormatter.formatDefault(investment.continueInvestLimitAmount)));
                    }else {
                        tvMinRecastTip.setVisibility(View.GONE);
                    }
                } else {
                    rlAverageRecastType.setVisibility(View.GONE);
                    mTextRecastTypeHint.setVisibility(View.VISIBLE);
                    mTextRecastTypeDesc.setVisibility(View.VISIBLE);
                    mTextRecastTypeDesc.setText(MaturityActionLookup.describe(investment.continueInvestType));
                }
                // For installment records the source row appears only for repayment type 3 with
                // sourceType 3. All other combinations hide it.
                if (investment.repaymentType == 3) {
                    if (investment.sourceType == 3) {
                        tvSourceHint.setVisibility(View.VISIBLE);
                        tvSource.setVisibility(View.VISIBLE);
                        tvSource.setText("系统复投出借");
                    } else {
                        tvSourceHint.setVisibility(View.GONE);
                        tvSource.setVisibility(View.GONE);
                    }
                } else {
                    tvSourceHint.setVisibility(View.GONE);
                    tvSource.setVisibility(View.GONE);
                }
            } else {
                // One-time-exit records hide the installment views. They show the change-recast
                // row in place of both recast blocks.
                tvTotalInstallmentsHint.setVisibility(View.GONE);
                tvTotalInstallments.setVisibility(View.GONE);
                tvPrincipalHint2.setVisibility(View.GONE);
                tvPrincipal2.setVisibility(View.GONE);
                tvInstallmentCheck.setVisibility(View.GONE);
                tvPrincipalHint.setText("出借本金");
                tvQuitTypeHint.setText("退出方式");
                mTextQuitType.setText("到期一次性退出");
                rlChangeRecastType.setVisibility(View.VISIBLE);
                mTextRecastTypeHint.setVisibility(View.GONE);
                mTextRecastTypeDesc.setVisibility(View.GONE);
                rlAverageRecastType.setVisibility(View.GONE);
                tvChangeRecastTypeHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgreement(context, ViewHolder.this.agreementText);
                    }
                });
                tvChangeRecastType.setText(MaturityActionLookup.describe(investment.continueInvestType));
                // The deadline and the change icon appear only when continueInvestEnabled is true.
                // Otherwise both are hidden and the type cannot be changed from this row.
                if (investment.continueInvestEnabled) {
                    tvChangeRecastTypeTime.setVisibility(View.VISIBLE);
                    ivChange.setVisibility(View.VISIBLE);
                    // The revisableBefore date is formatted as yyyy-MM-dd and placed inside the
                    // fixed parenthesised template.
                    tvChangeRecastTypeTime.setText(String.format("(%s前可修改)", DateUtils.formatDateTime(investment.revisableBefore, "yyyy-MM-dd")));
                    ivChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the investment id, its award interest rate and its current
                            // continue-invest type. When no listener is set, the tap is dropped.
                            if (valueListener != null) {
                                valueListener.onChanged(investment.id, investment.projectContinueInvestAwardInterestRate, investment.continueInvestType);
                            }
                        }
                    });
                } else {
                    tvChangeRecastTypeTime.setVisibility(View.GONE);
                    ivChange.setVisibility(View.GONE);
                }
                // Both views are made visible first and then hidden again unless sourceType is 3.
                // In effect the source row shows only for sourceType 3.
                tvSourceHint.setVisibility(View.VISIBLE);
                tvSource.setVisibility(View.VISIBLE);
                if (investment.sourceType == 3) {
                    tvSource.setText("复投出借");
                } else {
                    tvSourceHint.setVisibility(View.GONE);
                    tvSource.setVisibility(View.GONE);
                }

            }
        }

        /**
         * Shows the agreement in a dialog. Non-empty text is shown at once, while null or empty
         * text starts a request for the text.
         */
        public final void showAgreement(Context context,String agreementText) {

            // Text that is present is rendered as HTML right away, and no loading indicator or
            // request is used.
            if(!TextUtils.isEmpty(agreementText)){
                DialogManager dialog = DialogManager.getInstance();
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                TextView view = (TextView)dialog.showWithOptions(context, R.layout.dialog_content, options)
                        .findViewById(R.id.tv_content);
                view.setText(HtmlUtils.fromHtmlSpanned(agreementText));
            }else {
                // Asks for the agreement list under a fixed key and shows the default loading
                // indicator while the request runs.
                GetAgreementListRequest request = new GetAgreementListRequest("FuTouGuiZeShuoMing");
                DialogManager.showDefaultLoading(context);
                // The first lambda handles a response and the second handles a network error.
                ApiClient.getInstance(context).sendQuiet(context, request, GetAgreementListResponse.class, (getAgreementListResponse, map) -> {
                    // When checkResponse rejects the response, the callback returns before any
                    // dialog is built.
                    if(!ApiClient.checkResponse(context, getAgreementListResponse,null,true)){
                        return;
                    }
                    // A null data field or an empty or null item list shows nothing. Otherwise
                    // only the first item's body is used.
                    if(getAgreementListResponse.data != null
                            && getAgreementListResponse.data.items != null
                            && !getAgreementListResponse.data.items.isEmpty()){
                        DialogManager dialog = DialogManager.getInstance();
                        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                        options.setShowCancel(true);
                        options.setBottomPadding(false);
                        options.setConfirmText("我知道了");
                        View dialogView = dialog.showWithOptions(context, R.layout.dialog_content, options);
                        TextView contentView = (TextView)dialogView.findViewById(R.id.tv_content);
                        // Inside a lambda, this is the enclosing ViewHolder, so the trimmed body
                        // is stored on the holder. Later taps on this row then show it without a
                        // request until the next bind overwrites it with the adapter's value.
                        this.agreementText =getAgreementListResponse.data.items.get(0).body.trim();
                        contentView.setText(HtmlUtils.fromHtmlSpanned(getAgreementListResponse.data.items.get(0).body.trim()));
                    }
                }, volleyError -> {
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.ql_fp_common_service_error);
                });
            }
        }
    }

}
