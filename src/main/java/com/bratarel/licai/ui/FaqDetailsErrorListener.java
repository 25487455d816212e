package com.bratarel.licai.ui;

import android.view.View;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.util.DialogHelper;

class FaqDetailsErrorListener implements com.android.a.t.a_2 {

	@Override
	public void a(com.android.a.y arg0) {
		// On a network error, hides dialogView and the loading dialog, then shows the netError
		// string as a long toast.
		details.dialogView.setVisibility(View.GONE);
		DialogHelper.hideLoading();
		Toast.makeText(details.getActivityContext(), details.getActivityContext().getString(R.string.netError), Toast.LENGTH_LONG).show();
	}
	 final Activity_Faq_Details details;
	 FaqDetailsErrorListener( Activity_Faq_Details f ){
		 details = f;
	 }

}
