package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanInvestListRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanInvestListResponse;

import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of one loan's records, the loan coming in the arguments under "loanMap": its
 * investments (TYPE_INVEST) or the repayments already made on them (TYPE_REPAY).
 */
public class InvestRecordFragment extends PullToRefreshListFragment {

    public static final String ARG_RECORD_TYPE = "record_type";
    /** Sent as the request's status: 0 the records still to be repaid, 1 those repaid. */
    public static final int TYPE_INVEST = 0;
    public static final int TYPE_REPAY = 1;

    public int recordType;
    public SearchInvestListResponse.ElementInvestList loan;
    public RecordAdapter adapter = new RecordAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.layout_7f0c0111, inflater, container, savedInstanceState);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        recordType = getArguments().getInt(ARG_RECORD_TYPE, TYPE_INVEST);
        loan = (SearchInvestListResponse.ElementInvestList) getArguments().getSerializable("loanMap");
        pullList.setAdapter(adapter);
        loadPage(firstPage);
    }

    @Override
    public void loadPage(int pageno) {
        SearchLoanInvestListRequest request = new SearchLoanInvestListRequest();
        request.loanId = loan.getLoanid();
        request.status = recordType;
        request.pageno = pageno;
        request.pagesize = pageSize;
        DialogManager.showDefaultLoading(getContext());
        ApiClient.getInstance(getContext()).send(this, request, SearchLoanInvestListResponse.class, (response) -> {
            pullList.onRefreshComplete();
            if (!ApiClient.checkResponse(getContext(), response, null, true))
                return;
            // The page moves only after an accepted reply; the first page replaces the rows.
            currentPage = pageno;
            if (pageno == firstPage) adapter.records.clear();
            adapter.records.addAll(response.investList);
            adapter.notifyDataSetChanged();
            updatePullMode(adapter.getCount(), response.totalrows);
        });
    }

    @Override
    public String getTitle() {
        return InvestRecordFragment.class.getName();
    }

    /** One row per record: the investor, the amount, and the date invested or repaid. */
    public class RecordAdapter extends BaseAdapter {

        public final List<SearchLoanInvestListResponse.ElementInvest> records = new ArrayList<>();

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int i) {
            return records.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.layout_7f0c0112, null);
            }
            SearchLoanInvestListResponse.ElementInvest record = records.get(i);
            ((TextView) view.findViewById(R.id.investorName)).setText(record.investorName);
            ((TextView) view.findViewById(R.id.amount)).setText(NumberFormatter.formatDefault(record.amount));
            ((TextView) view.findViewById(R.id.investDate)).setText(DateUtils.formatDateTime(
                    recordType == TYPE_INVEST ? record.investDate : record.repayDate, "yyyy-MM-dd HH:mm"));
            return view;
        }
    }
}
