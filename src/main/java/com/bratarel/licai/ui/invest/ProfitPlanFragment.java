/*
 * Shows the projected return plan for the loan passed in the host activity's intent: summary
 * totals and one list row per payment period. initFragment binds the views, attaches a
 * ProfitPlanAdapter to the list, registers with ListenerHub and calls loadData at once. loadData
 * shows a loading dialog and sends a benefit-plan request. An accepted reply goes to
 * showPlanDetails, which fills the summary views and hands the reply's benefit list to the adapter
 * before notifying it. The hub registration is removed in onDestroy.
 */
package com.bratarel.licai.ui.invest;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.LoanBenefitPlanRequest;
import com.bratarel.licai.fep.message.protocol.LoanBenefitPlanResponse;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import app.chart.BaseFragment;
import app.network.ApiClient;
import com.bratarel.licai.ui.listeners.ListenerHub;
import app.util.DateUtils;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;

import java.util.List;

public class ProfitPlanFragment extends BaseFragment implements ListenerHub.Listener {

	public final String tag = "ProfitPlanFragment";
	private ListenerHub lazyLoadManager;
	private TextView instructionView;
	private TextView totalView;
	private TextView capitalInterestView;
	private TextView capitalView;
	private TextView interestView;
	private TextView creditView;
	private ListView benefitList;
	private ProfitPlanAdapter adapter;
	/**
	 * Returned by shouldRefresh; because initFragment calls loadData, it is already false after
	 * setup whenever the intent carried a loan.
	 */
	private boolean loadPending = true;
	private SearchInvestListResponse.ElementInvestList loanInfo;
	public static boolean profitPlanVisible=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.project_profit_plan_layout, container, false);
		return rootView;
	}


	@Override
	public void initFragment(Bundle savedInstanceState) {
		super.initFragment(savedInstanceState);
		lazyLoadManager = ListenerHub.getInstance();
		lazyLoadManager.addListener(this);
		setHasOptionsMenu(true);

		instructionView = (TextView) findViewByIdSafe(R.id.profit_plan_inst);
		totalView = (TextView) findViewByIdSafe(R.id.profit_plan_total);
		capitalInterestView = (TextView) findViewByIdSafe(R.id.profit_plan_capital_interest);
		capitalView = (TextView) findViewByIdSafe(R.id.profit_plan_capital);
		interestView = (TextView) findViewByIdSafe(R.id.profit_plan_interest);
		creditView = (TextView) findViewByIdSafe(R.id.profit_plan_liand);
		benefitList = (ListView) findViewByIdSafe(R.id.profit_plan_total_details_list);

		// A null loan makes loadData skip both the loading dialog and the request, leaving the
		// list empty.
		loanInfo = (SearchInvestListResponse.ElementInvestList) getActivity().getIntent().getSerializableExtra("loanMap");
		// The adapter starts with no benefits, so getCount is 0 and the list shows no rows until a
		// reply arrives.
		adapter = new ProfitPlanAdapter(getActivity());
		benefitList.setAdapter(adapter);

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
			LoanBenefitPlanRequest lbpReq = new LoanBenefitPlanRequest();
			lbpReq.setLoanid(loanInfo.getLoanid());
			ApiClient.getInstance(getContext()).send(this, lbpReq, LoanBenefitPlanResponse.class, new com.android.volley.Response.Listener<LoanBenefitPlanResponse>() {

				@Override
				public void onResponse(LoanBenefitPlanResponse res) {
					if (ApiClient.checkResponse(getContext(), res, null, true)) {
						showPlanDetails(res);
					}
				}
			});
			// Cleared once the request is queued, whatever the reply turns out to be.
			loadPending = false;
		}
	}


	private void showPlanDetails(LoanBenefitPlanResponse res) {
		// The instruction sentence embeds the reply's formatted amount and its term length in
		// days; the total line embeds the number of periods.
		instructionView.setText("\u793a\u4f8b\uff1a\u4ee5\u4e0b\u6570\u636e\u6839\u636e\u201c\u6295\u8d44\u91d1\u989d" + NumberFormatUtils.formatDecimal(res.amount) + "\u5143\uff0c\u671f\u9650\u4e3a" + res.termDays + "\u5929\u201d\u8ba1\u7b97,\u60a8\u7684\u6536\u76ca\u4ee5\u5b9e\u9645\u5230\u8d26\u4e3a\u51c6");
		totalView.setText("\u5171" + res.termCount + "\u671f");
		// Html.fromHtml renders each &nbsp; as a space that is not collapsed, and each row has its
		// own count. The font tag colours only the amount.
		capitalInterestView.setText(Html.fromHtml("\u672c\u9879\u76ee\u5e94\u6536\u672c\u606f\u603b\u989d&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>" + NumberFormatUtils.formatDecimal(res.totalPrincipalInterest) + "\u5143</font>"));
		capitalView.setText(Html.fromHtml("\u672c\u9879\u76ee\u5e94\u6536\u672c\u91d1&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>" + NumberFormatUtils.formatDecimal(res.amount) + "\u5143</font>"));
		interestView.setText(Html.fromHtml("\u672c\u9879\u76ee\u5e94\u6536\u5229\u606f&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>" + NumberFormatUtils.formatDecimal(res.totalInterest) + "\u5143</font>"));
		creditView.setText(Html.fromHtml("\u672c\u9879\u76ee\u83b7\u5f97\u8054\u8c46&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>" + NumberFormatUtils.formatDecimal(res.credit) + "\u4e2a</font>"));

		// setBenefits keeps the reply's list itself, and notifyDataSetChanged makes the ListView
		// ask getCount and getView again.
		this.adapter.setBenefits(res.benefits);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ListenerHub.getInstance().removeListener(this);
	}


	@Override
	public String getTitle() {
		return ProfitPlanFragment.class.getName();
	}


	/**
	 * Feeds one row per LoanBenefit to the plan list, recycling row views through a PlanItemHolder
	 * stored as each view's tag.
	 */
	public class ProfitPlanAdapter extends BaseAdapter {

		private List<LoanBenefitPlanResponse.LoanBenefit> benefits;
		private Context context;

		public ProfitPlanAdapter(Context context) {
			this.context = context;
		}

		public void setBenefits(List<LoanBenefitPlanResponse.LoanBenefit> benefits) {
			this.benefits = benefits;
		}

		@Override
		public int getCount() {
			// A null list counts as empty; for example, a reply with three benefits yields three
			// rows, positions 0 to 2.
			return benefits != null ? benefits.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data; rows are read straight from the benefits list
			// by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlanItemHolder holder = null;
			// A new row view is inflated and its four text views looked up once; a recycled view
			// reuses the holder from its tag and skips findViewById.
			if (null == convertView) {
				convertView = View.inflate(context, R.layout.project_profit_plan_list_item, null);
				holder = new PlanItemHolder();

				holder.interestText = (TextView) convertView.findViewById(R.id.plan_yslx);
				holder.principalInterestText = (TextView) convertView.findViewById(R.id.plan_ysbx);
				holder.receiveDateText = (TextView) convertView.findViewById(R.id.plan_skr);
				holder.indexText = (TextView) convertView.findViewById(R.id.plan_qc);
				convertView.setTag(holder);
			} else {
				holder = (PlanItemHolder) convertView.getTag();
			}

			// Each row shows the period index, the receive date reduced to a date by DateUtils,
			// and the interest and principal-plus-interest values converted with Double.valueOf
			// and then formatted.
			if (benefits != null) {
				holder.indexText.setText(benefits.get(position).index);
				holder.receiveDateText.setText(DateUtils.formatDateTimeToDate(benefits.get(position).receiveDate));
				holder.interestText.setText(NumberFormatUtils.formatDecimal(Double.valueOf(benefits.get(position).interest)));
				holder.principalInterestText.setText(NumberFormatUtils.formatDecimal(Double.valueOf(benefits.get(position).principalInterest)));
			}

			return convertView;
		}


		/**
		 * Caches a row's four text views so a recycled row skips the lookups.
		 */
		class PlanItemHolder {
			public TextView interestText;
			public TextView principalInterestText;
			public TextView receiveDateText;
			public TextView indexText;
		}
	}
}
