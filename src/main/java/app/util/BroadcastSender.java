/*
 * Sends broadcasts that carry a single int under the "data" extra: an API network error code
 * through the application context, and a signal value through the caller's context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.bratarel.licai.system.ZKBCApplication;

public class BroadcastSender {

    public static void sendApiNetworkError(int errorCode) {
        Intent intent = new Intent("com.bratarel.licai.api_network_error");
        intent.putExtra("data", errorCode);
        ZKBCApplication.getInstance().sendBroadcast(intent);
    }


    public static void sendSingleChange(Context context, int signal) {
        Intent intent = new Intent("com.bratarel.licai.mobile_single_change");
        intent.putExtra("data", signal);
        context.sendBroadcast(intent);
    }
}
