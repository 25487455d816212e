package com.bratarel.licai.ui;

import com.bratarel.licai.fep.message.protocol.SearchActivityListResponse;
import com.bratarel.licai.ui.adapter.ActivityAdapter;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

/**
 * Handles one page of the activity list for ActivityDetails: the rows go into the screen's items,
 * which the adapter shows.
 */
class ActivityListCallback implements ResponseHeadersListener<SearchActivityListResponse> {
	final ActivityDetails activity;
	final int page;

	ActivityListCallback(ActivityDetails activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(SearchActivityListResponse response, Map<String, String> responseHeaders) {
		if (ApiClient.checkResponse(activity, response, null, page == activity.startPage)) {
			if (activity.activityAdapter == null) {
				activity.activityAdapter = new ActivityAdapter();
				activity.activityAdapter.items = activity.items;
				activity.adapter = activity.activityAdapter;
			}
			activity.onPageLoaded(page, response.data.items, response.data.count);
		} else {
			activity.listView.onRefreshComplete();
		}
	}
}
