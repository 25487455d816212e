/*
 * Keeps a JPush registration id in a static cache and, after a 5000 ms delay on the main thread,
 * either binds the application's registration id as the push alias or stops push and broadcasts a
 * notification-clearing intent. Callers use launch, which queues an intent; onHandleIntent hands
 * its extra to setNotificationId, which calls updateAlias only when the id changes. registrationId
 * and aliasRetryCount are static, so every service instance and every alias callback share them.
 */
package com.bratarel.licai.taskservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bratarel.licai.system.ZKBCApplication;

import java.util.Set;

/**
 * 根据当前用户设置JPush推送别名
 */
public class SendNotificationIdService extends IntentService {

    /**
     * Key under which launch stores the id and onHandleIntent reads it back.
     */
    private static final String EXTRA_Notification_ID = "com.bratarel.licai.taskservice.extra.Notification_ID";
    /**
     * Shared cache; null means not yet known, and getRegistrationId fills it lazily from JPush.
     */
    public static String registrationId = null;
    /**
     * Counts retries after a 6002 result from setAlias; a 0 result resets it, and at most 3
     * retries are made.
     */
    public static int aliasRetryCount = 0;
	
	public SendNotificationIdService() {
        super("SendNotificationIdService");
    }

    /**
     * Starts this service with the given notification id. If
     * the service is already performing a task this action will be queued.
     */
    public static void launch(Context context, String param1) {
        Intent intent = new Intent(context, SendNotificationIdService.class);
        intent.putExtra(EXTRA_Notification_ID, param1);
        context.startService(intent);
    }

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent != null) {
            setNotificationId(intent.getStringExtra(EXTRA_Notification_ID));
		}
	}

    /**
     * Stores the id when the cache is null or holds a different id, then updates the alias. An
     * equal id does nothing, so a repeated id never schedules another alias update.
     */
    public final void setNotificationId(String param1) {
        // A null param1 against a non-null cache also counts as a change, so the cache becomes
        // null and updateAlias still runs.
        if (registrationId == null || !registrationId.equals(param1)) {
            registrationId = param1;
            updateAlias();
        }
    }

    /**
     * 延迟设置别名；没有别名时停止推送并清除通知
     */
    public static void updateAlias() {
        ZKBCApplication.getInstance().runDelayedOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The outer test checks both the cached JPush id (getRegistrationId may query
                // JPush here) and the application's id. Push is stopped and notifications cleared
                // only when the application's id is null; if only the JPush id is null, this run
                // does nothing.
                if (getRegistrationId() == null || ZKBCApplication.getInstance().getRegistrationId() == null) {
                    if (ZKBCApplication.getInstance().getRegistrationId() == null) {
						JPushInterface.stopPush(ZKBCApplication.getInstance());
						
                        // 清除通知中心信息
						Intent intent = new Intent( "com.bratarel.licai.CLEAN_NOTIFICATIONS" );
						ZKBCApplication.getInstance().sendBroadcast(intent); 
                    }
                }
                else {
					// Resume first so that push stopped by an earlier run is restarted before the
					// alias is bound.
					JPushInterface.resumePush(ZKBCApplication.getInstance());
                    JPushInterface.setAlias(ZKBCApplication.getInstance(),
                            ZKBCApplication.getInstance().getRegistrationId(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int code, String alias, Set<String> tags) {
                                    // Only codes 0 and 6002 are handled; any other code neither
                                    // resets the counter nor retries.
                                    switch (code) {
                                        case 0:
                                            aliasRetryCount = 0;
                                            break;
                                        case 6002:
                                            // 最多重试3次
                                            if (aliasRetryCount < 3) {
                                                aliasRetryCount++;
                                                // Each retry schedules another full 5000 ms delayed
                                                // run. The counter goes 1, 2, 3 over three failures;
                                                // a fourth 6002 leaves it at 3 and stops retrying,
                                                // and it stays at 3 until a 0 result resets it.
                                                updateAlias();
                                            }
                                            break;
                                    }
                                }
                            });
                }
            }
        }, 5000);
    }

    public static String getRegistrationId() {
        if (registrationId == null) {
            // Filled only on first use or after the cache was set to null, and JPush is asked
            // again only in those cases.
            registrationId = JPushInterface.getRegistrationID(ZKBCApplication.getInstance());
         }
        return registrationId;
    }
}
