/*
 * Runs a screen for moving money out of one project: it loads the holding's redeemable amounts and
 * limits, previews how a typed amount splits into principal and interest, and submits the
 * redemption. The flow is loadDetail, then AmountTextWatcher, which debounces edits into
 * loadBenefit, then the redeem button's checks, one of several confirmation dialogs, and
 * requestRedeem. State is shared through fields: detail and benefit hold the last server
 * responses, and amount and interestAmount feed the limit checks. Either a failed request or a
 * submitted redemption ends in showResult, which swaps the form for a result panel.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.RedeemBenefitRequest;
import com.bratarel.licai.fep.message.protocol.RedeemBenefitResponse;
import com.bratarel.licai.fep.message.protocol.RedeemDetailResponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.invest.ProjectHistoryDataActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;
import app.network.ApiClient;
import app.util.DialogManager;
import app.util.AppUtils;
import app.util.Navigator;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.TypefaceCache;
import app.util.EditTextHints;
import com.umeng.analytics.MobclickAgent;

/**
 * The form stays inert until loadDetail stores detail, and the redeem button stays disabled until
 * a benefit preview arrives for the current input.
 */
public class ActivityLianShengRedeem extends Activity_base {
    /**
     * Request code for opening ActivityNotDueInterest; onActivityResult reloads the detail when
     * this code comes back.
     */
    private static final int REQ_CODE_LIST_UP = 2001;

    @BindView(R.id.redeem_btn)
    public com.rey.material.widget.Button redeemNow;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.money_redeem_input)
    public EditText mEditInput;
    @BindView(R.id.linear_result)
    public LinearLayout reslutLinear;
    @BindView(R.id.module_content)
    public FrameLayout mLayoutContent;
    @BindView(R.id.iv_lianlian)
    public ImageView ivLianlian;
    @BindView(R.id.money_redeem)
    public TextView mTextRedeemMoney;
    @BindView(R.id.money_hold)
    public TextView mTextMoneyHold;
    @BindView(R.id.money_interest)
    public TextView mTextMoneyInterest;
    @BindView(R.id.money_redeem_hint)
    public TextView mTextRedeemMoneyHint;
    @BindView(R.id.ok)
    public Button ok;
    @BindView(R.id.money_principal)
    public TextView mTextMoneyPrincipal;
    @BindView(R.id.actual_amount_value)
    public TextView mTextMoneyRedeem;
    @BindView(R.id.tv_result_title)
    public TextView tvResultDesc;
    @BindView(R.id.tv_rules_title)
    public TextView tvRulesTitle;
    @BindView(R.id.tv_rules)
    public TextView tvRules;
    @BindView(R.id.tv_not_due_interest)
    public TextView tvNotDueInterest;
    @BindView(R.id.tv_transferring_interest)
    public TextView tvTransferringInterest;
    @BindView(R.id.tv_check_interest)
    public TextView tvCheckInterest;

    /**
     * Read from the launching intent in initViews; it defaults to 0 when the extra is absent.
     */
    public long projectId;
    /**
     * Parsed value of the input box; the text watcher resets it to 0 on every edit before parsing.
     */
    public double amount;
    public AmountTextWatcher amountWatcher;
    /**
     * Latest preview from loadBenefit, which replaces it on each debounced edit; the redeem checks
     * return while it is null.
     */
    public RedeemBenefitResponse benefit;
    /**
     * Set only by a successful loadDetail; HandleClick ignores every click while it is null.
     */
    public RedeemDetailResponse detail;
    /**
     * The interest part of the latest benefit preview, 0 before the first one; the daily limits
     * are checked against amount minus this value, which is the principal part.
     */
    public double interestAmount = 0;

    @Override
    public String getPageName() {
        return "4.5.1.3转出";
    }

    @OnClick({R.id.redeem_btn, R.id.ok,
            R.id.redeem_all_interest, R.id.more_detail, R.id.money_hold, R.id.ask_hint})
    public void HandleClick(View v) {
        // This guard covers the ok button too, so nothing on the form responds before the first
        // detail response.
        if (detail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ok:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.more_detail:
                Intent intent = new Intent(v.getContext(), ProjectHistoryDataActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("index", 0);
                intent.putExtra("quitType", 1);
                v.getContext().startActivity(intent);
                break;
            // Fills the box with all of the interest. The watcher is still attached, so this edit
            // schedules a new benefit preview like typed input.
            case R.id.redeem_all_interest:
                mEditInput.setText(NumberFormatter.formatDefault(detail.interest));
                if (mEditInput.getText() != null) {
                    mEditInput.setSelection(mEditInput.getText().toString().length());
                }
                break;
            case R.id.redeem_btn: {
                MobclickAgent.onEvent(this, "Click_Event_Redeem");
                if (detail == null || benefit == null) {
                    return;
                }
                // The checks run in a fixed order: the redeemable total first, then the per-member
                // daily principal limit, then the overall daily limit, then empty input, then the
                // interest-only, minimum-remaining and whole-unit rules.
                if (amount > detail.canRedeemAmount) {
                    AppToast.showBottomShort("不可大于可转出金额");
                    return;
                }
                // The smaller of the two daily limits is the most principal that can be offered,
                // whichever limit was exceeded.
                double maxPrincipal = Math.min(detail.memberRedeemDayLimit, detail.redeemDayLimit);
                // Example: memberRedeemDayLimit 5000, redeemDayLimit 8000, interestAmount 20,
                // amount 6020. The principal part is 6000, which is over 5000, so the dialog
                // offers 20 + 5000 = 5020.
                if (amount - interestAmount > detail.memberRedeemDayLimit) {
                    DialogManager dm = DialogManager.getInstance();
                    DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
                    dialogOptions.setConfirmText("确认");
                    dialogOptions.setCancelText("取消");
                    dialogOptions.setShowCancel(false);

                    View dialog = dm.showWithOptions(
                            this, R.layout.dialog_redeem_note_tip, dialogOptions);
                    ((TextView) dialog.findViewById(R.id.tv_redeem_hint)).setText(
                            "已超出今日单人本金债转上限，本次您可以转出本息：");
                    ((TextView) dialog.findViewById(R.id.actual_amount_value)).setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
                    ((TextView) dialog.findViewById(R.id.actual_amount_value)).setText(
                            NumberFormatter.formatDefault(interestAmount + maxPrincipal));
                    String strInterest = "利息" + NumberFormatter.formatDefault(interestAmount) + "元";
                    String strHold = "本金" + NumberFormatter.formatDefault(maxPrincipal) + "元";
                    ((TextView) dialog.findViewById(R.id.pay_detail_interest)).setText(strInterest);
                    ((TextView) dialog.findViewById(R.id.pay_detail_hold)).setText(strHold);
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> DialogManager.getInstance().dismissDialog());
                    // Confirming writes the suggestion with String.valueOf, for example "5020.0".
                    // The watcher stays attached, so this refreshes the preview, and the user must
                    // tap redeem again.
                    dialog.findViewById(R.id.btn_resure_ok).setOnClickListener(v12 -> {
                        DialogManager.getInstance().dismissDialog();
                        mEditInput.setText(String.valueOf(maxPrincipal + interestAmount));
                        mEditInput.setSelection(mEditInput.getText().toString().length());
                    });

                } else if (amount - interestAmount > detail.redeemDayLimit) {
                    // Reached only when the per-member limit holds but the overall daily principal
                    // limit does not; the dialog differs from the one above only in its hint text.
                    DialogManager dm = DialogManager.getInstance();
                    DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
                    dialogOptions.setConfirmText("确认");
                    dialogOptions.setCancelText("取消");
                    dialogOptions.setShowCancel(false);
                    View dialog = dm.showWithOptions(
                            this, R.layout.dialog_redeem_note_tip, dialogOptions);
                    ((TextView) dialog.findViewById(R.id.tv_redeem_hint)).setText(
                            "已超出今日本金债转总额度上限，本次您可以转出本息：");
                    ((TextView) dialog.findViewById(R.id.actual_amount_value)).setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
                    ((TextView) dialog.findViewById(R.id.actual_amount_value)).setText(
                            NumberFormatter.formatDefault(interestAmount + maxPrincipal));
                    String strInterest = "利息" + NumberFormatter.formatDefault(interestAmount) + "元";
                    String strHold = "本金" + NumberFormatter.formatDefault(maxPrincipal) + "元";
                    ((TextView) dialog.findViewById(R.id.pay_detail_interest)).setText(strInterest);
                    ((TextView) dialog.findViewById(R.id.pay_detail_hold)).setText(strHold);
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> DialogManager.getInstance().dismissDialog());
                    dialog.findViewById(R.id.btn_resure_ok).setOnClickListener(v12 -> {
                        DialogManager.getInstance().dismissDialog();
                        mEditInput.setText(String.valueOf(maxPrincipal + interestAmount));
                        mEditInput.setSelection(mEditInput.getText().toString().length());
                    });
                } else if (amount <= 0) {
                    AppToast.showBottomShort("请输入转出金额");
                } else if (amount <= detail.interest){
                    showInterestRedeemDialog();
                } else {
                    // Principal that would stay in the project. It cannot be negative here,
                    // because amounts above canRedeemAmount were rejected earlier.
                    double leftPrincipal = detail.canRedeemAmount - amount;
                    // A small positive remainder below the minimum makes the dialog offer the
                    // whole redeemable amount. Example: canRedeemAmount 1000, minPrincipalLeft
                    // 100, amount 950 leaves 50, so 1000 is offered. The 0.00001 floor treats a
                    // zero remainder as a full redemption.
                    if (leftPrincipal < detail.minPrincipalLeft && leftPrincipal > 0.00001) {
                        showMinPrincipalDialog();
                    } else if (detail.unitPrincipalLeft > 0 && leftPrincipal % detail.unitPrincipalLeft == 0) {
                        confirmFullRedeem();
                    } else {
                        showMultipleRedeemDialog(leftPrincipal);
                    }
                }
                break;

            }
            // Shows the locked amount from detail in a hint; this is the last case, so it needs no
            // break.
            case R.id.ask_hint:
                showConfirmDialog("小连提示", getString(R.string.redeem_redeem_amount,
                        NumberFormatter.formatDefault(detail.lockedAmount)), "我知道了", true);
        }
    }

    @Override
    public void initViews() {
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        setTitleText("申请债转转出");
        setupBackButton();
        mTextMoneyRedeem.setTypeface(TypefaceCache.getDefaultTypeface(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        applyTitleBarStyle();

        // Must be set before loadDetail, which sends it in the request.
        projectId = getIntent().getLongExtra("projectId", 0);
        amountWatcher = new AmountTextWatcher();
        // The same watcher instance is kept in a field so the dialogs can detach and reattach it
        // while they rewrite the box.
        mEditInput.addTextChangedListener(amountWatcher);
        EditTextHints.applyDefaultHintSize(mEditInput);
        // Smaller text while the input is empty so the hint fits
        RxTextView.textChanges(mEditInput)
                .map(charSequence -> charSequence.length() == 0)
                .subscribe((io.reactivex.functions.Consumer<Boolean>) isEmpty -> {
                    // RxBinding's textChanges also emits the current text on subscribe, so the
                    // empty box starts at the small size.
                    mEditInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isEmpty ? 14 : 24);
                });

        Animation amin = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        amin.setInterpolator(new LinearInterpolator());
        // Runs last, after the watcher and views are ready for the response.
        loadDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_redemption_arrangement);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode the interest screen returns, so figures changed there show
        // up here.
        if (requestCode == REQ_CODE_LIST_UP) {
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the content container before the base class tears the activity down.
        mLayoutContent.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Places the call only for this request code and only if the first permission in the
        // result was granted.
        if (requestCode == 7) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
            }
        }
    }

    /**
     * Starts a direct dial intent with a fixed number; ACTION_CALL needs the phone-call permission
     * granted at runtime.
     */
    public final void makeCall() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * Fetches the redemption detail with the "redeemDetial" message id and a blocking loading
     * dialog, fills the summary views, then chains loadAgreement with the rule code from the
     * response.
     */
    public void loadDetail() {
        DialogManager.showDefaultLoading(this);

        RedeemBenefitRequest request = new RedeemBenefitRequest();
        request.setMessageId("redeemDetial");
        request.projectId = projectId;
        ApiClient.getInstance(this).send(this, request,
                RedeemDetailResponse.class, (response, map) -> {
                    // A rejected response leaves detail unchanged, so the form stays inert.
                    if (!ApiClient.checkResponse(getContext2(),
                            response, null, true)) {
                        return;
                    }

                    // Stored before the views are filled, because the interest-screen click
                    // handler below passes this field on.
                    detail = response;
                    // The server flag decides whether the title bar shows the limit-rules button.
                    showRules(response.redeemDescriptionIsShow);
                    mTextMoneyHold.setText(String.format("%s元",
                            NumberFormatter.formatTwoDecimalsAlt(response.amount)));
                    // The line about interest still being transferred is shown only when that
                    // amount is positive.
                    if (response.repayingInterest > 0) {
                        tvTransferringInterest.setVisibility(View.VISIBLE);
                        tvTransferringInterest.setText(getString(R.string.transfer_interest, NumberFormatter.formatTwoDecimalsAlt(response.repayingInterest)));
                    } else {
                        tvTransferringInterest.setVisibility(View.GONE);
                    }
                    SpanBuilder spanBuilder = new SpanBuilder();
                    spanBuilder.appendText(NumberFormatter.formatTwoDecimalsAlt(response.canRedeemAmount));
                    mTextMoneyRedeem.setText(spanBuilder.getText());
                    mTextMoneyPrincipal.setText(String.format("%s",
                            NumberFormatter.formatTwoDecimalsAlt(response.principal)));
                    mTextMoneyInterest.setText(String.format("%s",
                            NumberFormatter.formatTwoDecimalsAlt(response.interest)));
                    tvNotDueInterest.setText(String.format("%s元",
                            NumberFormatter.formatTwoDecimalsAlt(response.accoutedInterest)));

                    // The link to the not-yet-due interest screen appears only when the server
                    // enables assignment. It is opened for a result so that returning reloads this
                    // screen.
                    if (response.assignEnabled) {
                        tvCheckInterest.setVisibility(View.VISIBLE);
                        tvCheckInterest.setOnClickListener(v ->{
                            Intent intent0 = new Intent(this, ActivityNotDueInterest.class);
                            intent0.putExtra("extra_key_interest_detail", detail);
                            intent0.putExtra("extra_key_project_id", projectId);
                            startActivityForResult(intent0, REQ_CODE_LIST_UP);
                        });
                    } else {
                        tvCheckInterest.setVisibility(View.GONE);
                    }

                    loadAgreement(response.redeemRuleCode);

                }, error -> {
                    // A failed detail request goes straight to the failure panel, because the form
                    // cannot work without detail.
                    DialogManager.resetLoading();
                    AppToast.showBottomShort("数据错误，请重新请求");
                    showResult(false, amount);
                });

    }

    /**
     * Asks the server how the current amount splits into principal and interest. It is called only
     * from the watcher's debounced action, one second after the last positive edit.
     */
    public void loadBenefit() {

        DialogManager.showDefaultLoading(this);

        RedeemBenefitRequest request = new RedeemBenefitRequest();
        request.setMessageId("redeemBenefit");
        request.projectId = projectId;
        request.amount = amount;

        ApiClient.getInstance(this).send(this, request,
                RedeemBenefitResponse.class, (response, map) -> {

                    // The reply can arrive after the screen has closed; views are not touched
                    // then.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    if (!ApiClient.checkResponse(getContext2(),
                            response, null, true)) {
                        return;
                    }

                    benefit = response;
                    // Enabling here is what allows redeem again; every edit disables the button
                    // until this preview returns.
                    redeemNow.setEnabled(true);
                    interestAmount = benefit.interest;

                    // Shows the previewed split under the input so the user sees it before tapping
                    // redeem.
                    mTextRedeemMoneyHint.setText(getString(R.string.dialog_comp_content_redeem, NumberFormatter.formatDefault(response.principal), NumberFormatter.formatDefault(response.interest)));
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showBottomShort("数据错误，请重新请求");
                    showResult(false, amount);
                });
    }

    /**
     * Confirms redeeming exactly the typed amount, labelling it with the principal and interest
     * from the benefit preview, so benefit must be non-null. It is reached for interest-only
     * amounts and, through confirmFullRedeem, for whole-unit remainders.
     */
    public void showInterestRedeemDialog() {
        final double interset = amount;
        final double principal = benefit.principal;
        final double holdMoney = benefit.interest;
        // Detached while the box is reformatted so the rewrite does not disable the button or
        // schedule another preview; it is reattached immediately after.
        mEditInput.removeTextChangedListener(amountWatcher);
        mEditInput.setText(NumberFormatter.formatDefault(interset));
        mEditInput.setSelection(mEditInput.getText().toString().length());
        mEditInput.addTextChangedListener(amountWatcher);

        mTextRedeemMoneyHint.setText(getString(R.string.dialog_comp_content_redeem,
                NumberFormatter.formatDefault(principal), NumberFormatter.formatDefault(holdMoney)));

        DialogManager dm = DialogManager.getInstance();
        DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
        dialogOptions.setConfirmText("确认");
        dialogOptions.setCancelText("取消");
        dialogOptions.setShowCancel(false);

        View dialog = dm.showWithOptions(this, R.layout.dialog_redeem_only_interest, dialogOptions);
        ((TextView) dialog.findViewById(R.id.actual_amount_value)).setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        ((TextView) dialog.findViewById(R.id.actual_amount_value)).setText(NumberFormatter.formatDefault(interset));
            String strInterest = "利息" + NumberFormatter.formatDefault(holdMoney) + "元";
            String strHold = "本金" + NumberFormatter.formatDefault(principal) + "元";
        ((TextView) dialog.findViewById(R.id.pay_detail_interest)).setText(strInterest);
        ((TextView) dialog.findViewById(R.id.pay_detail_hold)).setText(strHold);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> DialogManager.getInstance().dismissDialog());
        dialog.findViewById(R.id.btn_resure_ok).setOnClickListener(v -> {
            // The amount was captured when the dialog opened, so later edits to the box do not
            // change what is submitted.
            requestRedeem(interset);
            DialogManager.getInstance().dismissDialog();
        });
    }

    /**
     * Offers to redeem the whole redeemable amount, with the totals taken from detail instead of
     * the preview, because leaving less than the minimum principal is not allowed.
     */
    public void showMinPrincipalDialog() {
        // Written into the box and later submitted; the preview fields are not used here.
        final double interset = detail.canRedeemAmount;
        final double principal = detail.principal;
        final double holdMoney = detail.interest;
        mEditInput.removeTextChangedListener(amountWatcher);
        mEditInput.setText(NumberFormatter.formatDefault(interset));
        mEditInput.setSelection(mEditInput.getText().toString().length());
        mEditInput.addTextChangedListener(amountWatcher);

        mTextRedeemMoneyHint.setText(getString(R.string.dialog_comp_content_redeem,
                NumberFormatter.formatDefault(principal), NumberFormatter.formatDefault(holdMoney)));

        DialogManager dm = DialogManager.getInstance();
        DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
        dialogOptions.setConfirmText("确认");
        dialogOptions.setCancelText("取消");
        dialogOptions.setShowCancel(false);
        View dialog = dm.showWithOptions(this, R.layout.dialog_redeem_min_principal, dialogOptions);
        // The hint states the minimum remaining principal from detail.
        String minPrincipalHint = getString(R.string.dialog_min_principal_note, NumberFormatter.formatDefault(detail.minPrincipalLeft));
        ((TextView) dialog.findViewById(R.id.tv_min_principal)).setText(minPrincipalHint);
        ((TextView) dialog.findViewById(R.id.actual_amount_value)).setText(NumberFormatter.formatDefault(interset));
        String strInterest = "利息" + NumberFormatter.formatDefault(holdMoney) + "元";
        String strHold = "本金" + NumberFormatter.formatDefault(principal) + "元";
        ((TextView) dialog.findViewById(R.id.pay_detail_interest)).setText(strInterest);
        ((TextView) dialog.findViewById(R.id.pay_detail_hold)).setText(strHold);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> DialogManager.getInstance().dismissDialog());
        dialog.findViewById(R.id.btn_resure_ok).setOnClickListener(v -> {
            requestRedeem(interset);
            DialogManager.getInstance().dismissDialog();
        });
    }

    /**
     * Whole-unit remainders need no adjustment, so they reuse the plain confirmation of the typed
     * amount.
     */
    public void confirmFullRedeem() {
        showInterestRedeemDialog();
    }

    /**
     * Rounds the remainder down to a whole number of units and offers the larger redemption this
     * produces. Unlike the dialog methods above, it returns with a toast when the remainder is
     * under one unit or the unit is not positive.
     */
    public void showMultipleRedeemDialog(double leftPrincipal) {
        // A remainder smaller than one unit cannot be rounded down to a positive multiple, so the
        // user is told to change the amount.
        if (leftPrincipal < detail.unitPrincipalLeft){
            AppToast.showBottomShort("剩余金额不为" + detail.unitPrincipalLeft + "的整数倍");
            return;
        }
        // Guards the division below against a zero or negative unit.
        if (detail.unitPrincipalLeft <= 0){
            AppToast.showBottomShort("剩余金额基数异常，请重试");
            return;
        }
        // Round the remaining principal down to a whole number of units
        int count = (int)(leftPrincipal / detail.unitPrincipalLeft);
        // Example, if subtractOf returns the difference: canRedeemAmount 1000, unit 100, remainder
        // 250. count is 2, the suggestion is 1000 − 200 = 800, and 200 stays in the project.
        double suggestAmount = NumberFormatter.subtractOf(detail.canRedeemAmount, count * detail.unitPrincipalLeft);
        // The principal label is the suggestion minus the full accrued interest. With interest 30
        // in the example, 800 splits into 770 principal and 30 interest.
        double suggestPrincipal = NumberFormatter.subtractOf(suggestAmount, detail.interest);
        double suggestInterest = detail.interest;
        final double interset = suggestAmount;
        final double principal = suggestPrincipal;
        final double holdMoney = suggestInterest;
        // Same detach and reattach as in the other dialogs, so the suggested value is shown
        // without re-triggering a preview.
        mEditInput.removeTextChangedListener(amountWatcher);
        mEditInput.setText(NumberFormatter.formatDefault(interset));
        mEditInput.setSelection(mEditInput.getText().toString().length());
        mEditInput.addTextChangedListener(amountWatcher);

        mTextRedeemMoneyHint.setText(getString(R.string.dialog_comp_content_redeem,
                NumberFormatter.formatDefault(principal), NumberFormatter.formatDefault(holdMoney)));

        DialogManager dm = DialogManager.getInstance();
        DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
        dialogOptions.setConfirmText("确认");
        dialogOptions.setCancelText("取消");
        dialogOptions.setShowCancel(false);
        View dialog = dm.showWithOptions(this, R.layout.dialog_redeem_multiple_principal, dialogOptions);
        String minPrincipalHint = getString(R.string.dialog_multiple_principal_note, NumberFormatter.formatDefault(detail.unitPrincipalLeft));
        ((TextView) dialog.findViewById(R.id.tv_min_principal)).setText(minPrincipalHint);
        ((TextView) dialog.findViewById(R.id.actual_amount_value)).setText(NumberFormatter.formatDefault(interset));
        String strInterest = "利息" + NumberFormatter.formatDefault(holdMoney) + "元";
        String strHold = "本金" + NumberFormatter.formatDefault(principal) + "元";
        ((TextView) dialog.findViewById(R.id.pay_detail_interest)).setText(strInterest);
        ((TextView) dialog.findViewById(R.id.pay_detail_hold)).setText(strHold);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> DialogManager.getInstance().dismissDialog());
        dialog.findViewById(R.id.btn_resure_ok).setOnClickListener(v -> {
            requestRedeem(interset);
            DialogManager.getInstance().dismissDialog();
        });
    }

    /**
     * Submits the redemption with the "redeemProject" message id, reusing the benefit request
     * type. Every path ends in the result panel except a rejected response or a closed screen.
     */
    public void requestRedeem(double rRedeemAmount) {
        DialogManager.showDefaultLoading(this);

        RedeemBenefitRequest request = new RedeemBenefitRequest();
        request.setMessageId("redeemProject");
        request.projectId = projectId;
        request.amount = rRedeemAmount;

        ApiClient.getInstance(this).send(this, request,
                RedeemBenefitResponse.class, (response, map) -> {

                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    if (!ApiClient.checkResponse(getContext2(),
                            response, null, true)) {
                        return;
                    }
                    // The panel shows the amount that was actually sent, which can differ from the
                    // original input after a dialog suggestion.
                    showResult(true, rRedeemAmount);
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showBottomShort("网络错误，请检查网络后重试");
                    // A network failure shows the failure panel with the amount that was
                    // attempted.
                    showResult(false, rRedeemAmount);
                });
    }

    /**
     * Loads the rule text for the code from the detail response. It is sent quietly, with no
     * loading dialog, and runs only after a detail response passes checkResponse.
     */
    public final void loadAgreement(String ruleCode) {
        GetAgreementListRequest request = new GetAgreementListRequest(ruleCode);
        ApiClient.getInstance(this).sendQuiet(this, request,
                GetAgreementListResponse.class, (response, map) -> {
                    if (!ApiClient.checkResponse(this,
                            response, null, true)) {
                        return;
                    }

                    // Only the first item's body is rendered, as HTML. With no items the rules
                    // title is not made visible here.
                    if (response.data != null &&
                            response.data.items != null &&
                            !response.data.items.isEmpty()) {

                        tvRulesTitle.setVisibility(View.VISIBLE);
                        tvRules.setText(Html.fromHtml(response.data.items.get(0).body));
                    }

                }, error -> {
                    // A failed rules request only shows a toast; the form stays usable.
                    AppToast.showResText(R.string.network_error);
                });
    }

    /**
     * Ends the flow: hides the scrolling form, shows the result panel and updates the title. The
     * image's selected state and the description text follow the success flag.
     */
    public void showResult(boolean success, double rRedeemAmount) {
        scrollView.setVisibility(View.GONE);
        reslutLinear.setVisibility(View.VISIBLE);
        ivLianlian.setSelected(success);
        setTitleText("债转转出" + (success ? "申请已提交" : "失败"));

        // The in-page back control and the rules button are both hidden on the result panel.
        this.findViewById(R.id.redeem_back).setVisibility(View.GONE);
        showRules(false);

        tvResultDesc.setText(getString(success?R.string.response_redeem_recorded_success:R.string.response_redeem_failed));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The title bar is recolored with white title text for the result panel.
        findViewById(R.id.title_main).setBackgroundResource(R.color.view_background4);
        ((TextView) findViewById(R.id.txt_bar_title)).setTextColor(
                ContextCompat.getColor(getContext2(), R.color.white));
        // The amount is followed by the currency unit set in the smaller text size.
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendText(NumberFormatter.formatDefault(rRedeemAmount));
        SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
        unitStyle.setSize(getResources().getDimensionPixelSize(R.dimen.text_small));
        spanBuilder.appendStyled("元", unitStyle);
        mTextRedeemMoney.setText(spanBuilder.getText());
    }

    /**
     * With true, shows a title-bar button that opens term page 21; with false, hides the
     * more_button view.
     */
    public final void showRules(boolean needShow) {
        if (needShow) {
            showButtonWithColor("转出限额说明",
                    R.color.with_right_title_bar_color,
                    v -> Navigator.openTermPage(this, 21));
        } else {
            findViewById(R.id.more_button).setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the amount to at most two decimals and requests the benefit
     * one second after the input stops changing.
     */
    public class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cancelling the posted action first means only the last edit within a second reaches
            // loadBenefit.
            if (pendingAction != null) {
                getHandler().removeCallbacks(pendingAction);
            }

            // Formats the input before parsing. Each correction returns, because changing the text
            // fires this method again with the corrected value.
            int position = s.toString().indexOf(".");
            // A leading dot becomes "0.". For ".5" the user gets "0.", and setText re-enters this
            // method, where the dot is now at index 1.
            if (position == 0) {
                mEditInput.setText("0.");
                mEditInput.setSelection(mEditInput.getText().toString().length());
                return;
            } else if (position > 0) {
                // Keeps at most two decimals. For "12.345" the dot is at 2, and 6 − 2 − 1 = 3 > 2,
                // so characters from index 5 are deleted, leaving "12.34".
                if (s.length() - position - 1 > 2) {
                    s.delete(position + 3, s.length());
                    mEditInput.setSelection(s.length());
                    return;
                }
            }
            String strValue = s.toString();
            // Reset before parsing so that empty, zero or unparseable input leaves amount at 0,
            // which the redeem checks reject.
            amount = 0;
            if (null == strValue || strValue.isEmpty()) {
                redeemNow.setEnabled(false);
                mTextRedeemMoneyHint.setVisibility(View.GONE);
            } else {
                try {
                    // Only a positive value schedules a preview. The button stays disabled until
                    // loadBenefit re-enables it, so a stale preview cannot be redeemed.
                    if (strValue.length() > 0 && AppUtils.parseDoubleOrZero(strValue) > 0d) {
                        redeemNow.setEnabled(false);
                        mTextRedeemMoneyHint.setVisibility(View.VISIBLE);
                        amount = AppUtils.parseDoubleOrZero(strValue);

                        // The same Runnable is reused, so the removeCallbacks call above can
                        // cancel it.
                        if (pendingAction == null) {
                            pendingAction = () -> {
                                loadBenefit();
                            };
                        }
                        // Debounces typing: the preview request goes out one second after the last
                        // positive edit.
                        getHandler().postDelayed(pendingAction, 1000);

                    } else {
                        redeemNow.setEnabled(false);
                        mTextRedeemMoneyHint.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    // Any parse failure disables redeem, hides the hint and is logged and reported
                    // to analytics, with amount left at 0.
                    redeemNow.setEnabled(false);
                    mTextRedeemMoneyHint.setVisibility(View.GONE);
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(ActivityLianShengRedeem.this, e);
                }
            }
        }
    }
}
