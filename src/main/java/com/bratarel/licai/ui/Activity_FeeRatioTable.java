package com.bratarel.licai.ui;

import android.os.Bundle;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.net.client.RequestManager;
import com.bratarel.licai.ui.adapter.FeeRatioAdapter;
import com.bratarel.licai.util.DialogHelper;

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
		showBackButton();
		loadFeeRatios();
	}

	@Override
	protected void initViews() {
		super.initViews();
	}


	private void loadFeeRatios() {
		final RequestSupport request = new RequestSupport();
		request.setMessageId("searchBankFee");
		DialogHelper.showLoading(this);
		RequestManager.getInstance(getActivityContext()).sendRequestPriority(
				this, request,
				GetFeeratioListResponse.class,
				new FeeRatioCallback(this), errorListener);
	}

	@Override
	public void loadPage(int page) {
		loadFeeRatios();
	}
}
