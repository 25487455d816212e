/*
 * For any Volley error on the message detail request, clears the loading indicator and shows a
 * toast from a string resource. The screen's content is left unchanged.
 */
package app.mine.listeners;

import com.bratarel.licai.ui.mine.Message_Centers_Details;

import app.util.AppToast;
import app.util.DialogManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MessageDetailErrorCallback implements Response.ErrorListener {
    public final Message_Centers_Details details;

    public MessageDetailErrorCallback(Message_Centers_Details details) {
        this.details = details;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogManager.resetLoading();
        AppToast.showResText(2131755241);
    }
}
