package com.bratarel.licai.ui;

import android.os.Bundle;

import com.bratarel.licai.R;
import com.bratarel.licai.taskservice.CleanCacheService;
import app.util.DialogManager;

public class ActivitySetup extends Activity_base {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
	}

	@Override
	protected void initViews() {
		setTitleText("设置");
		setupBackButton();
		findViewById(R.id.re_cleancache).setOnClickListener(new ClearCacheClickListener(this));
	}

	/**
	 * The loading dialog must exist before it can be made cancelable. Cancelable lets the user
	 * dismiss it while the cache clear runs.
	 */
	final void cleanCache() {
		DialogManager.showDefaultLoading(this);
		DialogManager.loadingDialog.setCancelable(true);
		CleanCacheService.startCleanCache(this);
	}
}
