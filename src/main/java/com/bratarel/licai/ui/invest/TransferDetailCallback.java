package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchDebtLoanDetailResponse;
import app.network.ApiClient;
import com.bratarel.licai.util.NumberFormatUtils;

/**
 * The debt on sale arrives: the screen shows its terms, keeps it for the amounts and the
 * agreements, and works the amounts out for the copies entered.
 */
class TransferDetailCallback implements com.android.volley.Response.Listener<SearchDebtLoanDetailResponse> {
    final Activity_InvestConfirm_Transfer activity;

    TransferDetailCallback(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchDebtLoanDetailResponse response) {
        if (ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            activity.debtDetail = response;
            activity.contracts = response.contracts;
            activity.ratioByYearText.setText(NumberFormatUtils.formatDecimal(response.annualInterestRate) + "%");
            activity.investmentCycleText.setText(response.leftDays + "天");
            activity.loanNumText.setText("第" + (response.beforeDebtRepaidPhaseCount + 1) + "期");
            activity.warrantTypeText.setText(response.assureNote);
            activity.payTypeText.setText(response.repaytype);
            activity.availableText.setText(response.canSellCopies + "份");
            activity.perPriceText.setText(NumberFormatUtils.formatDecimal(response.unitAmount) + "元");
            activity.minInvestNumText.setText(activity.minCopies + "份");
            activity.investmentNumText.setText(response.originCopies + "份");
            activity.loadOriginAmount(activity.copies);
        }
    }
}
