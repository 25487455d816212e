/*
 * Adapter action listener for LoanedRecordFragment's list: modify taps do nothing, and hint taps
 * ask the fragment to show the agreement text for a fixed code.
 */
package app.chart;

import android.content.Context;

import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.adapter.AdapterLianShengNormalLoaningRecord;

public class LoanedRecordListener implements AdapterLianShengNormalLoaningRecord.RecordActionListener {

    public final LoanedRecordFragment fragment;

    public LoanedRecordListener(LoanedRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onModifyClick(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment, int position) {

    }

    @Override
    public void onHintClick(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment projectInvestment, int position) {
        // Goes through the static helper, which calls the fragment's showAgreementDialog.
        LoanedRecordFragment.showAgreement(fragment, "FuTouGuiZeShuoMing");
    }

}
