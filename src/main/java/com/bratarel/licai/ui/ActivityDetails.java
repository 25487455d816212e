package com.bratarel.licai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchActivityListRequest;
import com.bratarel.licai.fep.message.protocol.SearchActivityListResponse;
import app.network.ApiClient;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.adapter.ActivityAdapter;
import com.bratarel.licai.ui.adapter.SelectPopupAdapter;
import com.bratarel.licai.ui.myaccount.Activity_login;
import app.util.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity center list, filtered by activityType (0–5). Type 5 lists the user's own activities and
 * needs a login.
 */
public class ActivityDetails extends Activity_PullList_base {


	SelectPopupAdapter itemAdapter;
	List<String> tabTitles;
	ActivityAdapter activityAdapter;

	Button dropBoxButton;
	Button onBoxButton;
	RelativeLayout emptyLayout;

	com.jeremyfeinstein.slidingmenu.lib.SlidingMenu slidingMenu;

	// 0 是所有活动 1 是即将开始 2 是活动进行 3是正在兑奖 4 是活动下线 5是我的活动
	int activityType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		setTitleText("活动中心");
		setupBackButton();
		loadActivities(startPage, pageSize);
	}

	@Override
	protected void initViews() {
		super.initViews();
		dropBoxButton = (Button) findViewById(R.id.btn_Drop_box);
		emptyLayout = (RelativeLayout) findViewById(R.id.re_null);
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.title_height);
		onBoxButton = (Button) findViewById(R.id.btn_on_box);
		dropBoxButton.setVisibility(View.VISIBLE);
		dropBoxButton.setOnClickListener(new DropBoxClickListener(this, topLayout));
		onBoxButton.setOnClickListener(new OnBoxClickListener(this));
		findViewById(R.id.tv_title).setOnClickListener(new TitleClickListener(this));
	}

	@Override
	public boolean isAlive() {
		return true;
	}

	/**
	 * After a login event, reloads from the first page only while "my activities" is selected. It
	 * is the only type that requires login.
	 */
	@Override
	public boolean restoreState(Bundle data) {
		switch (data.getInt("type")) {
			case 0:
				if (data.getBoolean("bLogined")) {
					if (activityType == 5) {
						loadActivities(startPage, pageSize);
					}
				}
				return true;
		}
		return super.restoreState(data);
	}

	final void initTabTitles() {
		// Order must follow the activityType numbers: index i holds the title for type i.
		tabTitles = new ArrayList<>(8);
		tabTitles.add("所有活动");
		tabTitles.add("即将开始");
		tabTitles.add("活动进行");
		tabTitles.add("正在兑奖");
		tabTitles.add("活动下线");
		tabTitles.add("我的活动");
	}

	private void loadActivities(int pageno, int pagesize) {
		// Type 5 without a login opens the login screen instead of sending a request, and the
		// current list is left unchanged.
		if (activityType == 5 && !ZKBCApplication.getInstance().isLoggedIn()) {
			Toast.makeText(this, "您还没有登录，请先登录", Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, Activity_login.class));
			return;
		}

		SearchActivityListRequest request = new SearchActivityListRequest();
		request.activitytype = activityType;
		request.pageno = pageno;
		request.pagesize = pagesize;
		// Only the first page shows the loading dialog, so paging further down does not block the
		// screen.
		if (pageno == startPage) {
			DialogManager.showDefaultLoading(this);
		}
		ApiClient.getInstance(getContext2()).send(this,
				request, SearchActivityListResponse.class,
				new ActivityListCallback(this, pageno), errorListener);
	}

	@Override
	public void loadPage(int page) {
		loadActivities(page, pageSize);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A null slidingMenu leaves Back to the default handling.
		if (slidingMenu != null && slidingMenu.isMenuShowing()) {
			onBoxButton.performClick();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
