/*
 * Shows a loan's repayment phases in a paged pull-to-refresh list. initFragment reads the loan id
 * from the launching intent, attaches the adapter and requests page 1; later pages come from the
 * base class through loadPage. Each request asks for 20 rows and passes the response to a
 * LoanPhaseCallback, which uses the static accessors here to update the current page, the adapter
 * and itemCount. The adapter binds each phase's due time, principal, status, repaid amount and
 * overdue value, with alternating row colors.
 */
package app.invest.riseplan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.appcompat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bratarel.licai.fep.message.protocol.SearchLoanInvestListRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanPhasesResponse;

import app.network.ApiClient;
import app.ui.listener.PagedListFragment;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;

import java.util.List;

public class LoanPhaseFragment extends PagedListFragment {

    /**
     * Row count after the last accepted response, written by LoanPhaseCallback and passed to
     * updatePullMode.
     */
    public int itemCount = 0;

    public PhaseAdapter adapter;

    /**
     * Boxed id set in initFragment; requestPhases unboxes it, so calling it before initFragment
     * throws NullPointerException.
     */
    public Long loanId;

    /**
     * These static getters and setters give LoanPhaseCallback access to the list, page, adapter
     * and count; each setter returns the value it stores.
     */
    public static PullToRefreshListView getListView(LoanPhaseFragment fragment) {
        return fragment.pullList;
    }

    public static int getCurrentPage(LoanPhaseFragment fragment) {
        return fragment.currentPage;
    }

    public static PhaseAdapter getAdapter(LoanPhaseFragment fragment) {
        return fragment.adapter;
    }

    public static int getItemCount(LoanPhaseFragment fragment) {
        return fragment.itemCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(2131493182, inflater, container, savedInstanceState);
    }

    public static LoanPhaseFragment newInstance() {

        LoanPhaseFragment fragment = new LoanPhaseFragment();

        return fragment;
    }

    public static int setRequestedPage(LoanPhaseFragment fragment, int requestedPage) {
        fragment.currentPage = requestedPage;
        return requestedPage;
    }

    public static int setItemCount(LoanPhaseFragment fragment, int itemCount) {
        fragment.itemCount = itemCount;
        return itemCount;
    }

	public void requestPhases(int pageno) {
		// When the intent carried no id, the default 0 makes every request a no-op, and the list
		// stays empty.
		if (loanId <= 0) return;
		SearchLoanInvestListRequest req = new SearchLoanInvestListRequest();
		req.setMessageId("searchLoanPhases");
		req.loanId = loanId;
		// The page number is sent unchanged; the callback compares it with firstPage to decide
		// whether to replace or append.
		req.pageno = pageno;
		req.pagesize = 20;
		DialogManager.showDefaultLoading(getContext());
		// The callback is given pageno so the response is applied to the page that was requested.
		ApiClient.getInstance(getContext()).send(this, req, SearchLoanPhasesResponse.class,
				new LoanPhaseCallback(this, pageno));
	}

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        /**
         *  activity has a menu is using a fragment:
         *  setHasOptionsMenu()
         *  onCreateOptionsMenu
         *  and make sure onCreateView isn't null
         */
        setHasOptionsMenu(true);
        loanId = getActivity().getIntent().getLongExtra("loanId", 0L);
        adapter = new PhaseAdapter(getActivity());
        // The adapter is attached before the first request so the callback always has one to fill.
        getListView(LoanPhaseFragment.this).setAdapter(adapter);
        requestPhases(1);

    }

    @Override
    public View getScrollableView() {
        return getListView(this);
    }

    @Override
    public void loadPage(int requestedPage) {
        // Paging from the base class goes through the same request path as the first load.
        requestPhases(requestedPage);
	}

    @Override
    public String getTitle() {
        // The fragment's title is simply its fully qualified class name.
        return LoanPhaseFragment.class.getName();
    }

    public class PhaseAdapter extends BaseAdapter {

        public Context context;

        public List<SearchLoanPhasesResponse.ElementInvest> phases;

        public PhaseAdapter(Context context) {
            this.context = context;
        }

        public void addPhases(List<SearchLoanPhasesResponse.ElementInvest> list) {
            // The first append keeps the given list itself and later appends add to it, so that
            // list must be mutable.
            if (phases == null) {
                phases = list;
            } else {
                phases.addAll(list);
            }
        }

        public void setPhases(List<SearchLoanPhasesResponse.ElementInvest> phases) {
            // Keeps the reference passed in, which may be null, in place of the old rows.
            this.phases = phases;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so nothing shows before the first response.
            return phases !=null ? phases.size() : 0 ;
        }

        @Override
        public Object getItem(int i) {
            // getView reads rows straight from phases by position, so getItem and getItemId are
            // not used for binding.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated and its children looked up only once; the holder in the tag lets
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, 2131493183, null);
                ViewHolder holder = new ViewHolder();

                // R here is the imported support appcompat R class, so R.id.time comes from that
                // class.
                holder.dueDateView = (TextView) convertView.findViewById(R.id.time);
                holder.amountView = (TextView) convertView.findViewById(2131296514);
                holder.statusView = (TextView) convertView.findViewById(2131297192);
                holder.repaidAmountView = (TextView) convertView.findViewById(2131297975);
                holder.pastDuePeriodView = (TextView) convertView.findViewById(2131296467);

                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder)convertView.getTag();

            // position is below getCount, so it stays within phases.
            SearchLoanPhasesResponse.ElementInvest phase = phases.get(position);
            // 时间
            holder.dueDateView.setText(DateUtils.formatDateTime(phase.dueAt, "yyyy-MM-dd HH:mm"));

            // 本金
            holder.amountView.setText(NumberFormatter.formatDefault(phase.amount));

            // 还款状态
            holder.statusView.setText(phase.statusDisplay);

            // 实际还款
            holder.repaidAmountView.setText(NumberFormatter.formatDefault(phase.repaidAmount));

            // 逾期情况
            holder.pastDuePeriodView.setText(phase.pastDuePeriod+"");

            // Even positions get one color and odd positions another; the color is set on every
            // bind because a recycled view keeps its old background.
            if (position % 2 == 0) {
                convertView.setBackgroundColor( ContextCompat.getColor(getContext(), 2131099966));
            } else {
                convertView.setBackgroundColor( ContextCompat.getColor(getContext(), 2131099733));
            }

            return convertView;
        }

        class ViewHolder {
            public TextView dueDateView; // 应还时间
            public TextView amountView; // 本金提示
            public TextView statusView; // 还款状态
            public TextView repaidAmountView; // 实际还款
            public TextView pastDuePeriodView; // 已经逾期
        }
    }
}
