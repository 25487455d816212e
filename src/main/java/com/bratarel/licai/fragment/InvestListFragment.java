package com.bratarel.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListRequest;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;
import com.bratarel.licai.ui.mine.ActivityMyInvestDetail;
import com.bratarel.licai.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.util.ListUtil;

/**
 * One tab of Activity_My_Investment_Tab: the member's investments of the tab's state, page by page
 * (searchMyInvestList, searchtype = the tab's index: all, fundraising, repaying, ended). A row
 * opens ActivityMyInvestDetail (extra "invest_detail").
 */
public class InvestListFragment extends PullToRefreshListFragment {

    public InvestAdapter adapter;
    public int searchType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_loaned_lst, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The host puts the tab's bundle, holding the index, under "extra_bundle".
        searchType = getArguments().getBundle("extra_bundle").getInt("extra_bundle");
        adapter = new InvestAdapter(getContext());
        pullList.setAdapter(adapter);
        loadPage(firstPage);
    }

    @Override
    public void loadPage(int page) {
        SearchMyInvestListRequest request = new SearchMyInvestListRequest();
        request.setSearchtype(searchType);
        request.setPageno(page);
        request.setPagesize(pageSize);
        if (page == firstPage) {
            DialogManager.showDefaultLoading(getContext());
        }
        ApiClient.getInstance(getContext()).send(this, request, SearchMyInvestListResponse.class,
                (response, extras) -> {
                    if (isActivityUnavailable()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    pullList.onRefreshComplete();
                    if (!ApiClient.checkResponse(getContext(), response, null, page == firstPage)) {
                        return;
                    }
                    currentPage = page;
                    if (page == firstPage) {
                        adapter.investments.clear();
                    }
                    if (!ListUtil.isEmpty(response.investList)) {
                        adapter.investments.addAll(response.investList);
                    }
                    adapter.notifyDataSetChanged();
                    boolean empty = adapter.getCount() == 0;
                    pullList.setVisibility(empty ? View.GONE : View.VISIBLE);
                    View emptyView = findViewByIdSafe(R.id.stub_empty_viewtext);
                    if (emptyView instanceof ViewStub) {
                        if (empty) {
                            ((ViewStub) emptyView).inflate();
                            ((TextView) findViewByIdSafe(R.id.textView3)).setText("暂时没有符合条件的记录");
                        }
                    } else {
                        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }
                    updatePullMode(adapter.getCount(), response.totalrows == null ? 0 : response.totalrows);
                }, responseCallback);
    }

    /**
     * The rows: name, amount held and rate of each investment.
     */
    public static class InvestAdapter extends BaseAdapter {
        public final Context context;
        public final List<SearchMyInvestListResponse.ElementInvestList> investments = new ArrayList<>();

        public InvestAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return investments.size();
        }

        @Override
        public Object getItem(int position) {
            return investments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_invest_list_item, parent, false);
            }
            SearchMyInvestListResponse.ElementInvestList investment = investments.get(position);
            ((TextView) convertView.findViewById(R.id.tv_invest_title)).setText(investment.title);
            ((TextView) convertView.findViewById(R.id.tv_invest_amount)).setText(NumberFormatUtils.formatDecimal(investment.investAmount) + "元");
            ((TextView) convertView.findViewById(R.id.tv_invest_rate)).setText(NumberFormatUtils.formatDecimal(investment.interest) + "%");
            convertView.setOnClickListener(v -> context.startActivity(
                    new Intent(context, ActivityMyInvestDetail.class).putExtra("invest_detail", investment)));
            return convertView;
        }
    }
}
