package com.bratarel.licai.ui;

import app.util.DialogManager;

class PullListErrorListener implements com.android.volley.Response.ErrorListener {

	final Activity_PullList_base listBase;
	PullListErrorListener( Activity_PullList_base aty){
		listBase = aty;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError arg0) {
		// Only a first-page failure dismisses loading and resets the pull mode. onRefreshComplete() runs on every
		// error.
		if (listBase.startPage == listBase.currentPage) {
			DialogManager.dismissLoadingState(-1);
			listBase.updateLoadState(0, 0);
		}
		listBase.listView.onRefreshComplete();
	}
}
