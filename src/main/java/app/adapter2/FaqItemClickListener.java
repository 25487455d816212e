/*
 * Opens the FAQ detail screen for one question. The item's id is put into a Bundle under "id", and
 * the intent is started from the activity that owns the adapter, reached through
 * FaqAdapter2.getActivity. Each listener is bound to one item when it is built.
 */
package app.adapter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.ui.Activity_Faq_Details;

public class FaqItemClickListener implements View.OnClickListener {
	public final GetAgreementListResponse.ResponseData.Items item;

	public FaqItemClickListener(
			FaqAdapter2 faqAdapter2, GetAgreementListResponse.ResponseData.Items item) {
		this.owner = faqAdapter2;
		this.item = item;
	}

	@Override
	public void onClick(View paramView) {
		Bundle bundle = new Bundle();
		bundle.putLong("id", this.item.id);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(FaqAdapter2.getActivity(this.owner),
				Activity_Faq_Details.class);
		FaqAdapter2.getActivity(owner).startActivity(intent);
	}

	public final FaqAdapter2 owner;
}
