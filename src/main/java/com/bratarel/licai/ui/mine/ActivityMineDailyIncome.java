/*
 * Lists daily earnings under a header that shows a total amount passed in the intent. initViews
 * builds the header, makes a dialog open from one of its text views, adds the header and the
 * adapter, then requests the current page. loadPage sends later pages through the same
 * requestEarnings method. The callback replaces the items on page 1, appends them on other pages
 * and passes the adapter count and the server's totalrows to updateLoadState. An empty page 1
 * swaps the list for a no-content view, and an empty later page shows a failure toast.
 */
package com.bratarel.licai.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineDailyIncome;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

/**
 * @Description: 投资收益
 */
public class ActivityMineDailyIncome extends Activity_PullList_base {

	public TextView totalAmountText;

	public AdapterMineDailyIncome incomeAdapter;
	
	public View headerView;
	
	@Override
	public void loadPage(int page) {
		// pageSize and currentPage are inherited from the base class.
		requestEarnings(page, pageSize);
	}

	@Override
	public void initViews() {
		super.initViews();
		// With the extra missing, the header shows the formatted value of 0.
		double totalAmount = getIntent().getDoubleExtra("extra_key_total_amount", 0);

		headerView = LayoutInflater.from(this).inflate(R.layout.listview_header_daily_income, null);
		totalAmountText = (TextView) headerView.findViewById(R.id.text_total_amount);

		totalAmountText.setText(NumberFormatter.formatDefault(totalAmount));
		totalAmountText.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));

		// Tapping tv_have_suprise only opens a dialog with a cancel button and the given confirm
		// text. No list state changes.
		headerView.findViewById(R.id.tv_have_suprise).setOnClickListener(v -> {
            DialogManager dm = DialogManager.getInstance();
            DialogManager.DialogOptions opts = new DialogManager.DialogOptions();
            opts.setShowCancel(true);
            opts.setConfirmText("我知道了");
            dm.showWithOptions(ActivityMineDailyIncome.this, R.layout.dialog_mine_daily_income, opts);
        });

		incomeAdapter = new AdapterMineDailyIncome();
		// The header is added before the adapter is set, because ListView before KitKat rejects
		// headers added after setAdapter.
		listView.addHeaderView(headerView);
		listView.setAdapter(incomeAdapter);

		// Starts from currentPage rather than a literal 1, so the loading dialog appears only when
		// currentPage is 1.
		requestEarnings(currentPage, pageSize);
	}

	@Override
	public void onInit() {
		setContentView(R.layout.activity_pull_list);
		setTitleText("累计收益");
		setupBackButton();
	}

	/**
	 * 获取每日收益记录
	 */
	public final void requestEarnings(int page, int pageSize) {
		// A page of -1 is requested as page 1.
		final int pageNo = (page == -1) ? 1 : page;
		GetDailyEarningsRequest request = new GetDailyEarningsRequest();
		request.pageno = pageNo;
		request.pagesize = pageSize;
		request.requestType = "List_Amount";
		if (page == 1) {
			DialogManager.showDefaultLoading(this);
		}
		ApiClient.getInstance(getContext2()).send(this, request, GetDailyEarningsResponse.class, (result, headerFields) -> {
			if (isFinishingOrDestroyed())
				return;
			listView.onRefreshComplete();
			if (!ApiClient.checkResponse(getContext2(), result, null, currentPage == 1 || page == 1))
				return;
			// A null list and an empty list both take the no-content branch.
			if (result.dailyEarnings != null && result.dailyEarnings.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				listView.getRefreshableView().setVisibility(View.VISIBLE);
				currentPage = pageNo;
				if (pageNo == 1) {
					if(!(findViewById(R.id.layout_no_content1) instanceof ViewStub)){
						findViewById(R.id.layout_no_content1).setVisibility(View.GONE);
					}
					incomeAdapter.setItems(result.dailyEarnings);
				} else {
					incomeAdapter.addItems(result.dailyEarnings);
				}
				incomeAdapter.notifyDataSetChanged();
				// The total comes from the server here, e.g. 40 rows shown with totalrows 55.
				updateLoadState(incomeAdapter.getCount(), result.totalrows);
			} else {
				//no content
				if (pageNo == 1) {
					currentPage = 1;
					listView.setVisibility(View.GONE);
					listView.getRefreshableView().setVisibility(View.GONE);
					if(findViewById(R.id.layout_no_content1) instanceof ViewStub){
						((ViewStub)findViewById(R.id.layout_no_content1)).inflate();
						findViewById(R.id.layout_no_content1).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.layout_no_content_txt)).setText("暂时没有符合条件的记录");
					}else{
						findViewById(R.id.layout_no_content1).setVisibility(View.VISIBLE);
					}
				} else {
					AppToast.showResText(R.string.loading_fail);
				}
				// Both empty cases report (0, 0).
				updateLoadState(0, 0);
			}
		}, errorListener);
	}
	
}
