/*
 * On click, asks the server for the contact list of the investment shown by the adapter's details
 * activity, then stores and shows the list once the response passes the shared check.
 */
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
        // The adapter's context is cast to the details activity, so this listener only works for
        // an adapter built with that activity; any other context type throws ClassCastException.
        Activity_MentDetails activity = (Activity_MentDetails) owner.context;
        GetContactListRequest request = new GetContactListRequest();
        request.investId = activity.loanInvestmentId;
        request.type = 1;
        ApiClient.getInstance(activity.getContext2()).send(this, request, GetContactListResponse.class, (response, requestParams) -> {
            // When checkResponse returns false, nothing is stored or shown.
            if (!ApiClient.checkResponse(activity, response, null, false)) {
                return;
            }
            // The result is applied only if the activity is on page 1 when the response arrives; a
            // response that arrives while pageNo is anything else is discarded.
            if (activity.pageNo == 1) {
                activity.contracts = response.contracts;
                activity.showContracts();
            }
        });
    }
}
