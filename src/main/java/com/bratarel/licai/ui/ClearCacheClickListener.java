/*
 * Forwards a clear-cache button click to the owning ActivitySetup, whose cleanCache() does the
 * work.
 */
package com.bratarel.licai.ui;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

	/**
	 * 清理缓存按钮点击事件
	 */

	@Override
	public void onClick(View arg0) {
		setup.cleanCache();
	}
	
	final ActivitySetup setup;
	ClearCacheClickListener(ActivitySetup setup){
		this.setup = setup;
	}
}
