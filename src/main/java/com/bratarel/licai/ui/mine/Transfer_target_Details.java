/*
 * Shows the transfer details of one investment passed in the "investDetail" extra. The screen has
 * a header with the invested amount, rate, paid amount and gift money, a list of that investment's
 * debt transfers, and a footer. readIntent runs in onCreate before setContentView and stores the
 * investment and its debtList. initViews then builds the header and footer views and hands the
 * debt list to TransferProtocolAdapter.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.adapter.TransferProtocolAdapter;
import com.bratarel.licai.util.NumberFormatUtils;

import java.util.List;

public class Transfer_target_Details extends Activity_base {
	private SearchMyInvestListResponse.ElementInvestList investDetail;
	private List<SearchDebtListResponse.ElementDebtList> debtList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntent();
		setContentView(R.layout.activity_transfer_target_details);
	}

	@Override
	protected void initViews() {
		setTitleText("转让详情");
		setupBackButton();
		View header_view = LayoutInflater.from(this).inflate(R.layout.transfer_protocol_top_layout, null);
		View footer_view = LayoutInflater.from(this).inflate(R.layout.transfer_protocol_down_layout, null);
		TextView tv_invest_money_value = (TextView) header_view.findViewById(R.id.tv_invest_money_value);
		TextView tv_year_value = (TextView) header_view.findViewById(R.id.tv_year_value);
		TextView tv_paid_money_value = (TextView) header_view.findViewById(R.id.tv_paid_money_value);
		TextView tv_red_money_value = (TextView) header_view.findViewById(R.id.tv_red_money_value);
		// The invested amount is actual payment plus gift money, for example 950 + 50 = 1000,
		// filled into rmb_text_format.
		tv_invest_money_value.setText(String.format(getResources().getString(R.string.rmb_text_format), NumberFormatUtils.formatDecimal(investDetail.actualPayment+investDetail.giftMoneyAmount)));
		// A positive creditPercentage adds "+" and the formatted percentage after the interest
		// text.
		if(investDetail.creditPercentage > 0) {        //有联豆的情况
			tv_year_value.setText(new StringBuilder(String.format(getResources().getString(R.string.interest_text_format), NumberFormatUtils.formatDecimal(investDetail.interest))).append("+").append(String.format(getResources().getString(R.string.liandou_text_format),NumberFormatUtils.formatDecimal(investDetail.creditPercentage))).toString());
		}else{
			tv_year_value.setText(String.format(getResources().getString(R.string.interest_text_format), NumberFormatUtils.formatDecimal(investDetail.interest)));
		}
		tv_paid_money_value.setText(String.format(getResources().getString(R.string.rmb_text_format), NumberFormatUtils.formatDecimal(investDetail.actualPayment)));
		tv_red_money_value.setText(String.format(getResources().getString(R.string.rmb_text_format), NumberFormatUtils.formatDecimal(investDetail.giftMoneyAmount)));
		ListView listView = (ListView) findViewById(R.id.list_transfer);
		// Header and footer are added before setAdapter, an order that older ListView versions
		// require.
		listView.addHeaderView(header_view);
		listView.addFooterView(footer_view);
		
		TransferProtocolAdapter adapter = new TransferProtocolAdapter(getContext2(),debtList);
		
		listView.setAdapter(adapter);
	}
	
	/**
	 * 获取Intent信息
	 */
	private void readIntent(){
		Intent intent = getIntent();
		// A missing intent or missing extras leave investDetail null, and initViews reads it
		// without a check.
		if(intent == null){
			return;
		}
		Bundle bundle = intent.getExtras();
		if(bundle == null){
			return;
		}
		//获取标的详情对象
		investDetail = bundle.getParcelable("investDetail");
		// debtList is taken only when the bundle held an investDetail; otherwise it stays null.
		if(investDetail != null){
			debtList = investDetail.debtList;
		}
	
	}
}
