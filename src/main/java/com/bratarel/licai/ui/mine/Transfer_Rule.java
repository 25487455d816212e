/*
 * Lists the user's transferable debts page by page. Each row shows the rate, remaining principal,
 * remaining days, repay method and next repayment date, with a transfer button. Every load goes
 * through loadPage6, including base-class requests through loadPage. loadPage6 sends a
 * SearchMyDebtListRequest with the session id, page number and page size, and DebtListCallback
 * handles the reply for that page. The inner adapter holds the rows shown by the list view.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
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

public class Transfer_Rule extends Activity_PullList_base {
    

	protected List<SearchDebtListResponse.ElementDebtList> debtList;
	TransferRuleAdapter adapter;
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
	    Button btn_menu = (Button) findViewById(R.id.btn_menu);
		adapter = new TransferRuleAdapter(this);
		listView.setAdapter(adapter);
		
		// Starts from literal 1, not startPage. loadPage6 shows the loading dialog only when the
		// page equals startPage.
		loadPage6(1);
	}
	
	/**
	 * Only the start page shows the loading dialog; failures go to the base class errorListener.
	 */
	private void loadPage6(int page) {
		SearchMyDebtListRequest request = new SearchMyDebtListRequest();
		request.setSessionId(P2PLoginResponse.sSessionId);
		request.setPageno(page);
		request.setPagesize(pageSize);
		
		if (page == startPage) {                       //加载提示框
			DialogManager.showDefaultLoading(this);
		}

		// The callback is built with the page so the reply can be matched to the request.
		ApiClient.getInstance(getContext2()).send(
				this, request,  
				SearchMyDebtListResponse.class,  
				new DebtListCallback(this, page),  
				errorListener);   
	}
	
	@Override
	public void loadPage(int page) {
		loadPage6(page);
	}
	
	public class TransferRuleAdapter extends BaseAdapter {
		public Context context;
		 List<SearchDebtListResponse.ElementDebtList> data;
		public TransferRuleAdapter(Context context) {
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
			// Returns zero until data is set, so the list shows no rows before the first reply.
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
			
			TransferRuleItemHolder holder;
			// Recycled views carry their holder as a tag, which the holder constructor sets.
			if(convertView == null){
				convertView = View.inflate(context, R.layout.want_transfer_item, null);// 此方法用于将xml转换为view对象
				holder = new TransferRuleItemHolder(convertView);
			}else{
				holder = (TransferRuleItemHolder) convertView.getTag();
			}
			
			SearchDebtListResponse.ElementDebtList item = data.get(position);
			holder.titleText.setText(item.title);
			// The rate is drawn large, bold and orange, followed by a small label.
			holder.rateText.setText(Html.fromHtml("<font color='#ffa866'><big><b>"+NumberFormatUtils.formatDecimal(item.annualInterestRate)+"%</b></big></font> <font><small>年化收益率</small></font>"));
			holder.amountText.setText(Html.fromHtml("剩余本金  <font color='#333333'>"+NumberFormatUtils.formatDecimal(item.leftPrincipal)+"元</font>"));
			holder.daysText.setText(Html.fromHtml("剩余期限  <font color='#333333'>"+item.leftDays+"天</font>"));
			holder.repayMethodText.setText(Html.fromHtml("还款方式<font color='#333333'>"+item.repaytype+"</font>"));
			// Keeps the part before the first space and turns dashes into slashes, so yyyy-MM-dd
			// HH:mm:ss becomes yyyy/MM/dd; nextRepayDate must not be null.
			holder.guaranteeText.setText(Html.fromHtml("最近还款日  <font color='#333333'>"+item.nextRepayDate.split(" ")[0].replace("-", "/")+"</font>"));
			// Each bind gives the button a listener bound to this row's item and the adapter's
			// context.
			holder.transferButton.setOnClickListener(new TransferButtonClickListener(context, item));
			
			return convertView;
		}
		
		/**
		 * Finds the row's views once and stores itself as the view's tag for getView to reuse.
		 */
		public class TransferRuleItemHolder{
			public TextView typeText,titleText,rateText,amountText,daysText,repayMethodText,guaranteeText;
			public Button transferButton;
		
			public TransferRuleItemHolder(View convertView) {
				rateText = (TextView) convertView.findViewById(R.id.tvRatioByYear);
				transferButton = (Button) convertView.findViewById(R.id.bt_Transfer);
				typeText = (TextView) convertView.findViewById(R.id.type_tv);
				titleText = (TextView) convertView.findViewById(R.id.tv_standard_name);
				amountText = (TextView) convertView.findViewById(R.id.transfer_amount);
				daysText = (TextView) convertView.findViewById(R.id.overplus_days);
				repayMethodText = (TextView) convertView.findViewById(R.id.pay_back_method);
				guaranteeText = (TextView) convertView.findViewById(R.id.guarantee_company);
				convertView.setTag(this);
			}
		}
	}
}
