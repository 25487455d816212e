package app.mine.listeners;

import com.bratarel.licai.fep.message.protocol.GetMessageDetailResponse;
import com.bratarel.licai.ui.mine.Message_Centers_Details;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

/**
 * Handles the message detail response. Nothing is stored or rendered when the response check
 * fails.
 */
public class MessageDetailCallback implements ResponseHeadersListener<GetMessageDetailResponse> {
    public final Message_Centers_Details details;

    public MessageDetailCallback(Message_Centers_Details details) {
        this.details = details;
    }

    @Override
    public void onResponse(GetMessageDetailResponse mDetailResp, Map<String, String> headers) {
        if (!ApiClient.checkResponse(details, mDetailResp, null, true)) {
            return;
        }

        details.detail = mDetailResp;
        // bindContent reads the detail field, so it must be set first or the old detail is rendered.
        details.bindContent();
    }
}
