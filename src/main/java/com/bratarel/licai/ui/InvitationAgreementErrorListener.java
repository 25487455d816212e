/*
 * Error listener for the invitation-agreement request. Its handler does nothing, so a failure
 * leaves the screen unchanged.
 */
package com.bratarel.licai.ui;

class InvitationAgreementErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError arg0) {
	}
	
	final ActivityInvitationFriends friends;
	InvitationAgreementErrorListener( ActivityInvitationFriends h ){
		friends = h;
	}

}
