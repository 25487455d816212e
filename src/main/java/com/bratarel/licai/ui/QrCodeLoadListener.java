package com.bratarel.licai.ui;

import app.util.AppToast;

/**
 * The invite picture (the QR code at inviteResponse.icon) has loaded into the icon view, or failed
 * to: a failure is told with a toast, and sharing stays possible.
 */
class QrCodeLoadListener implements com.squareup.picasso.Callback {

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
		AppToast.showBottomShort("二维码加载失败");
	}

	final ActivityInvitationFriends friends;
	QrCodeLoadListener( ActivityInvitationFriends friends){
		this.friends = friends;
	}
}
