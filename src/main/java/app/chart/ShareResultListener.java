/*
 * Receives the poster share outcome: success, error and cancel each show a short toast and then
 * release the share API for the stored context, while onStart does nothing.
 */
package app.chart;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener {
	public final SharePosterDialog shareDialog;

	public final Context context;

	public ShareResultListener(SharePosterDialog shareDialog, Context context) {
		this.shareDialog = shareDialog;

		this.context = context;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		AppToast.showBottomShort("成功了");
		// Release runs after every finished outcome, not only after success.
		UMShareAPI.get(context).release();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		// The throwable's message is appended directly after the failure text.
		AppToast.showBottomShort("失败" + t.getMessage());
		UMShareAPI.get(context).release();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		AppToast.showBottomShort("取消了");
		UMShareAPI.get(context).release();
	}
}
