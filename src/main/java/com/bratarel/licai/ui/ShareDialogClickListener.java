package com.bratarel.licai.ui;

import android.view.Gravity;
import android.view.View;

import com.bratarel.licai.model.ShareContent;

import app.share.ui.SharePopup;

/**
 * Shares the invite: the share content is taken from the invite data and the share popup opens at
 * the bottom. onStart closes it again.
 */
class ShareDialogClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		ShareContent.url = friends.inviteResponse.inviteUrl;
		ShareContent.title = friends.inviteResponse.title;
		ShareContent.text = friends.inviteResponse.description;
		ShareContent.imageurl = friends.inviteResponse.icon;
		friends.loadingDialog = new SharePopup(friends);
		friends.loadingDialog.showAtLocation(friends.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	final ActivityInvitationFriends friends;
	ShareDialogClickListener( ActivityInvitationFriends friends){
		this.friends = friends;
	}
}
