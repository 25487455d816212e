/*
 * Lists either FAQs or service agreements, chosen by the "type" extra, which defaults to the FAQ
 * code. Agreements take one request per page, and the returned items are shown directly. FAQs
 * first fetch top-level categories from articleCategoriesPath, then send one request per child
 * category and attach each child's articles to it. pendingChildCount and completedChildRequests
 * track those child requests, so showItems runs when the last one finishes, whether it succeeded,
 * failed the response check or errored. loadPage sends pull-to-refresh page loads to the same two
 * loaders.
 */
package com.bratarel.licai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;

import app.urls.ApiUrls;
import app.network.ApiClient;
import app.adapter2.FaqAdapter;
import app.adapter2.FaqAdapter2;
import app.util.DialogManager;

import java.util.List;

/**
 * 常见问题与服务协议
 * Intent-extra: type
 */
public class ActivityCommonProblem extends Activity_PullList_base {
	/**
	 * Inner list of the pull-to-refresh widget, set in initViews; showItems puts a new adapter on
	 * it.
	 */
	public ListView listView2; // 定义ListView对象用于显示结果


	public FaqAdapter2 faqAdapter; // 常见问题
	public FaqAdapter agreementAdapter; // 服务协议
	public List<GetAgreementListResponse.ResponseData.Items> topLevelItems;
	/**
	 * Number of child requests sent in the current FAQ load; showItems runs when
	 * completedChildRequests reaches it.
	 */
	public int pendingChildCount = 0;
	public int completedChildRequests = 0;
	public String categoryCode = GetAgreementListRequest.CATEGORYFAQ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Intent携带的数据
		Intent intent = getIntent();
		// A type other than the two known codes gets no title and no initial load here, while
		// loadPage treats any non-FAQ code as agreements.
		if (intent != null && intent.hasExtra("type")) {
			categoryCode = intent.getStringExtra("type");
		}

		setContentView(R.layout.activity_common_problem);
		setupBackButton();
		if (categoryCode.equals(GetAgreementListRequest.CATEGORYFAQ)) {
			setTitleText("常见问题");
			loadFaqs(1, categoryCode);
		} else if (categoryCode.equals(GetAgreementListRequest.CATEGORYAGREEMENT)) {
			setTitleText("服务协议");
			loadAgreements(1, categoryCode);
		}
	}

	@Override
	public void loadPage(int newPageNumber) {
		if (categoryCode.equals(GetAgreementListRequest.CATEGORYFAQ)) {
			loadFaqs(newPageNumber, categoryCode);
		} else {
			loadAgreements(newPageNumber, categoryCode);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// Only pulling down from the top triggers a reload.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		listView2 = listView.getRefreshableView();
	}

	/**
	 * 按分类获取协议列表
	 */
	public final void loadAgreements(final int pageNumber, String categorycode) {
		// 尝试进度提示
		DialogManager.showDefaultLoading(this);

		GetAgreementListRequest req = new GetAgreementListRequest(pageNumber, this.pageSize);
		req.categorycode = categorycode;
		ApiClient.getInstance(getContext2()).sendQuiet(this, req, GetAgreementListResponse.class,
				(response, ct) -> {
					if (isFinishingOrDestroyed())
						return;

					listView.onRefreshComplete();

					if (!ApiClient.checkResponse(getContext2(), response, null, true)) return;

					// currentPage changes only after a response passes checkResponse; an empty
					// item list leaves the current adapter in place.
					this.currentPage = pageNumber;
					if (response.data.items != null && response.data.items.size() > 0) {
						showItems(response.data.items);
					}

				}, errorListener);
	}


	/**
	 * 获取常见问题分类，再逐个加载子分类的文章
	 */
	public final void loadFaqs(final int pageNumber, String code) {
		// 尝试进度提示
		DialogManager.showDefaultLoading(this);
		// Resetting both counters means counts from an earlier load cannot end the new round early
		// or late.
		pendingChildCount = 0;
		completedChildRequests = 0;

		GetAgreementListRequest req = new GetAgreementListRequest(pageNumber, this.pageSize);
		req.setMessageId(ApiUrls.articleCategoriesPath);
		req.code = code;
		ApiClient.getInstance(getContext2()).sendQuiet(this, req, GetAgreementListResponse.class,
				(response, ct) -> {
					if (isFinishingOrDestroyed())
						return;

					listView.onRefreshComplete();

					if (!ApiClient.checkResponse(getContext2(), response, null, true)) return;

					this.currentPage = pageNumber;
					if (response.data.items != null && response.data.items.size() > 0) {
						topLevelItems = response.data.items;

						for (GetAgreementListResponse.ResponseData.Items topItem : topLevelItems) {
							if (topItem.children != null && !topItem.children.isEmpty()) {
								// Requests are counted per child across all categories. For
								// example, categories with 3 and 2 children give pendingChildCount
								// 5, and showItems runs after the fifth completion. If no category
								// has children, showItems is not called for this load.
								pendingChildCount += topItem.children.size();
								for (GetAgreementListResponse.ResponseData.Items item1 : topItem.children) {
									loadChildArticles(item1);
								}
							}
						}

					}

				}, errorListener);
	}

	public final void loadChildArticles(final GetAgreementListResponse.ResponseData.Items parent) {
		// 尝试进度提示
		DialogManager.showDefaultLoading(this);

		// Page size Integer.MAX_VALUE asks for all of one child's articles in a single page; the
		// filter is categoryId, with categorycode cleared.
		GetAgreementListRequest req = new GetAgreementListRequest(currentPage, Integer.MAX_VALUE);
		req.categorycode = null;
		req.categoryId = parent.id;
		ApiClient.getInstance(getContext2()).sendQuiet(this, req, GetAgreementListResponse.class,
				(response, ct) -> {
					if (isFinishingOrDestroyed())
						return;

					// A failed check still counts as completed, so the list appears with that
					// child's articles left unset.
					if (!ApiClient.checkResponse(getContext2(), response, null, true)) {
						completedChildRequests++;
						if (completedChildRequests == pendingChildCount) {
							showItems(topLevelItems);
						}
						return;
					}
					if (response.data.items != null && response.data.items.size() > 0) {
						// Articles are attached to the child object held inside topLevelItems,
						// which is how showItems(topLevelItems) sees them.
						parent.articles = response.data.items;
					}
					completedChildRequests++;
					if (completedChildRequests == pendingChildCount) {
						showItems(topLevelItems);
					}
				}, error -> {
					// The loading dialog is dismissed here only when currentPage is 1.
					if (1 == currentPage) DialogManager.dismissLoadingState(-1);
					completedChildRequests++;
					if (completedChildRequests == pendingChildCount) {
						showItems(topLevelItems);
					}
				});
	}

	public final void showItems(List<GetAgreementListResponse.ResponseData.Items> itemsNeedToBeUpdate) {
		// A new adapter is built on each call: FaqAdapter2 for FAQs, or FaqAdapter given the
		// category code otherwise.
		if (categoryCode.equals(GetAgreementListRequest.CATEGORYFAQ)) {
			faqAdapter = new FaqAdapter2(this, itemsNeedToBeUpdate);
			listView2.setAdapter(faqAdapter);
		} else {
			agreementAdapter = new FaqAdapter(categoryCode);
			agreementAdapter.setItems(itemsNeedToBeUpdate);
			listView2.setAdapter(agreementAdapter);
		}
	}

	@Override
	public String getPageName() {
		return "4.13.1.2常见问题";
	}
}
