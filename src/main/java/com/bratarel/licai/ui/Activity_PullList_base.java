/*
 * Base for activities that show a pull-to-refresh list loaded page by page. A pull-down reloads
 * startPage and a pull-up asks loadPage for currentPage + 1. Subclasses implement loadPage and
 * report results through onPageLoaded or updateLoadState. onPageLoaded keeps items and currentPage
 * in step, and updateRefreshMode turns pull-up off once no more rows are expected. refreshMode is
 * captured from the list on the first update and restored while rows remain.
 */
package com.bratarel.licai.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bratarel.licai.R;

import com.android.volley.Response;

import app.ui.listener.PullListCallback;
import app.util.ListUtil;
import app.util.DialogManager;

import java.util.ArrayList;
import java.util.List;

public abstract class Activity_PullList_base<T> extends Activity_base implements PullToRefreshBase.OnRefreshListener2<ListView> {
	public final int startPage = 1;
	public BaseAdapter adapter;
	public int currentPage = 1;
	public int pageSize = 15;
	public List<T> items;
	public PullToRefreshListView listView;
	/**
	 * Applied in initViews, then replaced by the list's actual mode on the first updateRefreshMode
	 * call (modeSaved guards this) and used afterwards as the mode to restore.
	 */
	public PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.BOTH;
	public boolean modeSaved = false;
	public Response.ErrorListener errorListener = new PullListCallback(this);

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(currentPage + 1);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(startPage);
	}

	@Override
	protected void initViews() {
		listView = findListView();
		listView.setOnRefreshListener(this);
		listView.setMode(refreshMode);
		// A list already created by a subclass is kept, not replaced.
		if (items == null) {
			items = new ArrayList<T>();
		}
	}

	public PullToRefreshListView findListView() {
		return (PullToRefreshListView) findViewById(R.id.activity_invest_detail_lv);
	}

	/**
	 * In pull-up mode, pull-up stays on only while rows remain and the loaded count is a whole
	 * multiple of pageSize: with 15, 30 of 50 keeps it, while 35 of 50 drops to pull-from-start.
	 * Otherwise, loaded below total is enough.
	 */
	public void updateRefreshMode(int loadedRows, int totalRows, boolean isPullUpMode) {
		if (!modeSaved) {
			modeSaved = true;
			refreshMode = listView.getMode();
		}
		int ordinal = PullToRefreshBase.Mode.PULL_FROM_END.ordinal();
		// The mode is left unchanged unless the saved mode's ordinal contains every bit of
		// PULL_FROM_END's ordinal.
		if ((ordinal & refreshMode.ordinal()) != ordinal) {
			return;
		}
		if (isPullUpMode) {
			if (listView != null) {
				if (totalRows != 0 && totalRows > loadedRows && loadedRows % pageSize == 0) {
					listView.setMode(refreshMode);
				} else {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
		} else {
			if (listView != null) {
				if (totalRows != 0 && totalRows > loadedRows) {
					listView.setMode(refreshMode);
				} else {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
		}
	}

	public void updateLoadState(int loadedRows, int totalRows) {
		updateRefreshMode(loadedRows, totalRows, true);
	}

	@SuppressWarnings("unchecked")
	public void onPageLoaded(int pageNo, List items, int totalRows) {
		listView.onRefreshComplete();
		if (pageNo == startPage) {
			this.items.clear();
			DialogManager.resetLoading();

			if (ListUtil.isEmpty(items)) {
				currentPage = 0;
				updateLoadState(0, totalRows);
				onEmptyState(View.VISIBLE);
			} else {
				onEmptyState(View.GONE);
				currentPage = pageNo;
				this.items.addAll(items);
				updateLoadState(this.items.size(), totalRows);
			}
		} else {
			if (items == null)
				return;
			if (items.size() == 0) {
				updateLoadState(this.items.size(), totalRows);
			} else {
				this.items.addAll(items);
				currentPage = pageNo;
				updateLoadState(this.items.size(), totalRows);
			}
		}

		if (adapter != null) {
			// On the first page the adapter is set on the list again; later pages only notify it.
			if (pageNo == startPage) {
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/** Handles UI based on the new loading state. */
	public void onEmptyState(int emptyState) {
	}

	public void setRefreshMode(PullToRefreshBase.Mode mode) {
		listView.setMode(mode);
	}

	/** Starts page loading. */
	public abstract void loadPage(int pageNo);

	/** Listener for page loads; it declares nothing of its own. */
	public interface LoadListener {
	}
}
