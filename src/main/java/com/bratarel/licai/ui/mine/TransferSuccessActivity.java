/*
 * Shows the user's transferred debt items in a paged pull list. initViews attaches an empty
 * adapter and loads the start page. Every load goes through loadPage5, including those the base
 * class requests through loadPage. loadPage5 sends a SearchMyDebtLoanListRequest carrying the
 * session id, page number and page size, and DebtLoanListCallback handles the reply for that page.
 * The inner adapter keeps the rows and renders each as HTML-styled label and value lines, with a
 * click on the row going to TransferDetailClickListener.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;
import com.bratarel.licai.fep.message.protocol.SearchMyDebtLoanListRequest;
import com.bratarel.licai.fep.message.protocol.SearchMyDebtLoanListResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_PullList_base;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TransferSuccessActivity extends Activity_PullList_base {

	
	List<SearchDebtListResponse.ElementDebtList> debtList;
	TransferSuccessAdapter adapter;
	RelativeLayout emptyLayout;
	
	/**
	 * Each getView call overwrites these, so they hold the amounts of the row bound most recently
	 * rather than any sum across rows.
	 */
	public double totalAmount, biddedAmount,remainingAmount;
	
	@Override
	public void onInit(){
		setContentView(R.layout.activity_transfer_success);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("已转项目");
		setupBackButton();
		MobclickAgent.onEvent(this.getApplicationContext(), "Browse_SuccessTransfer");
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_relative);
		adapter = new TransferSuccessAdapter(this);
		listView.setAdapter(adapter);

		loadPage5(startPage);
	}
	
	private void loadPage5(int page) {
		SearchMyDebtLoanListRequest request = new SearchMyDebtLoanListRequest();
		request.setSessionId(P2PLoginResponse.sSessionId);
		request.setPageno(page);
		request.setPagesize(pageSize);
		
		// Only the first page shows the loading dialog; later pages load without it.
		if (page == startPage) {                       //加载提示框
			DialogManager.showDefaultLoading(this);
		}

		// The page number travels with the callback so the reply can be tied to the page that was
		// asked for; failures go to the base class errorListener.
		ApiClient.getInstance(getContext2()).send(
				this, request,  
				SearchMyDebtLoanListResponse.class,  
				new DebtLoanListCallback(this, page),  
				errorListener);   
	}

	@Override
	public void loadPage(int page) {
		loadPage5(page);
	}
	
	public class TransferSuccessAdapter extends BaseAdapter {
		public Context context;
		 List<SearchDebtListResponse.ElementDebtList> data;
		public TransferSuccessAdapter(Context context) {
			this.context = context;		}

		public void setData(List<SearchDebtListResponse.ElementDebtList> data) {
			this.data = data;
		}
		/**
		 * With no list yet, the incoming list itself is adopted, so later appends add into that
		 * same list object.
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
			
			TransferSuccessItemHolder holder;
			// A new row view gets a holder that tags itself onto the view; a recycled view hands
			// that holder back through getTag.
			if(convertView == null){
				convertView = View.inflate(context, R.layout.activity_transfer_success_item, null);// 此方法用于将xml转换为view对象
				holder = new TransferSuccessItemHolder(convertView);
			}else{
				holder = (TransferSuccessItemHolder) convertView.getTag();
			}
			
			SearchDebtListResponse.ElementDebtList item = data.get(position);
			totalAmount = item.amount;
			biddedAmount = item.biddingAmount;
			// For amount 10000 and biddingAmount 4000 this gives 6000; the left-amount line below
			// prints item.leftAmount.
			remainingAmount = totalAmount - biddedAmount;
			holder.titleText.setText(item.title);
			holder.codeText.setText(item.code);
			holder.transferAmountText.setText(Html.fromHtml("转让金额&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+NumberFormatUtils.formatDecimal(item.amount)+"元</font>"));
			holder.biddedAmountText.setText(Html.fromHtml("已转金额&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+NumberFormatUtils.formatDecimal(item.biddingAmount)+"元</font>"));
			holder.leftAmountText.setText(Html.fromHtml("剩余金额&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#333333'>"+NumberFormatUtils.formatDecimal(item.leftAmount)+"元</font>"));
			// Status 1 and status 2 each get their own colour, and any other status gets a third;
			// only that last branch turns a null statusName into empty text.
			if(item.status==1){
				holder.statusText.setText(Html.fromHtml("转让状态&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bcd4'>"+item.statusName+"</font>"));
			} else if(item.status==2){
				holder.statusText.setText(Html.fromHtml("转让状态&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ffa866'>"+item.statusName+"</font>"));
			}else {
				holder.statusText.setText(Html.fromHtml("转让状态&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#9ccc65'>"+(item.statusName==null? "":item.statusName)+"</font>"));
			}
			// A fresh listener on each bind keeps the click tied to this row's item even when the
			// view is recycled.
			convertView.setOnClickListener(new TransferDetailClickListener(this, item));
			return convertView;
		}
		
		public class TransferSuccessItemHolder{
			public TextView titleText,codeText,transferAmountText,biddedAmountText,leftAmountText,statusText;
			public TransferSuccessItemHolder(View convertView) {
				titleText = (TextView) convertView.findViewById(R.id.tv_Car_Revolving_loan);
				codeText = (TextView) convertView.findViewById(R.id.tv_loanid_name);
				transferAmountText = (TextView) convertView.findViewById(R.id.tv_Transfer_money);
				biddedAmountText = (TextView) convertView.findViewById(R.id.tv_Investment_money);
				leftAmountText = (TextView) convertView.findViewById(R.id.tv_left_money);
				statusText = (TextView) convertView.findViewById(R.id.tv_Transfer_State);
				convertView.setTag(this);
			}
		}
	}
}
