package com.bratarel.licai.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of invited friends.
 */
class InvitationListClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		friends.startActivity(new Intent(friends, ActivityInvitationList.class));
	}

	final ActivityInvitationFriends friends;
	InvitationListClickListener( ActivityInvitationFriends friends){
		this.friends = friends;
	}
}
