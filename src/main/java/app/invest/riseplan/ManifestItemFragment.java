/*
 * Pull-to-refresh list of manifest items for one project, filtered by a type from the fragment
 * arguments. onViewReady reads the type, the project id and, when hosted by ProjectListActivity,
 * the repayment type, then builds the adapter and loads the first page; loadPage fetches later
 * pages through the same loadManifestItems. Each response replaces or extends the list, or shows
 * an empty-state stub, and then rewrites the activity's reminder text with a tappable project
 * title that opens either the login screen or a detail screen depending on login state at tap
 * time.
 */
package app.invest.riseplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemListRequest;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemListResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.invest.ProjectListActivity;
import com.bratarel.licai.ui.mine.Activity_LianSheng;
import com.bratarel.licai.ui.myaccount.Activity_login;

import app.ui.listener.PullToRefreshListFragment;
import app.adapter2.ManifestAdapter;
import app.network.ApiClient;
import app.repayment.RepaymentTypeLookup;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.SpanBuilder;

public class ManifestItemFragment
        extends PullToRefreshListFragment  {

    /**
     * Item type sent with every request and given to the adapter; 0 when the arguments lack it.
     */
    public int type;
    public ManifestAdapter adapter;
    public long projectId;
    /**
     * Only a value of 0 or more adds a repayment description to the title and an extra to the
     * detail intent.
     */
    public int repayType;

    public final void loadManifestItems( int pageno, int pagesize) {


        SearchManifestItemListRequest request = new SearchManifestItemListRequest();
        request.setMessageId("searchManifestItemList");// 设置fep报文id
        request.projectId = projectId;
        request.pageno = pageno;
        request.pagesize = pagesize;
        request.type = type;

        // Only the first page shows a loading dialog, and only the first page lets checkResponse
        // report errors, matching that dialog.
        if (pageno == firstPage) DialogManager.showDefaultLoading(getActivity());
        ApiClient.getInstance(getContext()).send(this, request, SearchManifestItemListResponse.class, (response, messageData) ->
        {
            // Stops the refresh spinner before any early return, so it also ends when the activity
            // is gone or the response fails the check.
            if (pullList != null) pullList.onRefreshComplete();

            if (isActivityUnavailable()) return;

            if (!ApiClient.checkResponse(getContext(), response, null, pageno == firstPage )) return;

            // A non-empty result shows the list and hides an already inflated empty view; a stub
            // still found as a ViewStub was never inflated and needs no hiding.
            if (response.manifestItems != null && response.manifestItems.size() > 0) {
                currentPage = pageno;
                pullList.setVisibility(View.VISIBLE);
                pullList.getRefreshableView().setVisibility(View.VISIBLE);
                if (pageno == firstPage) {
                    if (!(findViewByIdSafe(R.id.stub_no_items_found) instanceof ViewStub)) {
                        findViewByIdSafe(R.id.stub_no_items_found).setVisibility(View.GONE);
                    }
                    adapter.setItems(response.manifestItems);

                }
                else adapter.appendItems(response.manifestItems);

                adapter.notifyDataSetChanged();
                // Passes one less than the adapter count, e.g. 19 after 20 rows are loaded,
                // together with the server total.
                updatePullMode(adapter.getCount() - 1, response.totalrows);
            } else {
                // An empty first page hides the list and shows the empty view, inflating the stub
                // and setting its message the first time and only making it visible afterwards.
                if (pageno == firstPage) {
                    currentPage = firstPage;
                    pullList.setVisibility(View.GONE);
                    pullList.getRefreshableView().setVisibility(View.GONE);
                    if (findViewByIdSafe(R.id.stub_no_items_found) instanceof ViewStub) {
                        ((ViewStub)findViewByIdSafe(R.id.stub_no_items_found)).inflate();
                        ((TextView)findViewByIdSafe(R.id.tv_service_network)).setText("暂时没有符合条件的记录");
                    }
                    else {
                        findViewByIdSafe(R.id.stub_no_items_found).setVisibility(View.VISIBLE);
                    }
                }
                else AppToast.showResText(2131755403);

                // Either empty case turns off further paging; an empty later page keeps the loaded
                // rows and shows a toast instead.
                updatePullMode(0, 0);
            }


            // The reminder is rebuilt after every response that passes the check, whether it had
            // items or not, joining the fixed prefix, the project name and the repayment
            // description.
            String typeStr = "";
            if (repayType >= 0)
                typeStr = RepaymentTypeLookup.describe(repayType);
            String title = "我的账户>" + response.projectName + typeStr;
            TextView mRemindUserTv = (TextView) getActivity().findViewById(R.id.remind_user_tv);
            SpanBuilder sb = new SpanBuilder();
            sb.appendText("仅展示部分借款标的，可在");
            SpanBuilder.SpanStyle bq = new SpanBuilder.SpanStyle();
            // Login state is checked when the link is tapped, not when the text is built, so
            // logging in afterwards changes where the link goes.
            bq.setClickListener(v -> {
                if (!ZKBCApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), Activity_login.class));
                } else {
                    Intent intent = new Intent(getContext(), Activity_LianSheng.class);
                    intent.putExtra("projectId", projectId);
                    if (repayType >= 0) intent.putExtra("extra_key_repay_type", repayType);
                    startActivity(intent);
                }
            });
            bq.setUnderline();
            // Opaque ARGB color for the underlined link text.
            bq.setForegroundColor(0xFFC8A56E);
            sb.appendStyled(title, bq);
            sb.appendText("中查看您出借的所有标的");
            // LinkMovementMethod must be set on the TextView for the clickable span to receive
            // taps.
            mRemindUserTv.setText(sb.getText());
            ((TextView)(getActivity().findViewById(R.id.remind_user_tv))).setMovementMethod(LinkMovementMethod.getInstance());
        }, responseCallback);

    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Page size is fixed at 20 before the first load reads it.
        pageSize = 20;
        type = getArguments().getInt("extra_bundle", 0);
        projectId = getActivity().getIntent().getLongExtra("projectId", 0);
        // Other host activities leave repayType at its default of 0.
        if (getActivity() != null && getActivity() instanceof ProjectListActivity)
            repayType = ((ProjectListActivity) getActivity()).getRepaymentType();
        adapter = new ManifestAdapter((Activity_base) getActivity(), type);

        pullList.setAdapter(adapter);
        loadManifestItems(firstPage, pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(2131493027, inflater, container, savedInstanceState);
    }

    @Override
    public void loadPage(int pageno) {
        loadManifestItems(pageno, pageSize);
    }
}
