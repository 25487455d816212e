package app.adapter2;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

import app.util.Navigator;

/**
 * Opens a contract's preview URL, with the contract name as the title.
 */
public class ContractClickListener implements View.OnClickListener {
	public final ContractAdapter owner;
	public final SearchMyInvestListResponse.InvestContract contract;

	public ContractClickListener(
			ContractAdapter adapter, SearchMyInvestListResponse.InvestContract contract) {
		this.owner = adapter;
		this.contract = contract;
	}

	@Override
	public void onClick(View paramView) {
		// The owning adapter's context is used to open the page.
		Navigator.openUrlWithTitle(ContractAdapter.getContext(this.owner), this.contract
						.previewUrl, this.contract.name,
				false);
	}
}
