/*
 * Adapter listener for the loaning record list. A modify tap opens ProjectRecastTypeActivity for
 * the tapped investment and returns its result to the fragment under request code 10. A hint tap
 * shows the agreement text for a fixed code.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;

import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.adapter.AdapterLianShengNormalLoaningRecord;
import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity;

public class LoaningRecordListener implements AdapterLianShengNormalLoaningRecord.RecordActionListener {

    public final LoaningRecordFragment fragment;

    public LoaningRecordListener(LoaningRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyClick(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment, int position) {
        Intent intent = new Intent(context, ProjectRecastTypeActivity.class);
        intent.putExtra("recastRate", projectInvestment.continueInvestAwardInterestRate);
        // Any nonzero continueInvestType becomes true: 2 gives true, 0 gives false.
        intent.putExtra("recastType", projectInvestment.continueInvestType != 0);
        intent.putExtra("investmentId", projectInvestment.id);
        // Started from the fragment rather than the context, so the result is delivered to the
        // fragment's onActivityResult with request code 10.
        fragment.startActivityForResult(intent, 10);
    }

    @Override
    public void onHintClick(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment, int position) {
        // Goes through the static helper to the fragment's showAgreementDialog.
        LoaningRecordFragment.showAgreement(fragment, "FuTouGuiZeShuoMing");
    }

}
