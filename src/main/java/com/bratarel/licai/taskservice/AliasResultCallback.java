package com.bratarel.licai.taskservice;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Success resets the shared retry count. Code 6002 schedules another attempt, at most three in a
 * row.
 */
class AliasResultCallback implements TagAliasCallback {

	final AliasSetupTask task;

	AliasResultCallback(AliasSetupTask task) {
		this.task = task;
	}

	@Override
	public void gotResult(int code, String s, Set<String> strings) {
		if (code == 0) {
			SendNotificationIdService.aliasRetryCount = 0;
		} else if (6002 == code && SendNotificationIdService.aliasRetryCount < 3) {
			SendNotificationIdService.aliasRetryCount++;
			SendNotificationIdService.updateAlias();
		}
	}

}
