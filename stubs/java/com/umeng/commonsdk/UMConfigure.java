// Stand-in for Umeng common (com.umeng.umsdk:common; the served jar fails the JVM's bytecode
// verifier, see MobclickAgent): com.umeng.commonsdk.UMConfigure.init, which here only logs the
// channel the analytics calls belong to.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init: channel " + channel + ", device type " + deviceType);
    }
}
