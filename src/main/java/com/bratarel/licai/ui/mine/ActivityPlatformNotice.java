/*
 * Shows a paged, pull-to-refresh list of platform notices, fetched as the "Notice" category of the
 * agreement list, and opens a detail screen for a tapped notice. initViews wires the adapter and
 * loads the base class's currentPage, and the base class requests later pages through loadPage,
 * which also goes through loadNotices. A non-empty response sets currentPage before showItems
 * runs, and showItems reads currentPage to choose between replacing and appending, so that order
 * must be kept.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.ui.Activity_Faq_Details;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.Adapter_PlatformNotice;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

import java.util.List;

public class ActivityPlatformNotice extends Activity_PullList_base implements AdapterView.OnItemClickListener {

    public ListView noticeListView;
    public Adapter_PlatformNotice noticeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_and_notice);
        setTitleText("平台公告");
        setupBackButton();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter goes on the inner ListView taken from the pull-to-refresh wrapper, which is
        // also where item clicks are delivered.
        noticeListView = listView.getRefreshableView();
        noticeAdapter = new Adapter_PlatformNotice();
        noticeListView.setAdapter(noticeAdapter);
        noticeListView.setOnItemClickListener(this);
        loadNotices(currentPage);
    }

    public final void loadNotices(final int page) {
        if (page == 1) {
            DialogManager.showDefaultLoading(this);
        }

        final GetAgreementListRequest request = new GetAgreementListRequest(page, pageSize);
        request.categorycode = "Notice";
        // Failures go to the base class's errorListener; the blocking loading dialog is shown only
        // for page 1.
        ApiClient.getInstance(getContext2()).sendQuiet(this, request, GetAgreementListResponse.class, (response, headers) -> {
            // Refresh is completed before the response check, so the pull indicator stops even
            // when checkResponse rejects the response.
            listView.onRefreshComplete();
            if (!ApiClient.checkResponse(getContext2(), response, null, page == 1))
                return;

            List<GetAgreementListResponse.ResponseData.Items> items = response.data.items;
            if (items != null && items.size() > 0) {
                // Example: a non-empty page 3 sets currentPage to 3, so showItems appends; a
                // non-empty page 1 sets it to 1, so showItems replaces the list.
                currentPage = page;
                showItems(response.data.items);
                // Passes the adapter's item count after the merge together with the server's total
                // count, so the base class can track how much has been loaded.
                updateLoadState(noticeAdapter.getCount(), response.data.count);
            } else {
                // An empty first page clears stale rows; an empty later page keeps the rows
                // already shown and only reports that there are no more.
                if (page == 1) {
                    noticeAdapter.clearItems();
                }
                updateLoadState(0, 0);
                AppToast.showResText(R.string.tip_no_more);
            }
        }, errorListener);
    }

    @Override
    public void loadPage(int page) {
        loadNotices(page);
    }

    @Override
    public String getPageName() {
        return "4.8平台公告";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition is called on the parent, so the position is resolved against the
        // adapter actually attached to that view.
        GetAgreementListResponse.ResponseData.Items item = (GetAgreementListResponse.ResponseData.Items) parent.getItemAtPosition(position);
        Bundle data = new Bundle();
        // The detail screen receives the notice id and the type string "Notice", the same category
        // code the list request used.
        data.putLong("id", item.id);
        data.putString("type", "Notice");
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setClass(this, Activity_Faq_Details.class);
        startActivity(intent);
    }

    public void showItems(List<GetAgreementListResponse.ResponseData.Items> items) {
        if (noticeAdapter != null && currentPage != 1) {
            noticeAdapter.addItems(items);
        } else {
            noticeAdapter.setItems(items);
        }
        noticeAdapter.notifyDataSetChanged();
    }
}
