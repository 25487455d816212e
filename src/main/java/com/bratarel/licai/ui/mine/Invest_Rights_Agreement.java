/*
 * Shows a paged list of transfer agreements for one investment, built on the pull-list base.
 * onCreate reads the investment id from the launching intent before setting the layout. initViews
 * fixes the page size, installs the adapter and requests page 1, and later pages come through
 * loadPage. Every page goes through requestContacts, which hands the reply to
 * RightsAgreementContractsCallback together with the page number.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.ui.Activity_PullList_base;

import app.network.ApiClient;
import app.adapter2.ContractAdapter;
import app.mine.listeners.RightsAgreementContractsCallback;
import app.util.DialogManager;

public class Invest_Rights_Agreement extends Activity_PullList_base {


    //列表适配器
    public ContractAdapter contractAdapter;

    @Override
    public void loadPage(final int page) {
        requestContacts(page);
    }

    /**
     * Shows the default loading dialog before sending. The request carries investId, type 2 and
     * the current pageSize, so pageSize must already be set, as initViews does before its first
     * call.
     */
    public final void requestContacts(final int pageno) {

        final GetContactListRequest request = new GetContactListRequest();
        request.investId = investId;
        //类型：2.转让协议列表
        request.type = 2;
        request.pageno = pageno;
        request.pagesize = pageSize;
        DialogManager.showDefaultLoading(this);
        final ApiClient apiClient = ApiClient.getInstance(getContext2());
        apiClient.send(this, request, GetContactListResponse.class, new RightsAgreementContractsCallback(this, pageno), errorListener);


    }




    //选中的  详情id
    public long investId;

    @Override
    public void initViews() {
        super.initViews();

        //分页大小
        this.pageSize = 20;
        //标题
        this.setTitleText("债权转让协议列表");
        //显示返回按钮，进行响应
        setupBackButton();

        //设置适配器
        contractAdapter = new ContractAdapter(getContext2(),null);
        // The adapter starts with null data; rows are supplied once pages arrive.
        listView.setAdapter(contractAdapter);

        /**
         * 第一页
         */
        this.requestContacts(1);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readInvestId();

        this.setContentView(R.layout.activity_invest_rights_agreement);

    }

    public final void readInvestId() {

        final Intent intent = this.getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                investId = bundle.getLong("investDetail");
            }
        }
    }
}
