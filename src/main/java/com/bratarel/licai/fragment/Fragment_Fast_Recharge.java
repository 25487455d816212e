/*
 * Shows a recharge screen whose layout and button action depend on whether the user has a bound
 * bank card and whether that card supports quick pay. onViewReady reads the launch extras, wires
 * the button and the amount filter, then calls loadPreview. loadPreview fetches the preview,
 * stores it in previewResponse and calls updateBankState. The button then either starts card
 * binding, offers unbinding through requestUnbind, or opens the confirm screen with the entered
 * amount. The unbind result comes back through onActivityResult under request code 112, which
 * resets the preview and the shared user info to the unbound state.
 */
package com.bratarel.licai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargePreviewResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.fep.message.protocol.custody.UnbindCardWithPageRequest;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.webbank.ActivityRecharge;
import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.rey.material.widget.Button;

import com.jakewharton.rxbinding2.widget.RxTextView;
import app.network.ApiClient;
import app.chart.BaseFragment;
import app.custody.flow.CustodyChecks;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.CenterToast;
import app.util.ClickThrottle;
import app.util.DialogManager;
import app.util.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值
 * Fragment_Fast_Recharge
 */
public class Fragment_Fast_Recharge extends BaseFragment {

    @BindView(R.id.tv_bank_card)
    public TextView tvBankCard;

    @BindView(R.id.bank_name)
    public TextView bankName;

    @BindView(R.id.bank_label)
    public ImageView bankLabel;
    @BindView(R.id.limit_lable)
    public TextView limitLable;
    @BindView(R.id.et_money)
    public EditText etMoney;
    @BindView(R.id.only_transfer)
    public TextView onlyTransfer;
    @BindView(R.id.no_banks)
    public TextView noBanks;
    @BindView(R.id.bankInfo_relative)
    public RelativeLayout bankInfoRelative;
    @BindView(R.id.etMoney_relative)
    public RelativeLayout etMoneyRelative;
    @BindView(R.id.hintLable)
    public TextView hintLable;
    @BindView(R.id.btn_recharge)
    public Button btnRecharge;

    /**
     * Null until the first successful preview. The click handler, the amount filter and
     * onActivityResult all read it, and the click handler does nothing while it is null.
     */
    public FastRechargePreviewResponse previewResponse;

    /**
     * Taken from the "activityIsFinish" extra. It is passed on to the confirm screen, and when
     * true the host activity closes after launching it.
     */
    public boolean finishOnSuccess;
    /**
     * Taken from the "amount" extra. loadPreview puts it into the amount field once the preview
     * arrives.
     */
    public String presetAmount;

    @Override
    public void onViewReady() {
        super.onViewReady();

        finishOnSuccess = getActivity().getIntent().getBooleanExtra("activityIsFinish", false);

        presetAmount = getActivity().getIntent().getStringExtra("amount");


        // Checks run in a fixed order: throttle, loaded preview, bound card, quick pay, then the
        // single-payment limit. The amount is only read and forwarded once a card is bound and
        // supports quick pay.
        btnRecharge.setOnClickListener(view -> {
            MobclickAgent.onEvent(view.getContext(), "Click_Event_Deposit");
            if (ClickThrottle.isThrottled()) return;

            if (previewResponse == null) return;


            if (!previewResponse.bankCardHasBound) {
                //未绑卡
                CustodyChecks.requestTradePassword(getActivity());
                return;
            }


            if (previewResponse.bankCardHasBound && !previewResponse.isQuickPay) {
                showUnbindDialog();
                return;
            }

            // For example, with singleLimit 5000, an input of "5000.01" shows the limit toast and
            // stays on this screen. An empty or unparsable input counts as zero and passes this
            // check.
            if (null != previewResponse && (AppUtils.parseDoubleOrZero(etMoney.getText().toString()) > previewResponse.singleLimit)) {
                AppToast.showBottomShort("已超过单笔限额" + previewResponse.singleLimitString);
                return;
            }
            // The amount is written into the shared preview object, and that object is then sent
            // as the "RechargeData" extra.
            previewResponse.rechargeValue = AppUtils.parseDoubleOrZero(etMoney.getText().toString());
            Intent intent = new Intent(getActivity(), ActivityRechargeConfirm.class);
            intent.putExtra("RechargeData", previewResponse);
            intent.putExtra("activityIsFinish", finishOnSuccess);
            startActivity(intent);
            if (finishOnSuccess) {
                getActivity().finish();
            }
        });

        // 限制金额输入：去掉多余的前导零，以"."开头时补为"0."，最多保留两位小数
        RxTextView.afterTextChangeEvents(etMoney).subscribe(textView -> {
            String moneyAmount = textView.editable().toString();
            int index = moneyAmount.indexOf(".");
            int ZeroIndex = moneyAmount.indexOf("00");
            String amounts[] = moneyAmount.split("\\.");

            // For example, "007" loses one character and becomes "07". That edit fires this
            // listener again, and "07" then falls through to the enable check.
            if (ZeroIndex == 0) {
                textView.editable().delete(ZeroIndex, ZeroIndex + 1);
            } else if (index == 0) {
                etMoney.setText("0.");
                etMoney.setSelection(etMoney.getText().toString().length());
            } else if ((index > 0) && (amounts.length >= 2) && (amounts[1].length() > 2)) {
                textView.editable().delete(index + 3, textView.editable().length());
                etMoney.setSelection(textView.editable().length());
            } else {
                try {
                    // Any exception here lands in the catch below, which disables the button and
                    // logs the error. That includes reading the preview before one has loaded.
                    if (AppUtils.parseDoubleOrZero(moneyAmount) > 0 && previewResponse.bankCardHasBound) {
                        btnRecharge.setEnabled(true);
                        if ((null != previewResponse) && (AppUtils.parseDoubleOrZero(moneyAmount) > previewResponse.singleLimit)) {
                            hintLable.setText("已超过单笔限额" + previewResponse.singleLimitString);
                            hintLable.setVisibility(View.VISIBLE);
                        } else {
                            hintLable.setText("");
                            hintLable.setVisibility(View.GONE);
                        }
                    } else {
                        btnRecharge.setEnabled(false);
                        hintLable.setText("");
                        hintLable.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    btnRecharge.setEnabled(false);
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
                }
            }

        });
        loadPreview();
    }

    /**
     * Needs the host activity to be an ActivityRecharge, because of the cast below. If the user
     * info says the card can't be replaced, only the reason is shown and no dialog appears.
     */
    public final void showUnbindDialog() {
        if (!ZKBCApplication.getInstance().getUserInfo().defaultBankCardReplacable) {
            AppToast.showBottomShort(ZKBCApplication.getInstance().getUserInfo().defaultBankCardUnReplacableReason);
            return;
        }
        ((ActivityRecharge) getActivity()).showCustomDialogSimple("小财提示", "更换银行卡需先解绑现有银行卡，然后重新绑定一张新的银行卡。", "确认解绑", "取消", 1.0f,
                true, null, false, view -> requestUnbind());
    }

    /**
     * The redirect URLs tell the unbind page where to send the user for a forgotten password and
     * where to return afterwards. A non-zero status shows the error. Otherwise the returned url
     * and postData are sent as an HTTP POST in Activity_ThirdPayment, started with request code
     * 112.
     */
    public final void requestUnbind() {
        DialogManager.showDefaultLoading(getContext());
        UnbindCardWithPageRequest request = new UnbindCardWithPageRequest();

        request.forgotPasswordUrl = "https://www.finance-portal.example/bank?jump=forgotPassword&success=true";
        request.backUrl = "https://m-sec.lending-app.example/";

        ApiClient.getInstance(getContext()).send(this, request, GetTradePasswordUrlReponse.class, (reponse, headers) -> {
            if (isActivityUnavailable()) return;
            DialogManager.resetLoading();
            if (reponse.getStatusCode() != 0) {
                CenterToast.showError(reponse.getStatusMessage());
                return;
            }
            String url = reponse.url;
            String postData = reponse.postData;
            Intent intent = new Intent(activity, Activity_ThirdPayment.class);
            intent.putExtra("type", 112);
            intent.putExtra("postUrl", url);
            intent.putExtra("postData", postData);
            intent.putExtra("isHTTPPost", true);
            activity.startActivityForResult(intent, 112);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 112 matches the unbind page started in requestUnbind. A WebData bundle with message
        // 100 counts as success. It switches the layout to unbound and clears the bound state both
        // in the preview and in the application-wide user info.
        if (requestCode == 112) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getBundleExtra("WebData");
            }
            if (bundle != null && bundle.getInt("message") == 100) {
                AppToast.showBottomShort("银行卡解绑成功");
                updateBankState(false, false);
                previewResponse.bankCardHasBound = false;
                previewResponse.isQuickPay = false;
                ZKBCApplication.getInstance().getUserInfo().bankCardHasBound = false;
                ZKBCApplication.getInstance().getUserInfo().bankCard = "";
            }
        }
    }

    /**
     * On failure, previewResponse is left unchanged. The one exception is the "未开通存管账户" status,
     * which still lays out the screen from the response's card flags.
     */
    public void loadPreview() {
        DialogManager.showDefaultLoading(getActivity());
        RequestSupport request = new RequestSupport();
        request.setMessageId("fastRechargePreview");
        ApiClient.getInstance(getActivity()).send(getActivity(), request, FastRechargePreviewResponse.class, (reponse, headers) -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (!ApiClient.checkResponse(getContext(), reponse, null, true)) {
                if ("未开通存管账户".equals(reponse.getStatusMessage())) {
                    updateBankState(reponse.bankCardHasBound, reponse.isQuickPay);
                }
                return;
            }
            previewResponse = reponse;

            updateBankState(reponse.bankCardHasBound, reponse.isQuickPay);

            // The bank icon is loaded asynchronously into bankLabel, with the transform AppUtils
            // supplies.
            RequestCreator requestBuilder = Picasso.with(getActivity()).load(reponse.bankIcon);
            requestBuilder.transform(AppUtils.createActivityHelper(getActivity()));
            requestBuilder.into(bankLabel);

            if (reponse.bankCardHasBound){
                tvBankCard.setText("****" + reponse.bankCard);
                bankName.setText(reponse.bankName);
                limitLable.setText("单笔限额" + reponse.singleLimitString + "，单日限额" + reponse.dayLimitString);
            }

            // A preset amount enables the button right away and also runs through the amount
            // filter. Without one, the button is enabled only when it acts as bind or change card;
            // for quick pay it waits for an amount to be typed.
            if (presetAmount != null && presetAmount.length() > 0) {
                etMoney.setText(presetAmount);
                etMoney.setSelection(etMoney.getText().toString().length());
                btnRecharge.setEnabled(true);
            } else {
                btnRecharge.setEnabled(!reponse.bankCardHasBound || !reponse.isQuickPay);
            }
        });
    }

    /**
     * Picks one of three layouts. Unbound shows the no-card text and a bind button. Bound without
     * quick pay shows the card and the transfer-only text, with a change-card button. Bound with
     * quick pay shows the limits and the amount field, with a next button.
     */
    public void updateBankState(boolean bankCardHasBound, boolean isQuickPay) {
        noBanks.setVisibility(bankCardHasBound ? View.GONE : View.VISIBLE);
        bankInfoRelative.setVisibility(bankCardHasBound ? View.VISIBLE : View.GONE);
        onlyTransfer.setVisibility((bankCardHasBound && !isQuickPay) ? View.VISIBLE : View.GONE);
        limitLable.setVisibility((bankCardHasBound && isQuickPay) ? View.VISIBLE : View.GONE);
        etMoneyRelative.setVisibility((bankCardHasBound && isQuickPay) ? View.VISIBLE : View.GONE);
        btnRecharge.setText(bankCardHasBound ? (isQuickPay ? "下一步" : "更换银行卡") : "去绑卡");
    }

    public boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    public String getTitle() {
        return "4.3默认状态";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_fast_recharge, inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is not kept across activity recreation, so a new instance reloads the
        // preview from onViewReady.
        setRetainInstance(false);
    }
}
