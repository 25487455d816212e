/*
 * Opens one investment contract's preview URL in a page titled with the contract's name. The
 * contract and context are fixed when the listener is built, so each row needs its own instance.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

import app.util.Navigator;

public class ContractClickListener implements View.OnClickListener {
	public final Context context;
	public final SearchMyInvestListResponse.InvestContract contract;

	public ContractClickListener(
			Context context, SearchMyInvestListResponse.InvestContract contract) {
		this.context = context;
		this.contract = contract;
	}

	@Override
	public void onClick(View paramView) {
		Navigator.openUrlWithTitle(this.context, this.contract
						.previewUrl, this.contract.name,
				false);
	}
}
