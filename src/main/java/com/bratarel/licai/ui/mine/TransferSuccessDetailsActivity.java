/*
 * Shows the details of one transferred debt handed over in the "debt_detail" intent extra. onInit
 * reads that parcelable before setting the layout. initViews then fills each field from it: the
 * status text coloured by status code, rates and amounts formatted with percent or yuan suffixes,
 * and open and end times formatted as dates. A link on the screen opens InvestDetailClickListener.
 */
package com.bratarel.licai.ui.mine;

import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;
import com.bratarel.licai.ui.Activity_base;
import app.util.DateUtils;
import com.bratarel.licai.util.NumberFormatUtils;

public class TransferSuccessDetailsActivity extends Activity_base {

	    SearchDebtListResponse.ElementDebtList debt;
	@Override
	public void onInit() {
	       // initViews dereferences debt without a null check, so the extra must be present.
	       debt = getIntent().getParcelableExtra("debt_detail");
		setContentView(R.layout.transfer_details);
	}

	@Override
	protected void initViews() {
		setTitleText("我的转让详情");
		setupBackButton();
		TextView transfer_progress = (TextView) findViewById(R.id.transfer_progress);
		// Status 1 uses main_blue, status 2 uses text_orange, and any other value uses
		// sub_light_blue.
		if(debt.status == 1){
			transfer_progress.setTextColor(getResources().getColor(R.color.main_blue));
		}else if(debt.status == 2){
			transfer_progress.setTextColor(getResources().getColor(R.color.text_orange));
		}else{
			transfer_progress.setTextColor(getResources().getColor(R.color.sub_light_blue));
		}
		transfer_progress.setText(debt.statusName);
		((TextView)findViewById(R.id.tv_Car_Revolvingloan)).setText(debt.title);
		((TextView)findViewById(R.id.tv_loanid_name)).setText("标号:" + debt.code);

		TextView oldInvest = (TextView)findViewById(R.id.old_invest);
		// A positive creditRate adds a second part: for interest 8 and creditRate 1 the text is
		// the formatted 8, then "%利息+", then the formatted 1, then "%联豆". Otherwise only the
		// interest part appears.
		if(debt.creditRate > 0) {        //有联豆的情况
			oldInvest.setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.interest)).append("%利息+").append(NumberFormatUtils.formatDecimal(debt.creditRate)).append("%联豆").toString());
		}else{
			oldInvest.setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.interest)).append("%利息").toString());
		}
		((TextView)findViewById(R.id.transfer_invest)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.annualInterestRate)).append("%利息").toString());
		((TextView)findViewById(R.id.transfer_amount)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.amount)).append("元").toString());
		((TextView)findViewById(R.id.already_invest_amount)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.biddingAmount)).append("元").toString());
		((TextView)findViewById(R.id.left_invest_amount)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.leftAmount)).append("元").toString());
		((TextView)findViewById(R.id.current_fee)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.debtFee)).append("元").toString());
		((TextView)findViewById(R.id.start_time)).setText(DateUtils.formatDateTimeToDate(debt.openTime));
		((TextView)findViewById(R.id.end_time)).setText(DateUtils.formatDateTimeToDate(debt.openEndTime));
		((TextView)findViewById(R.id.tv_shouxufei)).setText("(含转让手续费" + NumberFormatUtils.formatDecimal(debt.debtFee)+"元)");
		((TextView)findViewById(R.id.tv_shunshi_value)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.lossAmount)).append("元").toString());
		((TextView)findViewById(R.id.tv_shiji_money)).setText(new StringBuilder(NumberFormatUtils.formatDecimal(debt.acturalAmount)).append("元").toString());
		// The detail link's listener is given this activity; debtFee appears both as the current
		// fee and inside the fee note above.
		findViewById(R.id.tv_invest_detail).setOnClickListener(new InvestDetailClickListener(this));
	}

}
