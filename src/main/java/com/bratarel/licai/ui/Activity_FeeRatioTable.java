package com.bratarel.licai.ui;

import android.os.Bundle;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import app.network.ApiClient;
import com.bratarel.licai.ui.adapter.FeeRatioAdapter;
import app.util.DialogManager;

/**
 * Bank fee table that reuses the activity_details layout. loadPage ignores the page number, so
 * every pull, up or down, requests the whole list again.
 */
public class Activity_FeeRatioTable extends Activity_PullList_base {

	FeeRatioAdapter feeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		setTitleText("支持银行及费率");
		setupBackButton();
		loadFeeRatios();
	}

	@Override
	protected void initViews() {
		super.initViews();
	}


	private void loadFeeRatios() {
		final RequestSupport request = new RequestSupport();
		request.setMessageId("searchBankFee");
		DialogManager.showDefaultLoading(this);
		ApiClient.getInstance(getContext2()).send(
				this, request,
				GetFeeratioListResponse.class,
				new FeeRatioResponseListener(this), errorListener);
	}

	@Override
	public void loadPage(int page) {
		loadFeeRatios();
	}
}
