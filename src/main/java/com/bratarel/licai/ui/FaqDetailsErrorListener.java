/*
 * On a failed FAQ-details request, hides the activity's dialog view, clears the loading state and
 * shows a long toast with the network-error string.
 */
package com.bratarel.licai.ui;

import android.view.View;
import android.widget.Toast;

import com.bratarel.licai.R;
import app.util.DialogManager;

class FaqDetailsErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError arg0) {
		// The response listener hides dialogView as well, so the view is gone however the request
		// ends.
		details.dialogView.setVisibility(View.GONE);
		DialogManager.resetLoading();
		Toast.makeText(details.getContext2(), details.getContext2().getString(R.string.netError), Toast.LENGTH_LONG).show();
	}
	 final Activity_Faq_Details details;
	 FaqDetailsErrorListener( Activity_Faq_Details f ){
		 details = f;
	 }

}
