/*
 * Shows a project's not-yet-due interest figures and, when the server allows it, lets the user
 * transfer that interest. initViews binds the views and wires the record screen and help dialogs.
 * It then either uses a RedeemDetailResponse passed in the intent or fetches one with
 * loadRedeemDetail. Both paths end in showDetail, which fills the figures and builds the transfer
 * flow. That flow fetches contracts, shows a confirmation dialog with the discount and contract
 * links, and on confirm sends a redeem request. The success dialog of that request reloads the
 * detail. redeemDetail and projectId are shared by every step of this chain.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.PageContractRequest;
import com.bratarel.licai.fep.message.protocol.PageContractResponse;
import com.bratarel.licai.fep.message.protocol.RedeemBenefitRequest;
import com.bratarel.licai.fep.message.protocol.RedeemBenefitResponse;
import com.bratarel.licai.fep.message.protocol.RedeemDetailResponse;
import com.bratarel.licai.fep.message.protocol.SearchProjectDetailResponse;
import com.bratarel.licai.ui.Activity_base;
import com.rey.material.widget.CheckBox;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.DialogManager2;
import app.util.Navigator;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.TypefaceCache;
import app.util.DateUtils;

/**
 * 未到期利息 activity
 */

public class ActivityNotDueInterest extends Activity_base {

    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.tv_interest_before_yesterday)
    public TextView tvInterestBeforeYesterday;
    @BindView(R.id.tv_not_due_interest)
    public TextView tvNotDueInterest;//未到期利息
    @BindView(R.id.tv_transfer_interest)
    public TextView tvTransferInterest;//利息转让
    @BindView(R.id.tv_can_be_transferred_interest)
    public TextView tvCanBeTransferredInterest;
    @BindView(R.id.tv_transferring_interest)
    public TextView tvTransferringInterest;//转让中利息
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.tv_have_transferred_interest)
    public TextView tvHaveTransferredInterest;//已转让利息
    @BindView(R.id.tv_interest_transfer_record)
    public TextView tvInterestTransferRecord;//利息转让记录
    @BindView(R.id.tv_have_transferred_interest_hint)
    public TextView tvHaveTransferredInterestHint;
    @BindView(R.id.tv_fee_hint)
    public TextView tvFeeHint;
    @BindView(R.id.tv_can_be_transferred_interest_desc)
    public TextView tvCanBeTransferredInterestDesc;
    //布局
    @BindView(R.id.ll_transfer_interest)
    public LinearLayout llTransferInterest;
    @BindView(R.id.tv_left_times_in_this_month)
    public TextView tvLeftTimesInThisMonth;

    /**
     * Holds the detail currently on screen. Each successful loadRedeemDetail replaces it, and
     * every transfer dialog callback reads it at click time.
     */
    public RedeemDetailResponse redeemDetail;
    /**
     * Comes from the intent and defaults to 0. It is used by the detail request, the redeem
     * request and the transfer record screen.
     */
    public long projectId;

    @Override
    public void initViews() {
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("未到期利息");
        tvInterest.setTypeface(TypefaceCache.getDefaultTypeface(this));
        tvInterestBeforeYesterday.setTypeface(TypefaceCache.getDefaultTypeface(this));
        tvNotDueInterest.setTypeface(TypefaceCache.getDefaultTypeface(this));
        tvCanBeTransferredInterest.setTypeface(TypefaceCache.getDefaultTypeface(this));
        tvHaveTransferredInterest.setTypeface(TypefaceCache.getDefaultTypeface(this));
        tvFee.setTypeface(TypefaceCache.getDefaultTypeface(this));
        //利息转让记录
        tvInterestTransferRecord.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityInterestTransferRecord.class);
            intent.putExtra("project_id", projectId);
            startActivity(intent);
        });
        //手续费提示
        tvFeeHint.setOnClickListener(v -> showDialogWithRatio("小连提示", getString(R.string.interest_fee_notice), "我知道了", true, 1.5f));
        //已转让利息提示
        tvHaveTransferredInterestHint.setOnClickListener(v -> showDialogWithRatio("小连提示", getString(R.string.interest_transferred_notice),
                "我知道了", true, 1.5f));

        redeemDetail = (RedeemDetailResponse) getIntent().getSerializableExtra("extra_key_interest_detail");
        projectId = getIntent().getLongExtra("extra_key_project_id", 0L);
        // A detail passed by the caller is shown without a network request. Otherwise it is
        // fetched first, and showDetail runs from the response.
        if (redeemDetail == null) {
            loadRedeemDetail();
        } else {
            showDetail();
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_not_due_interest);
    }

    /**
     * 请求利息详情
     */
    public final void loadRedeemDetail() {
        // Fetches the detail with message id redeemDetial for the current projectId. On a network
        // error, the loading dialog is reset and a retry toast is shown.
        DialogManager.showDefaultLoading(this);
        RedeemBenefitRequest request = new RedeemBenefitRequest();
        request.setMessageId("redeemDetial");
        request.projectId = projectId;
        ApiClient.getInstance(this).send(this, request, RedeemDetailResponse.class, (response, header) -> {
            // A failed check leaves the previous redeemDetail and the displayed figures unchanged.
            if (!ApiClient.checkResponse(getContext2(), response, null, true)) {
                return;
            }
            redeemDetail = response;
            showDetail();
        }, error -> {
            DialogManager.resetLoading();
            AppToast.showBottomShort("请求异常，请重试");
        });
    }

    /**
     * 显示详情
     */
    public final void showDetail() {
        // Guards calls made before any detail has been received.
        if (redeemDetail == null) {
            return;
        }
        // tvInterest and tvNotDueInterest both show accoutedInterest, while the field shown as
        // accumulated received interest comes from earnedInterest.
        tvInterest.setText(NumberFormatter.formatDefault(redeemDetail.accoutedInterest));
        tvInterestBeforeYesterday.setText(NumberFormatter.formatDefault(redeemDetail.earnedInterest));//积累已收利息
        tvNotDueInterest.setText(NumberFormatter.formatDefault(redeemDetail.accoutedInterest));//未到期利息
        tvFee.setText(NumberFormatter.formatDefault(redeemDetail.fee)); //手续费
        tvCanBeTransferredInterest.setText(NumberFormatter.formatDefault(redeemDetail.interest));//可转让利息
        tvHaveTransferredInterest.setText(NumberFormatter.formatDefault(redeemDetail.redeemedInterest));//已转让利息
        //转让中利息
        if (redeemDetail.repayingInterest > 0) {
            tvTransferringInterest.setVisibility(View.VISIBLE);
            tvTransferringInterest.setText(getString(R.string.transferred_interest, NumberFormatter.formatDefault(redeemDetail.repayingInterest)));
        } else {
            tvTransferringInterest.setVisibility(View.GONE);
        }
        //利息转让，如果允许转让
        if (redeemDetail.assignEnabled) {
            llTransferInterest.setVisibility(View.VISIBLE);
            SpanBuilder builder = new SpanBuilder();
            builder.appendText("本月剩余：");
            // Builds text such as 本月剩余：2次, with the count coloured orange.
            builder.appendColored(String.valueOf(redeemDetail.assignCount), ContextCompat.getColor(this, R.color.g_text_counter_orange));
            builder.appendText("次");
            tvLeftTimesInThisMonth.setText(builder.getText());
            // When the count is positive, tapping explains the monthly limit. At 0 it says when
            // transfer was last used, formatted from lastAssignAt as yyyy-MM-dd HH:mm.
            tvLeftTimesInThisMonth.setOnClickListener(v -> {
                if (redeemDetail.assignCount > 0) {
                    showDialogWithRatio("小连提示", String.format("使用利息转让权当月可使用%d次，再次使用请等下个月哦。", redeemDetail.assignCount), "我知道了", true, 1.5f);
                } else {
                    showDialogWithRatio("小连提示", String.format("您于%s已使用了利息转让权。\n再次使用请等下个月哦。",
                            DateUtils.formatDateTime(redeemDetail.lastAssignAt, "yyyy-MM-dd HH:mm")), "我知道了", true, 1.5f);
                }
            });
            //可转让次数大于0时利息转让可点击
            if (redeemDetail.assignCount > 0) {
                tvTransferInterest.setEnabled(true);
                tvTransferInterest.setOnClickListener(v -> {
                    // A click first fetches the contracts for refer code CreditTransfersApplied.
                    // The dialog is built only if the check passes and at least one contract is
                    // returned; otherwise a toast explains which step failed.
                    PageContractRequest request = new PageContractRequest();
                    request.referCode = "CreditTransfersApplied";
                    DialogManager.showDefaultLoading(this);
                    ApiClient.getInstance(this).send(this, request, PageContractResponse.class, (response, header) -> {
                        if (isFinishingOrDestroyed())
                            return;
                        if (!ApiClient.checkResponse(this, response, null, true)) {
                            AppToast.showBottomShort(getString(R.string.jk_request_error_check));
                            return;
                        }
                        if (ListUtil.isEmpty(response.contracts)) {
                            AppToast.showBottomShort(getString(R.string.jk_request_error_contract));
                            return;
                        }
                        DialogManager.resetLoading();
                        // Checked again right before showing the dialog, because showing one needs
                        // a live activity.
                        if (isFinishingOrDestroyed())
                            return;
                        DialogManager2 dialogManager = DialogManager2.getInstance();
                        DialogManager2.DialogBuilder builder2 = new DialogManager2.DialogBuilder();
                        // Confirm text is left empty and the neutral action only dismisses; the
                        // layout's own cancel and confirm views carry the real actions.
                        builder2.setConfirmText("");
                        builder2.setCloseVisible(true);
                        builder2.setExtraPadding(false);
                        builder2.setCloseable(true);
                        builder2.setNeutralListener(v1 -> DialogManager2.getInstance().dismiss());
                        View dialogView = dialogManager.show(this, R.layout.dialog_p2p_transfer_interest, builder2);
                        // If show returns no view, nothing inside the dialog is wired.
                        if (dialogView == null)
                            return;
                        TextView tvDesc = (TextView) dialogView.findViewById(R.id.tv_desc);
                        TextView tvAccoutedInterest = (TextView) dialogView.findViewById(R.id.tv_not_due_interest);
                        TextView tvAssignInterest = (TextView) dialogView.findViewById(R.id.tv_assign_interest);
                        TextView tvDiscount = (TextView) dialogView.findViewById(R.id.tv_discount);
                        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
                        TextView tvContracts = (TextView) dialogView.findViewById(R.id.tv_contracts);
                        CheckBox cbAgree = (CheckBox) dialogView.findViewById(R.id.checkbox);
                        tvDesc.setText(String.format("使用利息转让权当月可使用%d次，再次使用请等下个月哦。", redeemDetail.assignCount));
                        tvAccoutedInterest.setText(NumberFormatter.formatTwoDecimalsAlt(redeemDetail.accoutedInterest));
                        tvAssignInterest.setTypeface(TypefaceCache.getDefaultTypeface(this));
                        tvAssignInterest.setText(NumberFormatter.formatTwoDecimalsAlt(redeemDetail.assignInterest));
                        // rate is the share of interest kept after the fee, clamped to the range 0
                        // to 1. A fee rate of 0.2 gives 0.8, and the label is formatted from 8.0.
                        // A rate of 0 or below gives 1, and 1 or above gives 0.
                        double rate = redeemDetail.assignFeeRate <= 0 ? 1 : (redeemDetail.assignFeeRate >= 1 ? 0 : 1 - redeemDetail.assignFeeRate);
                        // Exact double comparison: the 免费折让 label replaces the discount only when
                        // assignInterest equals accoutedInterest and a positive fee rate is set.
                        boolean free = redeemDetail.accoutedInterest == redeemDetail.assignInterest && redeemDetail.assignFeeRate > 0;
                        if (free) {
                            tvDiscount.setText("免费折让");
                        } else {
                            tvDiscount.setText(String.format("按%s折转让", NumberFormatter.formatMaxTwoDecimals(rate * 10)));
                        }
                        // Tapping the discount label opens term page 22.
                        tvDiscount.setOnClickListener(v12 ->
                                Navigator.openTermPage(this, 22));
                        tvCancel.setOnClickListener(v12 -> {
                            DialogManager2.getInstance().dismiss();
                        });
                        tvConfirm.setOnClickListener(v12 -> {
                            // Nothing is sent unless the agreement box is checked and the not-due
                            // interest is positive; each refusal shows its own toast.
                            if (cbAgree.isChecked()) {
                                if (redeemDetail.accoutedInterest <= 0) {
                                    AppToast.showBottomShort("未到期利息为0.00元，利息转让权使用失败。");
                                    return;
                                }
                                DialogManager.showDefaultLoading(this);
                                // Redeem request: message id redeemProject, redeem type 3, and
                                // amount equal to the full accoutedInterest of the current detail.
                                RedeemBenefitRequest request2 = new RedeemBenefitRequest();
                                request2.setMessageId("redeemProject");
                                request2.projectId = projectId;
                                request2.amount = redeemDetail.accoutedInterest;
                                request2.redeemType = 3;
                                ApiClient.getInstance(this).send(this, request2, RedeemBenefitResponse.class, (response1, header1) -> {
                                    if (isFinishingOrDestroyed())
                                        return;
                                    DialogManager.resetLoading();
                                    // On failure the confirmation dialog stays open, so the user
                                    // can retry.
                                    if (!ApiClient.checkResponse(getContext2(), response1, null, true)) {
                                        AppToast.showBottomShort("使用失败，请重试");
                                        return;
                                    }
                                    // On success, the confirmation dialog closes and a notice
                                    // dialog opens. Both of its buttons reload the detail, so the
                                    // amounts and the remaining count on screen refresh.
                                    DialogManager2.getInstance().dismiss();
                                    DialogManager dialogManager2 = DialogManager.getInstance();
                                    DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                                    options.setShowCancel(true);
                                    options.setConfirmText("我知道了");
                                    options.setPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v3) {
                                            loadRedeemDetail();
                                        }
                                    });
                                    options.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v3) {
                                            loadRedeemDetail();
                                        }
                                    });
                                    ((TextView) dialogManager2.showWithOptions(this, R.layout.dialog_transfer_interest, options)
                                            .findViewById(R.id.tv_content))
                                            .setText(getString(R.string.redeem_success_notice));
                                }, error1 -> {
                                    DialogManager.resetLoading();
                                    AppToast.showBottomShort("使用失败，请重试");
                                });
                            } else {
                                AppToast.showBottomShort("请勾选协议");
                            }
                        });
                        // The agreement line starts with a green 我同意签署 that toggles the checkbox
                        // when tapped. After it comes one clickable span per contract, which opens
                        // that contract's previewUrl.
                        SpanBuilder contractBuilder = new SpanBuilder();
                        SpanBuilder.SpanStyle agreeStyle = new SpanBuilder.SpanStyle();
                        agreeStyle.setForegroundColor(ContextCompat.getColor(this, R.color.g_text_counter_green));
                        agreeStyle.setClickListener(view -> cbAgree.setChecked(!cbAgree.isChecked()));
                        contractBuilder.appendStyled("我同意签署", agreeStyle);
                        for (int i = 0, len = response.contracts.size(); i < len; i++) {
                            final int iFinal = i;
                            SearchProjectDetailResponse.ContractTemplate contract = response.contracts.get(iFinal);
                            // The span text is the contract name alone.
                            String contractKey = String.format("%s", contract.name);
                            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
                            spanStyle.setClickListener(view -> {
                                Navigator.openUrl(this, contract.previewUrl);
                            });
                            contractBuilder.appendStyled(contractKey, spanStyle);
                            // A separator follows every contract except the last, so three
                            // contracts render as A、B、C.
                            if (iFinal < response.contracts.size() - 1) {
                                contractBuilder.appendText("、");
                            }
                        }
                        tvContracts.setText(contractBuilder.getText());
                        // LinkMovementMethod makes the click spans respond to taps, and the
                        // transparent highlight keeps a pressed span from showing a colour.
                        tvContracts.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContracts.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
                    }, error -> {
                        // A network error on the contract request resets the loading dialog and
                        // shows a generic request-error toast.
                        DialogManager.resetLoading();
                        AppToast.showBottomShort(getString(R.string.jk_request_error));
                    });
                });
            } else {
                tvTransferInterest.setEnabled(false);
            }
        } else {
            // Without assignment enabled, only the interest figures remain visible.
            llTransferInterest.setVisibility(View.GONE);
        }
    }
}
