/*
 * Shows the project overview, a type-dependent pair of sections and a grid of related materials
 * for the loan passed in the host activity's intent. initFragment builds a header view holding the
 * text sections, hands it to a LoanMaterialAdapter on a grid RecyclerView, reads the loan,
 * registers with ListenerHub and calls loadData. loadData sends an extra-detail request of type 1,
 * and an accepted reply goes to showDescription, which fills the header and passes any materials
 * to the adapter.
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

public class ProjectDescriptionFragment extends BaseFragment implements ListenerHub.Listener {

	public final String tag = "TagGankFragment";
	private ListenerHub eventManager;
	private TextView titleView;
	private TextView descriptionContentView;
	private TextView materialsTitleView;
	private TextView sectionTitleView;
	private TextView sectionTitleView2;
	private TextView sectionContentView;
	private TextView sectionContentView2;
	public static boolean loadedFlag=false;
	private SearchInvestListResponse.ElementInvestList loanInfo;
	/**
	 * Reported by shouldRefresh; loadData clears it once its request is queued, which happens
	 * during setup whenever the intent carried a loan.
	 */
	private boolean loadPending=true;
	public static int TYPE_FUNDS_USE=1;
	public static int TYPE_FUND_MANAGE=2;
	public static String KEY_DESCRIPTION_TYPE="projectdescription";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_auto_fit_recycler_view, container, false);
		return rootView;
	}

	@Override
	public void initFragment(Bundle savedInstanceState) {
		super.initFragment(savedInstanceState);
		eventManager = ListenerHub.getInstance();
		eventManager.addListener(this);
		setHasOptionsMenu(true);

		com.common.android.image.loader.ImageLoadHelper.initImageLoadConfiguration(getActivity());
		RecyclerView recyclerView = (RecyclerView) findViewByIdSafe(R.id.recycler_view);
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		recyclerView.setHasFixedSize(true);

		// The header is inflated against the RecyclerView for its layout parameters but not
		// attached, then passed to LoanMaterialAdapter together with the fragment's root view.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.project_description_layout, recyclerView, false);
		titleView = (TextView) header.findViewById(R.id.projec_com_ttitle);
		sectionTitleView = (TextView) header.findViewById(R.id.projec_com_ttitle2);
		sectionTitleView2 = (TextView) header.findViewById(R.id.projec_com_ttitle3);
		materialsTitleView = (TextView) header.findViewById(R.id.projec_com_ttitle4);
		descriptionContentView = (TextView) header.findViewById(R.id.projec_com_content);
		sectionContentView = (TextView) header.findViewById(R.id.projec_com_content2);
		sectionContentView2 = (TextView) header.findViewById(R.id.projec_com_content3);
		materialsTitleView.setText("\u76f8\u5173\u8d44\u6599");
		materialsAdapter = new LoanMaterialAdapter(header, getActivity(), rootView);
		// The layout must give the RecyclerView a GridLayoutManager: any other manager fails this
		// cast with ClassCastException, and none at all fails at setSpanSizeLookup.
		final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

		// Header rows span the full width of the grid
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// For example, with a span count of 3, a header position takes all 3 spans while
				// each material item takes 1, so materials fill rows of three.
				return materialsAdapter.isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
			}
		});
		recyclerView.setAdapter(materialsAdapter);

		// The loan is read before loadData, which needs it; with no loan under this key, no
		// request is sent.
		loanInfo = (SearchInvestListResponse.ElementInvestList) getActivity().getIntent().getSerializableExtra("loanMap");

		loadData();
	}

	@Override
	public boolean shouldRefresh() {
		return loadPending;
	}

	@Override
	public void loadData() {
		if (loanInfo != null) {
			DialogManager.showDefaultLoading(getActivity());
			SearchLoanDeatailExtraRequest sld = new SearchLoanDeatailExtraRequest();
			sld.setLoanid(loanInfo.getLoanid());
			sld.setType(1);
			ApiClient.getInstance(getContext()).send(this, sld, SearchLoanDeatailExtraResponse.class, new com.android.volley.Response.Listener<SearchLoanDeatailExtraResponse>() {

				@Override
				public void onResponse(SearchLoanDeatailExtraResponse res) {
					if (ApiClient.checkResponse(getContext(), res, null, true)) {
						showDescription(res);
					}
				}
			});
			loadPending = false;
		}
	}

	LoanMaterialAdapter materialsAdapter;

	private void showDescription(SearchLoanDeatailExtraResponse res) {
		titleView.setText("\u9879\u76ee\u6982\u8ff0");
		// Each text field falls back to the same fixed placeholder string when the reply value is
		// null or empty.
		descriptionContentView.setText((res.getDescription() != null && res.getDescription().length() > 0) ? res.getDescription() : "\u65e0");
		// The type comes from the extra_bundle argument bundle; a missing key reads as 0, which is
		// not TYPE_FUNDS_USE and so selects the second pair of sections, while missing arguments
		// or a missing bundle throw NullPointerException here.
		int type=getArguments().getBundle("extra_bundle").getInt(KEY_DESCRIPTION_TYPE);
		// Type 1 shows funds use and repayment source; any other value shows fund-management info
		// and the getSecurePaymentPic text.
		if (type==TYPE_FUNDS_USE) {
			sectionTitleView.setText("\u8d44\u91d1\u7528\u9014");
			sectionContentView.setText((res.getFundsUse() != null && res.getFundsUse().length() > 0) ? res.getFundsUse() : "\u65e0");
			sectionTitleView2.setText("\u8fd8\u6b3e\u6765\u6e90");
			sectionContentView2.setText((res.getRepaymentSource() != null && res.getRepaymentSource().length() > 0) ? res.getRepaymentSource() : "\u65e0");
		}else {
			sectionTitleView.setText("\u8d44\u7ba1\u4fe1\u606f");
			sectionContentView.setText((res.getFundManageInfo() != null && res.getFundManageInfo().length() > 0) ? res.getFundManageInfo() : "\u65e0");
			sectionTitleView2.setText("\u4fdd\u8bc1\u91d1\u8be6\u60c5");
			sectionContentView2.setText((res.getSecurePaymentPic() != null && res.getSecurePaymentPic().length() > 0) ? res.getSecurePaymentPic() : "\u65e0");

		}

		// With no materials, the adapter is left untouched and the materials title keeps its
		// layout visibility.
		if (res.materials != null && res.materials.size() > 0) {
			materialsTitleView.setVisibility(View.VISIBLE);
			materialsAdapter.setMaterials(res.materials);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ListenerHub.getInstance().removeListener(this);
	}

	@Override
	public String getTitle() {
		return ProjectDescriptionFragment.class.getName();
	}

}
