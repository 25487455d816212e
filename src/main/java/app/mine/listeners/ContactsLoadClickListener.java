package app.mine.listeners;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetContactListRequest;
import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.ui.mine.Activity_MentDetails;

import app.network.ApiClient;

public class ContactsLoadClickListener implements View.OnClickListener {
    public final Activity_MentDetails.MentDetailsAdapter owner;

    public ContactsLoadClickListener(Activity_MentDetails.MentDetailsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        GetContactListRequest request = new GetContactListRequest();
        request.investId = owner.activity.loanInvestmentId;
        request.type = 1;
        ApiClient.getInstance(owner.activity.getContext()).send(this, request, GetContactListResponse.class, (response, requestParams) -> {
            if (!ApiClient.checkResponse(owner.activity, response, null, false)) {
                return;
            }
            if (owner.activity.pageNo == 1) {
                owner.activity.contracts = response.contracts;
                owner.activity.showContracts();
            }
        });
    }
}
