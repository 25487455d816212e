package app.chart;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.AppToast;
import d.t.c.c.b_2;

/**
 * Every finished share (success, error or cancel) shows a toast and releases the share API for
 * this context. onStart does nothing.
 */
public class ShareResultListener implements UMShareListener {
	public final SharePosterDialog shareDialog;

	public final Context context;

	public ShareResultListener(SharePosterDialog shareDialog, Context context) {
		this.shareDialog = shareDialog;

		this.context = context;
	}

	@Override
	public void onStart(b_2 platform) {
	}

	@Override
	public void onResult(b_2 platform) {
		AppToast.showBottomShort("成功了");
		UMShareAPI.get(context).release();
	}

	@Override
	public void onError(b_2 platform, Throwable t) {
		AppToast.showBottomShort("失败" + t.getMessage());
		UMShareAPI.get(context).release();
	}

	@Override
	public void onCancel(b_2 platform) {
		AppToast.showBottomShort("取消了");
		UMShareAPI.get(context).release();
	}
}
