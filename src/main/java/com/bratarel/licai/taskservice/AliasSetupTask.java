package com.bratarel.licai.taskservice;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.bratarel.licai.system.ZKBCApplication;

/**
 * Binds the push alias to the app's notification id. Without that id, push is stopped and a
 * broadcast clears shown notifications. Without a registration id, it returns and changes nothing.
 */
final class AliasSetupTask implements Runnable {

	@Override
	public void run() {
		String notificationId = SendNotificationIdService.getRegistrationId();
		if (notificationId == null || ZKBCApplication.getInstance().getRegistrationId() == null) {
			if (ZKBCApplication.getInstance().getRegistrationId() == null) {
				JPushInterface.stopPush(ZKBCApplication.getInstance());
				Intent intent = new Intent("com.bratarel.licai.CLEAN_NOTIFICATIONS");
				ZKBCApplication.getInstance().sendBroadcast(intent);
			}
			return;
		}
		// Resumes push first, because an earlier run may have stopped it.
		JPushInterface.resumePush(ZKBCApplication.getInstance());
		JPushInterface.setAlias(ZKBCApplication.getInstance(), ZKBCApplication.getInstance().getRegistrationId(),
				new AliasResultCallback(this));
	}

}
