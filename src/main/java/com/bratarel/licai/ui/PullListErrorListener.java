package com.bratarel.licai.ui;

import com.bratarel.licai.util.DialogHelper;

class PullListErrorListener implements com.android.a.t.a_2 {

	final Activity_PullList_base listBase;
	PullListErrorListener( Activity_PullList_base aty){
		listBase = aty;
	}

	@Override
	public void a(com.android.a.y arg0) {
		// Only a first-page failure dismisses loading and resets the pull mode. j() runs on every
		// error.
		if (listBase.firstPage == listBase.currentPage) {
			DialogHelper.dismissLoading(-1);
			listBase.updatePullMode(0, 0);
		}
		listBase.pullToRefreshListView.j();
	}
}
