/*
 * Shows the holding details of one project investment: a header with totals and a paged list of
 * detail rows. initViews reads the investment id from the launching intent, attaches the adapter
 * and header to the inherited list view, and calls requestDetails for the inherited current page.
 * The response goes to MentDetailsInvestmentCallback, which receives this activity together with
 * the requested and sent page numbers. bindDetails fills the header, and MentDetailsAdapter
 * renders one row per detail item. The header is inflated in initViews, so bindDetails can only
 * write into it after initViews has run.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetProjectInvestmentDetailsResponse;
import com.bratarel.licai.fep.message.protocol.SearchProjectInvestmentDetailsRequest;

import app.network.ApiClient;
import app.mine.listeners.MentDetailsInvestmentCallback;
import app.mine.listeners.ContactsLoadClickListener;
import app.util.DialogManager;
import app.util.NumberFormatter;

import java.util.List;

public class Activity_MentDetails extends ActivityLianShengBase
{
    /**
     * Read from the "id" intent extra, and 0 when the extra is absent; every details request sends
     * it.
     */
    public long investmentId;
    public long loanInvestmentId;
    /**
     * Inflated once in initViews; bindDetails looks up its text views again on every call.
     */
    public View headerView;


    public MentDetailsAdapter adapter;
    @Override
    public void initViews()
    {
        super.initViews();

        setTitleText("持有明细");
        setupBackButton();
        findViewById(R.id.repay_plan).setVisibility(View.GONE);
        investmentId = getIntent().getLongExtra("id", 0L);
        adapter = new MentDetailsAdapter(this);


        headerView = View.inflate(getContext2(), R.layout.activity_mentdetails_listitem_top, null);

        listView.setAdapter(adapter);
        listView.addHeaderView(headerView);

        // The first load starts here, after the id, adapter and header above are in place.
        requestDetails(currentPage, pageSize);
    }

    @Override
    public void loadPage(int index)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
    }
    /**
     * Builds a search request for one page of details and sends it through the shared ApiClient;
     * results go to the callback and failures to the inherited errorListener.
     */
    public final void requestDetails(int page, int size)
    {
        // a page of -1 is requested as the first page
        int p = page == -1 ? 1 : page;
        SearchProjectInvestmentDetailsRequest request = new SearchProjectInvestmentDetailsRequest();

        request.setPageno(p);
        request.setPagesize(size);
        request.setProjectInvestmentId(investmentId);

        // The loading dialog shows only for an explicit page 1, not for -1, even though -1 is also
        // sent as page 1; the callback is given both the original page and the one sent.
        if (page == 1)
        {
            DialogManager.showDefaultLoading(Activity_MentDetails.this);
        }
        ApiClient.getInstance(getContext2()).send(this, request, GetProjectInvestmentDetailsResponse.class, new MentDetailsInvestmentCallback(this, page, p), errorListener);
    }

    /**
     * Fills the header from a response. Redeeming amount and creation date appear in both
     * branches; interest, rate and days differ by branch. For example, interestDays 30 shows as
     * "30天" and interest is followed by "元".
     */
    public final void bindDetails(GetProjectInvestmentDetailsResponse rs)
    {
        ((TextView) headerView.findViewById(R.id.holdprincipal)).setText(NumberFormatter.formatTwoDecimalsAlt(rs.holdPrincipal));
        // Exact comparison: with no principal held, interest, rate and days show "--", while any
        // non-zero principal, however small, takes the else branch.
        if (rs.holdPrincipal == 0.0)
        {
            ((TextView) headerView.findViewById(R.id.product_interest)).setText("--");
            ((TextView) headerView.findViewById(R.id.holdterm)).setText("--");
            ((TextView) headerView.findViewById(R.id.holdday)).setText("--");
            ((TextView) headerView.findViewById(R.id.redeemingoutmoney)).setText(NumberFormatter.formatTwoDecimalsAlt(rs.redeemingAmount) + "元");
            ((TextView) headerView.findViewById(R.id.roan_investmentday)).setText(rs.createdAt);
        }
        else
        {
            ((TextView) headerView.findViewById(R.id.holdterm)).setText(NumberFormatter.formatOptionalDecimals(rs.interestRate) + "%利息");
            ((TextView) headerView.findViewById(R.id.holdday)).setText(rs.interestDays + "天");
            ((TextView) headerView.findViewById(R.id.roan_investmentday)).setText(rs.createdAt);

            ((TextView) headerView.findViewById(R.id.product_interest)).setText(NumberFormatter.formatTwoDecimalsAlt(rs.interest) + "元");
            ((TextView) headerView.findViewById(R.id.redeemingoutmoney)).setText(NumberFormatter.formatTwoDecimalsAlt(rs.redeemingAmount) + "元");
        }
    }
    /**
     * Row adapter for the detail list; it holds the rows received so far and keeps each row's
     * ViewHolder in that row's tag.
     */
    public class MentDetailsAdapter extends BaseAdapter
    {
        public Context context;
        public List<GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView> items;



        public MentDetailsAdapter(Context context)
        {
            this.context = context;

        }
        /**
         * The first call keeps the given list itself, and later calls add into that same list, so
         * the first list passed is changed. Neither this method nor setItems notifies the list, so
         * the caller has to call notifyDataSetChanged.
         */
        public void appendItems(List<GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView> items)
        {
            if (this.items == null)
            {
                this.items = items;
            }
            else
            {
                this.items.addAll(items);
            }
        }

        /**
         * Replaces every row; passing null shows an empty list, since getCount then returns 0.
         */
        public void setItems(List<GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        /**
         * Rows fall into three cases: status -1 shows dashes, status text "筹款中" shows a disabled
         * hint, and anything else shows an underlined action link. The first two cases restore the
         * text colour and paint flags captured from the layout, because a recycled row may still
         * carry the link styling of the third case.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            ViewHolder holder;
            if (view == null)
            {
                view = View.inflate(context, R.layout.activity_mentdetails_listitem, null);
                holder = new ViewHolder(view);
            }
            else
            {
                holder = (ViewHolder) view.getTag();
            }

            GetProjectInvestmentDetailsResponse.ProjectInvestmentDetailView item = items.get(i);
            loanInvestmentId=item.loanInvestmentId;
            // Even these rows keep showing principal and status text.
            if (item.status == -1)
            {
                holder.nameView.setText("--");
                holder.termView.setText("--");
                holder.actionView.setText("--");
                holder.actionView.setTextColor(ContextCompat.getColor(getContext2(), R.color.lsxq_pay_color));
                holder.actionView.getPaint().setFlags(holder.actionFlags);
                holder.actionView.setOnClickListener(null);
                holder.actionView.setClickable(false);
                holder.principalView.setText(NumberFormatter.formatTwoDecimalsAlt(item.holdPrincipal) + "元");
                holder.statusView.setText(item.statusDisplay);
            }
            else
            {
                // Matched by display text, so a status worded any other way falls through to the
                // link case.
                if (item.statusDisplay.equals("筹款中"))
                {
                    holder.nameView.setText(item.name);
                    holder.principalView.setText(NumberFormatter.formatTwoDecimalsAlt(item.holdPrincipal) + "元");
                    holder.termView.setText(item.termPeriod + "天");
                    holder.statusView.setText(item.statusDisplay);
                    holder.actionView.setText("放款后可查看");
                    holder.actionView.setTextColor(ContextCompat.getColor(getContext2(), R.color.lsxq_pay_color));
                    holder.actionView.getPaint().setFlags(holder.actionFlags);
                    holder.actionView.setOnClickListener(null);
                    holder.actionView.setClickable(false);
                }
                else
                {

                    holder.nameView.setText(item.name);
                    holder.principalView.setText(NumberFormatter.formatTwoDecimalsAlt(item.holdPrincipal) + "元");
                    holder.termView.setText(item.termPeriod + "天");
                    holder.statusView.setText(item.statusDisplay);
                    // underlined, clickable link text
                    holder.actionView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
                    holder.actionView.getPaint().setAntiAlias(true);
                    holder.actionView.setText(holder.actionText);
                    holder.actionView.setTextColor(holder.actionColors);
                    // setOnClickListener also makes the view clickable again after the first two
                    // cases cleared that.
                    holder.actionView.setOnClickListener(new ContactsLoadClickListener(this));
                }

            }

            return view;
        }
        /**
         * Holds a row's views plus the action view's original text, colours and paint flags, read
         * once at inflation before any row styling is applied.
         */
        public class ViewHolder
        {
            public TextView nameView;
            public TextView principalView;
            public TextView termView;
            public TextView statusView;
            public TextView actionView;
            public CharSequence actionText;
            public ColorStateList actionColors;
            public int actionFlags;
            public ViewHolder(View view)
            {
                nameView = (TextView) view.findViewById(R.id.loanproduct_name);
                principalView = (TextView) view.findViewById(R.id.principal);
                termView = (TextView) view.findViewById(R.id.roan_investmentday);
                statusView = (TextView) view.findViewById(R.id.loanstatus);
                actionView = (TextView) view.findViewById(R.id.holdday);
                actionText = actionView.getText();
                actionColors = actionView.getTextColors();
                actionFlags = actionView.getPaint().getFlags();

                // Kept in the tag so getView can get the holder back when this row is recycled.
                view.setTag(this);
            }
        }

    }

}
