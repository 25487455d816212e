/*
 * Reads the raw bytes of a bundled asset and computes the shorter screen side of an activity in
 * density-independent pixels.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {

	public static byte[] readAssetBytes(Context context, String filePath) {
		InputStream is = null;
		byte[] buffer = null;
		try {
			AssetManager assetManager = context.getAssets();
			is = assetManager.open(filePath);

			// Copies in 256-byte chunks until read returns a non-positive count. An I/O failure is
			// logged and reported and returns null, and the stream is closed either way.
			byte[] buf = new byte[256];
			int len = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((len = is.read(buf)) > 0) {
				bos.write(buf, 0, len);
			}
			buffer = bos.toByteArray();
		} catch (IOException e) {
			Logger.error(e.getMessage());
			MobclickAgent.reportError(context, e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
		}
		return buffer;
	}

	public static float getSmallestWidthDp(Context context) {
        // 获得屏幕宽、高中较小的一边，单位：dp
        if (context == null) {
            return 0;
        }

        // The window manager is reached through an Activity, so any other context, like null,
        // returns 0.
        if (!(context instanceof Activity)) {
            return 0;
        }

        final Activity activity = (Activity) context;

        // 获取屏幕宽、高，单位：px
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Which pixel count goes into which variable does not matter, since only the smaller
        // converted value is returned; 1080 by 1920 px at density 3 gives 360 and 640 dp, so the
        // result is 360.
        final int width = displayMetrics.heightPixels;
        final int height = displayMetrics.widthPixels;
        final float density = displayMetrics.density;

        final float widthDp = width / density;
        final float heightDp = height / density;
        return widthDp < heightDp ? widthDp : heightDp;
    }


}
