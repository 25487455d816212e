/*
 * Shows the supported banks in a pull-to-refresh list: onCreate sets the layout and refresh mode
 * and asks for page 1, loadPage sends a getBanks request, and the reply's banks and total row
 * count go to onPageLoaded on the base class.
 */
package com.bratarel.licai.ui.custody;

import android.os.Bundle;
import android.view.View;

import app.network.ApiClient;
import app.adapter2.BankListAdapter;
import app.util.AppToast;
import app.util.ListUtil;
import app.util.DialogManager;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.custody.SupportBankResponse;
import com.bratarel.licai.ui.Activity_PullList_base;

/**
 * 支持的银行
 */
public class SupportBankListActivity extends Activity_PullList_base<SupportBankResponse.BankView> {

    @Override
    public void loadPage(final int page) {
        // The loading dialog is shown only while the list has no items, so a pull refresh over
        // existing rows relies on the list's own indicator.
        if (ListUtil.isEmpty(items)) {
            DialogManager.showDefaultLoading(this);
        }

        RequestSupport request = new RequestSupport();
        request.setMessageId("getBanks");
        ApiClient.getInstance(this).send(this, request, SupportBankResponse.class, (response, responseHeader) -> {
            // On a failed check the refresh indicator is stopped, an error toast is shown and the
            // activity is finished, so no partial list stays on screen.
            if (!ApiClient.checkResponse(SupportBankListActivity.this, response, null, true)) {
                listView.onRefreshComplete();
                AppToast.showResText(R.string.get_support_bank_list_error);
                finish();
                return;
            }
            onPageLoaded(page, response.banks, response.totalrows);
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        listView.getRefreshableView().setDividerHeight(1);
        View emptyView = View.inflate(getContext2(), R.layout.listview_footer_empty, null);
        emptyView.setOnClickListener(null);
        // The empty-footer layout is added as a list header above every bank row, and the adapter
        // is built over the base class's items list.
        listView.addHeaderView(emptyView);
        adapter = new BankListAdapter(this, items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        setupBackButton();
        setTitleText("支持的银行");
        // Only pulling down from the top starts a refresh.
        setRefreshMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        loadPage(1);
    }

    @Override
    public String getPageName() {
        return "1.1.9.1.1支持的银行";
    }

}
