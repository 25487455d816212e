/*
 * Paged list fragment showing the investment records of one loan. initFragment reads the loan id
 * from the hosting activity's intent, attaches an InvestRecordAdapter and loads page 1, and the
 * base class's loadPage hook routes every later page to loadPage4. Each successful response either
 * replaces the adapter's list (first page) or appends to it, and then the running item count and
 * the server's total row count decide whether more pages can be pulled. Rows alternate their
 * background color by position.
 */
package app.invest.riseplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchLoanInvestListRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanInvestListResponse;

import app.ui.listener.PagedListFragment;
import app.network.ApiClient;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;

import android.support.v4.content.ContextCompat;

import java.util.List;

public class LoanInvestRecordFragment
        extends PagedListFragment {


    /**
     * Loan to query; it is 0 when the intent has no loanId extra, which makes loadPage4 send
     * nothing.
     */
    public Long loanId;
    public InvestRecordAdapter adapter;
    /**
     * Number of rows the adapter holds after the latest successful page, passed with totalrows to
     * updatePullMode.
     */
    public int itemCount = 0;

    public static LoanInvestRecordFragment newInstance() {
        LoanInvestRecordFragment fragment = new LoanInvestRecordFragment();
        return fragment;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);

        setHasOptionsMenu(true);

        loanId = getActivity().getIntent().getLongExtra("loanId", 0);

        adapter = new InvestRecordAdapter(getActivity());
        pullList.setAdapter(adapter);
        loadPage4(1);
    }

    public void loadPage4(int pageno) {
        // Guards against the missing-extra default of 0 and any negative id, so no request or
        // loading dialog appears for them.
        if (loanId <= 0) {
            return;
        }

        // Asks for one page of 20 records with status 0; the callback ends the pull-refresh
        // spinner before checking the response, so a rejected response still stops it.
        SearchLoanInvestListRequest request = new SearchLoanInvestListRequest();
        request.loanId = loanId;
        request.status = 0;
        request.pageno = pageno;
        request.pagesize = 20;

        DialogManager.showDefaultLoading(getContext());
        ApiClient.getInstance(getContext()).send(this, request, SearchLoanInvestListResponse.class, (response) ->
        {
            pullList.onRefreshComplete();
            if (!ApiClient.checkResponse(getContext(), response, null, true))
                return;

            // currentPage moves only after a response passes checkResponse, so a failed page
            // leaves it unchanged.
            currentPage = pageno;

            // A page equal to firstPage resets the list, as on a refresh; any other page adds to
            // it, so with 45 total rows the count goes 20, 40, 45.
            if (pageno != firstPage) adapter.appendItems(response.investList);
            else adapter.setItems(response.investList);

            itemCount = adapter.getCount();
            updatePullMode(itemCount, response.totalrows);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(2131493137, inflater, container, savedInstanceState);
    }


    @Override
    public View getScrollableView() {
        return pullList;
    }

    @Override
    public String getTitle() {
        return "1.2.2.1借款标的详情—投资记录";
    }


    @Override
    public void loadPage(int pageno) {
        loadPage4(pageno);
    }


    public class InvestRecordAdapter extends BaseAdapter {

        public Context context;
        public List<SearchLoanInvestListResponse.ElementInvest> items;

        public InvestRecordAdapter(Context context) {
            this.context = context;
        }

        /**
         * The first list is kept by reference when nothing is held yet; otherwise its elements are
         * added to the end of the held list.
         */
        public void appendItems(List<SearchLoanInvestListResponse.ElementInvest> items) {
            if (this.items == null) this.items = items;
            else this.items.addAll(items);
        }

        public void setItems(List<SearchLoanInvestListResponse.ElementInvest> items) {
            this.items = items;
        }

        class ViewHolder {
            public TextView investorNameView;
            public TextView amountView;
            public TextView investDateView;
        }

        @Override
        public int getCount() {
            // Zero until the first page arrives, so the list shows no rows before then.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Views and their ViewHolder tag are built only for a fresh row; recycled rows
                // reuse the tag and skip the lookups.
                view = View.inflate(context, 2131493138, null);
                ViewHolder holder = new ViewHolder();
                holder.investorNameView = (TextView) view.findViewById(R.id.investorName);
                holder.amountView = (TextView) view.findViewById(R.id.amount);
                holder.investDateView = (TextView) view.findViewById(R.id.investDate);
                view.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) view.getTag();

            SearchLoanInvestListResponse.ElementInvest info = items.get(i);
            holder.investorNameView.setText(info.investorName);
            holder.amountView.setText(NumberFormatter.formatDefault(info.amount));
            holder.investDateView.setText(DateUtils.formatDateTime(info.investDate, "yyyy-MM-dd HH:mm"));

            // Alternate row background colors
            if (i % 2 == 0) {
                // Even positions, such as rows 0, 2 and 4, get this color; odd positions take the
                // else branch.
                view.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099966));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099733));
            }

            return view;
        }
    }
}
