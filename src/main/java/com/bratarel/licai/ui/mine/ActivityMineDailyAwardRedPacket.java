/*
 * Shows a paged, pull-to-refresh list of red-packet awards for one date taken from the intent.
 * initViews reads the date, attaches the adapter and asks for page 1, and the loadPage override
 * sends every later page through the same requestRedPackets method. Its callback either replaces
 * or appends adapter items and reports counts to updateLoadState, or, on an empty first page,
 * hides the list and shows a no-content view. The inherited currentPage field advances only when a
 * page comes back with items.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListRequest;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineDailyAwardRedPacket;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.ListUtil;

public class ActivityMineDailyAwardRedPacket extends Activity_PullList_base {

	public AdapterMineDailyAwardRedPacket adapter14;
	public String selectedDate;
	
	@Override
	public void loadPage(int page) {
		requestRedPackets(page, 20);
	}

	@Override
	public void initViews() {
		super.initViews();
		ButterKnife.bind(this);
		
		// Read before the first request, because requestRedPackets formats this value into the
		// request's usedAt field.
		selectedDate = getIntent().getStringExtra("time");

		adapter14 = new AdapterMineDailyAwardRedPacket();
		listView.setAdapter(adapter14);
		
		requestRedPackets(1, 20);
	}

	@Override
	public void onInit() {
		setContentView(R.layout.activity_pull_list);
		setTitleText("红包奖励");
		setupBackButton();
	}
	
	
	/**
	 * 获取红包列表
	 */
	public final void requestRedPackets(int page,int pageSize) {
		// A page of -1 is sent as page 1. The loading dialog and checkResponse below still test
		// the raw page, so a -1 call shows no loading dialog.
		final int pageNo = (page == -1) ? 1 : page;
		GetRedMoneyListRequest request = new GetRedMoneyListRequest();
		request.setPageno(pageNo);
		request.setPagesize(pageSize);
		request.vtag = "cashBackCoupon";
		request.statuses = new int[] {1, 3};
		request.usedAt = DateUtils.formatDateTime(selectedDate, "yyyy-MM-dd");
		if (page == 1) {
			DialogManager.showDefaultLoading(this);
		}
		ApiClient.getInstance(getContext2()).send(this, request, GetRedMoneyListResponse.class, (result, headerFields) -> {
			if (isFinishingOrDestroyed())
				return;
			listView.onRefreshComplete();
			// When checkResponse rejects the result the callback stops here, leaving the adapter
			// and currentPage untouched. Its last argument is true when either the current page or
			// the requested page is the first.
			if (!ApiClient.checkResponse(getContext2(), result, null, currentPage == 1 || page == 1))
				return;
			if (!ListUtil.isEmpty(result.getGiftMoneys())) {
				//接口返回数据有效
				listView.setVisibility(View.VISIBLE);
				listView.getRefreshableView().setVisibility(View.VISIBLE);
				// This is the only place currentPage moves forward, so an empty or rejected page
				// leaves it where it was.
				currentPage = pageNo;
				if (pageNo == 1) {
					// While the id still resolves to a ViewStub, the no-content view was never
					// inflated, so there is nothing to hide.
					if(!(findViewById(R.id.layout_no_content1) instanceof ViewStub)){
						findViewById(R.id.layout_no_content1).setVisibility(View.GONE);
					}
					adapter14.setItems(result.getGiftMoneys());
				} else {
					adapter14.addItems(result.getGiftMoneys());
				}
				adapter14.notifyDataSetChanged();
				// Passes the total shown and the size of this page, e.g. a second page of 20 after
				// a first of 20 gives (40, 20).
				updateLoadState(adapter14.getCount(), result.getGiftMoneys().size());
			} else {
				//接口返回数据无效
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
					// An empty later page keeps the rows already shown and only reports a load
					// failure.
					AppToast.showResText(R.string.loading_fail);
				}
				// Both empty cases report (0, 0) to the load state.
				updateLoadState(0, 0);
			}
		}, errorListener);
	}

}
