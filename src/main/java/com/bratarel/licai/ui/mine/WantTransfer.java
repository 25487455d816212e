/*
 * Lists the user's debts that can be offered for transfer, page by page, with a transfer button on
 * each row. initViews attaches an empty adapter and loads the start page. Every load goes through
 * loadPage7, which sends a SearchMyDebtListRequest with the session id, page number and page size.
 * WantTransferCallback handles the reply for that page. When a screen started with request code
 * 10010 returns RESULT_OK, the list is loaded again from the start page.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;
import com.bratarel.licai.fep.message.protocol.SearchMyDebtListRequest;
import com.bratarel.licai.fep.message.protocol.SearchMyDebtListResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_PullList_base;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WantTransfer extends Activity_PullList_base {
    

	protected List<SearchDebtListResponse.ElementDebtList> debtList;
	WantTransferAdapter adapter;
	RelativeLayout emptyLayout;
	
	@Override
	public void onInit() {
		setContentView(R.layout.want_transfer);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("我要转让");
		setupBackButton();
		MobclickAgent.onEvent(this.getApplicationContext(), "Browse_WantTransfer");
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_relative);
		adapter = new WantTransferAdapter(this);
		listView.setAdapter(adapter);
		
		loadPage7(startPage);
	}
	/**
	 * Passes the label and a TransferRulesClickListener bound to this activity to the base class
	 * showButton.
	 */
	public void showTransferRules() {//转让规则按钮
		super.showButton("转让规则", new TransferRulesClickListener(this));
	}
	private void loadPage7(int page) {
		SearchMyDebtListRequest request = new SearchMyDebtListRequest();
		request.setSessionId(P2PLoginResponse.sSessionId);
		request.setPageno(page);
		request.setPagesize(pageSize);
		
		// Only the start page shows the loading dialog, so reloads after onActivityResult show it
		// too.
		if (page == startPage) {                       //加载提示框
			DialogManager.showDefaultLoading(this);
		}
		
		// The page travels with the callback so the reply can be matched to the request; failures
		// go to the base class errorListener.
		ApiClient.getInstance(getContext2()).send(
				this, request,  
				SearchMyDebtListResponse.class,  
				new WantTransferCallback(this, page),  
				errorListener);   
	}
	
	@Override
	public void loadPage(int page) {
		loadPage7(page);
	}
	
	public class WantTransferAdapter extends BaseAdapter {
		public Context context;
		List<SearchDebtListResponse.ElementDebtList> data;
		public WantTransferAdapter(Context context) {
			this.context = context;		
			}
		
		public void setData(List<SearchDebtListResponse.ElementDebtList> data) {
			this.data = data;
		}
		/**
		 * With no list yet, the incoming list itself is kept, so later appends grow that same list
		 * object.
		 */
		public void appendData(List<SearchDebtListResponse.ElementDebtList> data) {
			if (this.data == null) {
				this.data = data;
			} else {
				this.data.addAll(data);
			}
		}
		
		@Override
		public int getCount() {
			return data != null ? data.size() : 0;
		}
		
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			WantTransferItemHolder holder;
			// Recycled views hand back the holder that its constructor tagged onto them.
			if(convertView == null){
				convertView = View.inflate(context, R.layout.want_transfer_item, null);// 此方法用于将xml转换为view对象
				holder = new WantTransferItemHolder(convertView);
			}else{
				holder = (WantTransferItemHolder) convertView.getTag();
			}
			
			SearchDebtListResponse.ElementDebtList item = data.get(position);
			holder.titleText.setText(item.title);
			// This line is plain text, unlike the HTML lines below: the formatted rate followed by
			// "%年化率".
			holder.rateText.setText(NumberFormatUtils.formatDecimal(item.annualInterestRate)+"%年化率");
			holder.amountText.setText(Html.fromHtml("剩余本息&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+NumberFormatUtils.formatDecimal(item.principalInterest)+"元</font>"));
			holder.daysText.setText(Html.fromHtml("剩余期限&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+item.leftDays+"天</font>"));
			holder.repayMethodText.setText(Html.fromHtml("还款方式&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+item.repaytype+"</font>"));
			// Keeps the part before the first space and swaps dashes for slashes, so yyyy-MM-dd
			// HH:mm:ss shows as yyyy/MM/dd; nextRepayDate must not be null.
			holder.guaranteeText.setText(Html.fromHtml("下次回款&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+item.nextRepayDate.split(" ")[0].replace("-", "/")+"</font>"));
			// Each bind gives the button a listener holding this row's item and the adapter's
			// context.
			holder.transferButton.setOnClickListener(new TransferButtonClickListener(context, item));
			
			return convertView;
		}
		
		public class WantTransferItemHolder{
			public TextView titleText,rateText,amountText,daysText,repayMethodText,guaranteeText;
			public Button transferButton;
			
			/**
			 * Finds the row's views once and stores itself as the view's tag.
			 */
			public WantTransferItemHolder(View convertView) {
				rateText = (TextView) convertView.findViewById(R.id.tvRatioByYear);
				transferButton = (Button) convertView.findViewById(R.id.bt_Transfer);
				titleText = (TextView) convertView.findViewById(R.id.tv_standard_name);
				amountText = (TextView) convertView.findViewById(R.id.transfer_amount);
				daysText = (TextView) convertView.findViewById(R.id.overplus_days);
				repayMethodText = (TextView) convertView.findViewById(R.id.pay_back_method);
				guaranteeText = (TextView) convertView.findViewById(R.id.guarantee_company);
				convertView.setTag(this);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code together with RESULT_OK triggers the reload; any other result
		// leaves the list as it is.
		if(requestCode == 10010 && resultCode == RESULT_OK){
			loadPage7(startPage);
		}
	}
	
}
