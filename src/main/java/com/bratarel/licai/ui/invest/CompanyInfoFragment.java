/*
 * Shows the company behind a loan as a recycler view whose full-width header holds three text
 * sections and a licence heading, with licence material items supplied by LoanMaterialAdapter.
 * initFragment wires up the header views, the adapter and a span lookup, reads the loan from the
 * activity intent, and then calls loadData. loadData sends a type 2 extra detail request, and
 * CompanyInfoCallback routes an accepted response back to bindCompanyInfo. The fragment registers
 * with the shared ListenerHub during setup and leaves it in onDestroy.
 */
package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import app.chart.BaseFragment;
import app.network.ApiClient;
import com.bratarel.licai.ui.adapter.LoanMaterialAdapter;
import com.bratarel.licai.ui.listeners.ListenerHub;
import app.util.DialogManager;

public class CompanyInfoFragment extends BaseFragment implements ListenerHub.Listener {

    public static boolean sLoaded = false;
    public final String tag = "TagGankFragment";
    LoanMaterialAdapter detailAdapter;
    private ListenerHub presenter;
    /**
     * Starts true, so shouldRefresh reports that a load is due. loadData clears it once a request
     * is sent, and it stays true when there was no loan to request.
     */
    private boolean requested = true;
    private SearchInvestListResponse.ElementInvestList loanInfo;

    private TextView backgroundTitle;
    private TextView scopeTitle;
    private TextView stateTitle;
    private TextView licenseTitle;

    private TextView backgroundText;
    private TextView scopeText;
    private TextView stateText;

    public CompanyInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_auto_fit_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        presenter = ListenerHub.getInstance();
        presenter.addListener(this);
        setHasOptionsMenu(true);
        com.common.android.image.loader.ImageLoadHelper.initImageLoadConfiguration(getActivity());
        RecyclerView recyclerView = (RecyclerView) findViewByIdSafe(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.project_description_layout, recyclerView, false);
        backgroundTitle = (TextView) header.findViewById(R.id.projec_com_ttitle);
        scopeTitle = (TextView) header.findViewById(R.id.projec_com_ttitle2);
        stateTitle = (TextView) header.findViewById(R.id.projec_com_ttitle3);
        licenseTitle = (TextView) header.findViewById(R.id.projec_com_ttitle4);
        backgroundText = (TextView) header.findViewById(R.id.projec_com_content);
        scopeText = (TextView) header.findViewById(R.id.projec_com_content2);
        stateText = (TextView) header.findViewById(R.id.projec_com_content3);

        licenseTitle.setText("证件资料");
        detailAdapter = new LoanMaterialAdapter(header, getActivity(), rootView);
        // The recycler view's layout manager must already be a GridLayoutManager, because this
        // cast throws otherwise. The lookup lets header positions take the full row while each
        // material item takes one span.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new FullSpanSizeLookup(this, gridLayoutManager));
        recyclerView.setAdapter(detailAdapter);
        // When the loanMap extra is missing, loanInfo is null and loadData sends nothing.
        loanInfo  = (SearchInvestListResponse.ElementInvestList)(getActivity().getIntent().getSerializableExtra("loanMap"));
        loadData();
    }

    @Override
    public boolean shouldRefresh() {
        return requested;
    }


    @Override
    public void loadData() {
        if (loanInfo != null) {
            DialogManager.showDefaultLoading(getActivity());
            SearchLoanDeatailExtraRequest request = new SearchLoanDeatailExtraRequest();
            request.setLoanid(loanInfo.getLoanid());
            request.setType(2);
            ApiClient.getInstance(getContext()).send(this, request, SearchLoanDeatailExtraResponse.class,
                    new CompanyInfoCallback(this));
            // Cleared as soon as the request is sent, before any response, so shouldRefresh
            // returns false even if this request later fails.
            requested = false;
        }
    }

    /**
     * Each of the three sections falls back to the text 无 when its value is null or empty. The
     * licence heading is made visible and the adapter is given materials only when at least one
     * licence is present, so with none the heading keeps the visibility it had in the layout.
     */
    void bindCompanyInfo(SearchLoanDeatailExtraResponse response) {
        backgroundTitle.setText("企业背景");
        String bg = response.getCompanyBackground();
        backgroundText.setText(bg != null && bg.length() > 0 ? response.getCompanyBackground() : "无");
        scopeTitle.setText("经营范围");
        String scope = response.getBusinessScope();
        scopeText.setText(scope != null && scope.length() > 0 ? response.getBusinessScope() : "无");
        stateTitle.setText("经营状况");
        String status = response.getBusinessState();
        stateText.setText(status != null && status.length() > 0 ? response.getBusinessState() : "无");

        if (response.businessLicenses != null && response.businessLicenses.size() > 0) {
            licenseTitle.setVisibility(View.VISIBLE);
            detailAdapter.setMaterials(response.businessLicenses);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initFragment, so the hub no longer holds this destroyed
        // fragment.
        ListenerHub.getInstance().removeListener(this);
    }

    @Override
    public String getTitle() {
        return CompanyInfoFragment.class.getName();
    }
}
