/*
 * Shows a paged list of investment records for one project, fetched from the server. initViews
 * reads the project id, labels the header columns, attaches a RecordAdapter and requests page 1.
 * Pull gestures from the base class reach loadRecords through loadPage. Each accepted response
 * either replaces the adapter's rows (page 1) or appends to them, then updates currentPage and the
 * pull mode through updateLoadState. RecordAdapter renders each record as a two-line date and
 * time, a masked investor name and a two-decimal amount.
 */
package com.bratarel.licai.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchProjectInvestmentRecordsRequest;
import com.bratarel.licai.fep.message.protocol.SearchProjectInvestmentRecordsResponse;

import app.network.ApiClient;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.StringUtils;

import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Uses the base class for the list view, paging counters and pull callbacks, but keeps the records
 * in recordAdapter rather than the inherited items list, so onPageLoaded is not used here.
 */
public class ActivityRisePlanInvestRecord extends Activity_PullList_base {
    public TextView amountView;
    public TextView investorView;
    public TextView timeView;

    public long projectId;
    public RecordAdapter recordAdapter;

    @Override
    public void loadPage(int pageno) {
        loadRecords(pageno);
    }

    /**
     * currentPage only advances after a response passes checkResponse, so if a page-2 request
     * fails, currentPage stays at 1 and the next pull-up asks for page 2 again.
     */
    public void loadRecords(final int pageno) {
        SearchProjectInvestmentRecordsRequest request = new SearchProjectInvestmentRecordsRequest();
        request.projectId = projectId;
        request.pageno = pageno;
        request.pagesize = pageSize;

        DialogManager.showDefaultLoading(getContext2());
        ApiClient.getInstance(getContext2()).send(this, request, SearchProjectInvestmentRecordsResponse.class,
                response -> {
                    // Ends the pull indicator before the check, so it stops even when the response
                    // is rejected.
                    listView.onRefreshComplete();
                    if (!ApiClient.checkResponse(getContext2(), response, null, true)) {
                        return;
                    }
                    currentPage = pageno;
                    // Page 1 comes from the first load or a pull-down, so it replaces the rows;
                    // any later page is appended.
                    if (pageno == 1) {
                        recordAdapter.setItems(response.projectInvestList);
                    } else {
                        recordAdapter.addItems(response.projectInvestList);
                    }
                    recordAdapter.notifyDataSetChanged();
                    // Lets the base class turn pull-up off once no more rows are expected: with
                    // pageSize 15, 15 loaded of 40 keeps pull-up, while 20 of 40 or 40 of 40
                    // switches to pull-from-start only.
                    updateLoadState(recordAdapter.getCount(), response.totalrows);
                }, errorListener);
    }

    @Override
    public void initViews() {
        super.initViews();

        setTitleText("出借记录");
        setupBackButton();

        // A missing extra gives 0; the id is sent with every page request.
        projectId = getIntent().getLongExtra("projectId", 0L);
        amountView = (TextView) findViewById(R.id.investment_details_amount);
        investorView = (TextView) findViewById(R.id.investment_details_investorName);
        timeView = (TextView) findViewById(R.id.activity_invest_detail_et_time);

        timeView.setText("出借时间");
        investorView.setText("出借人");
        amountView.setText(" 出借金额(元)");

        // The adapter must exist before loadRecords(1), because the response callback writes into
        // it.
        recordAdapter = new RecordAdapter(this);
        listView.setAdapter(recordAdapter);

        loadRecords(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_detail_1);
    }

    @Override
    public String getPageName() {
        return "1.1.7出借记录";
    }

    /**
     * items stays null until the first setItems or addItems, and getCount reports 0 until then.
     */
    public class RecordAdapter extends BaseAdapter {
        public List<SearchProjectInvestmentRecordsResponse.ElementInvest> items;
        public Context context;

        public RecordAdapter(Context context) {
            super();
            this.context = context;
        }

        /**
         * When the adapter is empty, it adopts the given list object itself; later calls add into
         * that same list.
         */
        public void addItems(List<SearchProjectInvestmentRecordsResponse.ElementInvest> items) {
            if (this.items == null) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
        }

        public void setItems(List<SearchProjectInvestmentRecordsResponse.ElementInvest> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items != null)
                return items.size();
            return 0;
        }

        /**
         * Position lookups return no item and id 0; getView reads rows straight from items.
         */
        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's ViewHolder is stored as the view tag, so a recycled convertView skips
            // inflation and the three findViewById lookups.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.lv_invest_detail_1, null);
                viewHolder = new ViewHolder();

                viewHolder.timeText = (TextView) convertView.findViewById(R.id.activity_invest_detail_et_time);
                viewHolder.investorText = (TextView) convertView.findViewById(R.id.investment_details_investorName);
                viewHolder.amountText = (TextView) convertView.findViewById(R.id.investment_details_amount);

                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();

            SearchProjectInvestmentRecordsResponse.ElementInvest item = items.get(position);

            // The pattern puts a space between date and time, so the split yields the date part
            // and the time part; they are shown on two lines, with the time in its own font color.
            String[] arr = DateUtils.formatDateTime(item.createdAt, "yyyy-MM-dd HH:mm").split(" ");

            // When the formatted text does not split into two parts, the time cell is left as it
            // was, including any text from a recycled row.
            if (item != null && arr.length >= 2) {
                viewHolder.timeText.setText(Html.fromHtml(arr[0] + "<br/><font color='#82878c'>" + arr[1] + "</font>"));
            }

            viewHolder.investorText.setText(StringUtils.maskPhone(item.investorName));
            viewHolder.amountText.setText(NumberFormatter.formatTwoDecimalsAlt(item.amount));

            // Even and odd positions get different backgrounds, set on every call because recycled
            // rows keep their last background.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), 2131099966));
            } else {
                convertView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), 2131099733));
            }

            return convertView;
        }

        class ViewHolder {
            public TextView timeText;
            public TextView investorText;
            public TextView amountText;
        }
    }

}
