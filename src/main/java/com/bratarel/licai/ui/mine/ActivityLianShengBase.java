/*
 * Abstract base for pull-list screens that also show an investment contract popup. At creation it
 * records whether the user is logged out. It builds one ContractPopup lazily and reloads its
 * contract list on every showContracts call. On destroy it releases that popup and removes any
 * pending handler callback before the base teardown runs.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_PullList_base;

import app.invest.riseplan.ContractPopup;

import java.util.List;

public abstract class ActivityLianShengBase extends Activity_PullList_base implements View.OnClickListener {

    public int pageNo = 1;
    public int totalRows = 0;
    public int pageSize2 = 1;
    public int lastIndex = 0;
    public int firstPage = 1;
    public int lastPage = 1;

    public boolean loggedOut = true;

    public List<SearchMyInvestListResponse.InvestContract> contracts;
    public ContractPopup contractAdapter;


    @Override
    public void initViews() {
        super.initViews();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loggedOut = !ZKBCApplication.getInstance().isLoggedIn();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Callers must set contracts first; the popup is created once and reused across calls.
     */
    public void showContracts() {
        if(contractAdapter == null) {
            contractAdapter = new ContractPopup(this);
        }

        contractAdapter.setContracts(contracts);
        contractAdapter.showPopup();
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
    public void onDestroy() {
        if(contractAdapter != null) {
            contractAdapter.release();
            contractAdapter = null;
        }
        // Removes any queued pendingAction so it cannot run after the activity is destroyed.
        if(pendingAction != null) {
            this.getHandler().removeCallbacks(pendingAction);
        }
        super.onDestroy();
    }


}
