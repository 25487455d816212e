package com.bratarel.licai.ui;

/**
 * Errors are ignored, so the gift rule text keeps whatever state it had.
 */
class InvitationAgreementErrorListener implements com.android.a.t.a_2 {

	@Override
	public void a(com.android.a.y arg0) {
	}
	
	final ActivityInvitationFriends friends;
	InvitationAgreementErrorListener( ActivityInvitationFriends h ){
		friends = h;
	}

}
