/*
 * Abstract base for investment-confirmation screens. It handles account-binding results, a
 * recharge button, and a popup of contract agreements. Subclasses fill contracts. showAgreements
 * then builds the popup and reveals each row whose label equals a contract name, leaving display
 * of popupWindow to the subclass. Tapping a row looks up that contract's preview URL by the same
 * label and opens it in WebViewOuterActivity. contracts must be set before showAgreements or any
 * row click, because findContractPreviewUrl iterates it directly.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import com.bratarel.licai.system.ConfigHelper;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.webbank.ActivityRecharge;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class ActivityInvestConfirmBase extends Activity_base implements View.OnClickListener {
    private TextView loanProtocolView;
    private TextView entrustServiceProtocolView;
    private TextView thirdPartyProtocolView;
    private TextView debentureTransferProtocolView;
    private TextView cancelView;
    private View loanLineView;
    private View entrustServiceLineView;
    private View thirdPartyLineView;
    private View debentureTransferLineView;

    public PopupWindow popupWindow;
    private View popupView;
    public LinearLayout containerLayout;
    public LinearLayout operationLayout;

    /**
     * protocolViews and protocolLineViews are parallel arrays. Index j in both belongs to the same
     * agreement row, and initPopupWindow creates both anew.
     */
    private TextView[] protocolViews;
    private View[] protocolLineViews;
    /**
     * Set by subclasses. While it is null, showAgreements does nothing.
     */
    protected List<SearchLoanDetailResponse.Contract> contracts;

    /**
     * Type 1 with message 100 marks the shared user info's pay account as bound. Type 2 with
     * message 100 runs the onBindingSucceeded hook. Any other combination is ignored, and the
     * method returns false in every case.
     */
    @Override
    public boolean restoreState(Bundle arguments) {
        int type = arguments.getInt("type");
        if(type == 1) {
            if (arguments.getInt("message") == 100) {
                ZKBCApplication.getInstance().getUserInfo().payaccountstat = "已绑定";
                ZKBCApplication.getInstance().getUserInfo().payaccountcode = 1;
            }
        } else if (type == 2){
            if (arguments.getInt("message") == 100) {
                onBindingSucceeded();
            }
        }
        return false;
    }

    /**
     * Empty hook that subclasses override to react to a successful type-2 binding.
     */
    protected void onBindingSucceeded() {

    }

    @Override
    public boolean isAlive() {
        return true;
    }


    /**
     * Each call inflates a fresh popup, so rows revealed by an earlier call do not carry over. A
     * contract is matched against the row labels in order, and only the first matching row and its
     * divider are shown. Contracts whose name matches no label are skipped. For example, contracts
     * named like the loan row and the third-party row reveal exactly those two rows and their
     * lines.
     */
    public void showAgreements() {
        if (contracts != null) {
            initPopupWindow();

            for(int i=0; i<contracts.size(); i++) {
                SearchLoanDetailResponse.Contract contract = contracts.get(i);
                for(int j=0; j<protocolViews.length; j++) {
                    if (protocolViews[j].getText().toString().equals(contract.name)) {
                        protocolViews[j].setVisibility(View.VISIBLE);
                        protocolLineViews[j].setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            // 充值
            case R.id.recharge_tv:
                // A payaccountcode of 0 means the user has no payment account, so a notice dialog
                // is shown instead of opening recharge.
                if (ZKBCApplication.getInstance().getUserInfo().payaccountcode == 0) {
                    showDialog("未开通汇付天下账号", "您尚未开通第三方支付平台（汇付天下）的支付账号，请前往汇付天下开户。", "知道了", "", 1.5f, true, false, popupClickListener);
                } else {
                    // The per-member flag is stored under "<memberId>_hasQuickPay" and defaults to
                    // "false". Boolean.valueOf yields true only for "true", ignoring case.
                    boolean _hasQuickPay = Boolean.valueOf(ConfigHelper.getString(ZKBCApplication.getInstance().getUserInfo().memberId + "_hasQuickPay", "false"));
                    Intent intent = new Intent();
                    intent.putExtra("_hasQuickPay", _hasQuickPay);
                    intent.setClass(this, ActivityRecharge.class);
                    startActivity(intent);
                }

                break;

            case R.id.cancel:
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            break;

            case R.id.loan_protocol:
            case R.id.entrust_service_protocol:
            case R.id.third_party_protocol:
            // All four agreement rows share this branch, and the tapped row's text is the lookup
            // key.
            case R.id.debenture_transfe_protocol: {
                        TextView textView = (TextView) v;
                        String previewUrl = findContractPreviewUrl(textView.getText().toString());
                        // An empty URL opens nothing, but the popup is still dismissed below.
                        if(previewUrl != null && previewUrl.length() > 0) {
                            Intent it = new Intent(this, WebViewOuterActivity.class);
                            // Common parameters are appended to the preview URL before it is
                            // wrapped in a refreshable web-view config.
                            it.putExtra(
                                    "INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG",
                                    WebViewOuterActivity.WebViewFragment.WebViewConfig
                                            .createRefreshable(ZKBCApplication
                                                    .getInstance()
                                                    .appendCommonParams(
                                                           previewUrl)));
                            MobclickAgent.onEvent(getApplicationContext(), "Invest_agreement");
                            it.putExtra("title", textView.getText().toString());
                            startActivity(it);
                        }

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                        break;
                    }
        }
    }

    // 根据合同名称找url
    public String findContractPreviewUrl(String name) {
        // The loop does not stop at a match, so the last contract with the given name wins. For
        // example, two contracts with the same name and URLs a then b yield b. With no match, the
        // result is the empty string.
        String previewUrl = "";
        for(int i=0; i<contracts.size(); i++) {
            SearchLoanDetailResponse.Contract contract = contracts.get(i);
            previewUrl = name.equals(contract.name) ? contract.previewUrl : previewUrl;
        }

        return previewUrl;
    }

    /**
     * Passed to the no-account dialog as its click handler. It adds no action of its own.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    //初始化popupWindow
    private void initPopupWindow() {
        // Inflated without a parent, because the popup window becomes its container.
        popupView = LayoutInflater.from(this).inflate(R.layout.protocol_popup_window, null);
        loanProtocolView = (TextView) popupView.findViewById(R.id.loan_protocol);
        entrustServiceProtocolView = (TextView) popupView.findViewById(R.id.entrust_service_protocol);
        thirdPartyProtocolView = (TextView) popupView.findViewById(R.id.third_party_protocol);
        debentureTransferProtocolView = (TextView) popupView.findViewById(R.id.debenture_transfe_protocol);
        operationLayout = (LinearLayout) popupView.findViewById(R.id.operation_linear);
        cancelView = (TextView) popupView.findViewById(R.id.cancel);

        loanLineView = popupView.findViewById(R.id.loan_line);
        entrustServiceLineView = popupView.findViewById(R.id.entrust_service_line);
        thirdPartyLineView = popupView.findViewById(R.id.third_party_line);
        debentureTransferLineView = popupView.findViewById(R.id.debenture_transfe_line);

        // 监听到操作
        loanProtocolView.setOnClickListener(this);
        entrustServiceProtocolView.setOnClickListener(this);
        thirdPartyProtocolView.setOnClickListener(this);
        debentureTransferProtocolView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        protocolViews = new TextView[]{loanProtocolView, entrustServiceProtocolView, thirdPartyProtocolView, debentureTransferProtocolView};
        protocolLineViews = new View[]{loanLineView, entrustServiceLineView, thirdPartyLineView, debentureTransferLineView};

        // The popup fills the screen and is focusable, so it takes input while shown.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // A touch outside the popup arrives as ACTION_OUTSIDE. It triggers performClick on the
        // reporting view and is consumed. All other touches pass through unhandled.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    v.performClick();
                    return true;
                }

                return false;
            }
        });

        // ARGB colour with alpha 0x9A (154 of 255), giving a translucent black backdrop behind the
        // rows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x9A000000));
    }

    /**
     * Defaults to an empty title. Subclasses override it.
     */
    protected String getPageTitle() {
        return "";
    }
}
