/*
 * Handles JPush broadcasts. Registration ids go to SendNotificationIdService, while custom
 * messages and one event type are forwarded to the UI as a broadcast. Other received notifications
 * are stored by id as advert items. Opening a notification launches the main tab and then removes
 * and opens the stored item for that id, and the clean action cancels every stored notification.
 * advertItems is static because each broadcast may get a new receiver instance, so the map lasts
 * only as long as the process.
 */
package com.bratarel.licai.taskservice;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratarel.licai.fep.message.protocol.GetAdvertImageResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;

import app.network.SessionRequest;
import app.util.Logger;
import app.util.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Maps a notification id to the parsed extra of that notification. saveAdvert fills it, and
     * entries are removed one at a time when opened.
     */
    public static Map<Integer, GetAdvertImageResponse.ResponseData.Items> advertItems;

    public NotificationManager notificationManager;

    /**
     * Cancels the system notification for each stored id. The manager is fetched on the first id,
     * so a null or empty map never touches it.
     */
    public final void cancelNotifications() {
        if (advertItems != null) {
            for (int key : advertItems.keySet()) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) ZKBCApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                notificationManager.cancel(key);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each branch except the connection one needs a non-null extras bundle; a matching action
        // without one falls through to the unhandled log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()) && bundle != null) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.debugWithTag("JPush", new String[]{"[JPush] 接收Registration Id : " + regId});
            SendNotificationIdService.launch(context, regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()) && bundle != null) {
            Logger.debugWithTag("JPush", new String[]{"[JPush] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE")});
            forwardMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()) && bundle != null) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Logger.debugWithTag("JPush", new String[]{"[JPush] 接收到推送下来的通知的ID: " + notifactionId});
            try {
                final String extra = bundle.getString("cn.jpush.android.EXTRA");
                // The notification extra is parsed as an advert item; a null or empty extra gives
                // null, which is still stored under the id.
                GetAdvertImageResponse.ResponseData.Items responseItems = SessionRequest.gson.fromJson(extra, GetAdvertImageResponse
                        .ResponseData.Items.class);
                // Only an Event item named InterestAwardChanged is treated like a custom message;
                // anything else is kept for when the user opens the notification.
                if (responseItems != null && "Event".equals(responseItems.kind) && responseItems.data != null
                        && "InterestAwardChanged".equals(responseItems.data.name)) {
                    forwardMessage(context, bundle);
                } else {
                    saveAdvert(notifactionId, responseItems);
                }
            } catch (JsonSyntaxException e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(context, e);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()) && bundle != null) {
            Logger.debugWithTag("JPush", new String[]{"[JPush] 用户点击打开了通知"});

            Intent resultIntent = new Intent(context, TabHostActivity.class);
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resultIntent.setAction(Intent.ACTION_MAIN);
            // NEW_TASK is needed when starting from a receiver context; the MAIN action and
            // launcher category launch it like the app icon, with tabIndex 0 requested.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("tabIndex", 0);
            resultIntent.putExtras(bundle2);
            context.startActivity(resultIntent);

            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            if (advertItems != null) {
                // Removing the entry means each stored item is opened at most once; an id that was
                // never stored passes null to openIntent.
                GetAdvertImageResponse.ResponseData.Items clicedAdvert = advertItems.remove(notifactionId);
                GetAdvertImageResponse.ResponseData.Items.openIntent(context, clicedAdvert, true);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()) && bundle != null) {
            Logger.debugWithTag("JPush", new String[]{"[JPush] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA")});
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.warnWithTag("JPush", "[JPush]" + intent.getAction() + " connected status change to " + connected);
        } else if ("com.bratarel.licai.CLEAN_NOTIFICATIONS".equals(intent.getAction())) {
            cancelNotifications();
        } else {
            Logger.debugWithTag("JPush", new String[]{"[JPush] Unhandled intent - " + intent.getAction()});
        }
    }

    public final void saveAdvert(int notificationId, GetAdvertImageResponse.ResponseData.Items item) {
        if (advertItems == null) {
            advertItems = new HashMap<Integer, GetAdvertImageResponse.ResponseData.Items>();
        }
        advertItems.put(notificationId, item);
    }

    public final void forwardMessage(Context context, Bundle bundle) {
        // Messages are dropped unless TabHostActivity is resumed; nothing queues them for later.
        if (TabHostActivity.resumed) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");

            Intent intent = new Intent("com.bratarel.licai.ui.MESSAGE_RECEIVED_ACTION");
            intent.putExtra("message", message);
            // extras is attached only when the extra is a JSON object with at least one key, such
            // as {"k":1}. An extra of {} or invalid JSON leaves it out, but the message is still
            // broadcast.
            if (!StringUtils.isEmptyOrNull(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    if (jsonObject.length() > 0) {
                        intent.putExtra("extras", extra);
                    }
                } catch (JSONException e) {
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(context, e);
                }
            }
            context.sendBroadcast(intent);
        }
    }
}
