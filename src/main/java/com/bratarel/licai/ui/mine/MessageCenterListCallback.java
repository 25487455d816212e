/*
 * Handles the reply for one requested page of the message-center mail list. After ending the
 * refresh, it validates the reply through ApiClient. Rows are shown, and load state is set from
 * the adapter count and the total rows. An empty reply reports zero counts and shows a toast.
 */
package com.bratarel.licai.ui.mine;

import android.widget.Toast;

import app.network.ResponseHeadersListener;
import com.bratarel.licai.fep.message.protocol.SearchMessageCenterListResponse;
import app.network.ApiClient;
import app.adapter2.MailListAdapter;

import java.util.Map;

class MessageCenterListCallback implements ResponseHeadersListener<SearchMessageCenterListResponse>{
	final ActivityMessageCenter activity;
	final int page;
	
	MessageCenterListCallback(ActivityMessageCenter activity, int page) {   
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public void onResponse(SearchMessageCenterListResponse response, Map<String, String> responseHeaders) {
		activity.listView.onRefreshComplete();
		if(ApiClient.checkResponse(activity, response, null, page == activity.startPage)){
			if(response.innerMailList != null && response.innerMailList.size() > 0){
				// currentPage moves only when the page brought rows, so an empty later page leaves
				// it unchanged.
				activity.currentPage = page;
				activity.showMails(response.innerMailList);
				// 更新Pull属性
				activity.updateLoadState(activity.mailAdapter.getCount(), response.getTotalrows());
			}else{
				//没有数据
				if(page == activity.startPage){ // 空白也是数据
					// On the start page a new adapter holding no mails replaces the old one, so
					// stale rows disappear; later empty pages keep what is already shown.
					activity.mailAdapter = new MailListAdapter(activity);
					activity.mailAdapter.setMails(null);
					activity.listView.setAdapter(activity.mailAdapter);
				}
				
				// 更新Pull属性
				activity.updateLoadState(0, 0);
				Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();;
			}
		}
	}
}
