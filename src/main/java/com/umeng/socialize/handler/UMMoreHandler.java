/*
 * Shares through the system chooser by building an ACTION_SEND intent. An image becomes a stream
 * extra with an image type, anything else is sent as plain text, and the subject and text are
 * always attached. The activity captured in initialize is used to start the chooser and is cleared
 * in onDestroy.
 */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import sdk.social.core.utils.LogConstants;
import sdk.social.core.utils.SocialLog;
import sdk.social.core.utils.UriUtils;

public class UMMoreHandler extends UMSSOHandler {
	public Activity activity;

	@Override
	public void initialize(Context context, PlatformConfig.Platform platform) {
		super.initialize(context, platform);
		// The context passed in must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity)context;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.activity = null;
	}

	@Override
	public boolean share(ShareContent content, UMShareListener listener) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SEND");
		// instanceof already rejects null, so non-image media and missing media both fall through
		// to text/plain.
		if(content.mMedia != null && content.mMedia instanceof UMImage) {
			intent.setType("image/*");
			UMImage image = (UMImage)content.mMedia;
			// Only the path is checked; getFile() must not return null here.
			if(image.getFile().getPath() != null) {
				Uri uri = UriUtils.fromPath(this.getContext(), image.getFile().getPath());
				intent.putExtra("android.intent.extra.STREAM", uri);
			}
		} else {
			intent.setType("text/plain");
		}

		intent.putExtra("android.intent.extra.SUBJECT", content.subject);
		intent.putExtra("android.intent.extra.TEXT", content.mText);
		Intent chooseIntent = Intent.createChooser(intent, Config.MORE_TITLE);
		chooseIntent.addFlags(268435456);

		try {
			// Exceptions thrown while starting the chooser are caught below and reported through
			// onError.
			if(this.activity != null && !this.activity.isFinishing()) {
				this.activity.startActivity(chooseIntent);
			}

			listener.onResult(SHARE_MEDIA.MORE);
		} catch (Exception e) {
			SocialLog.logError(LogConstants.Tag.MORE, e);
			listener.onError(SHARE_MEDIA.MORE, e);
		}

		// Returns true whether or not the chooser started.
		return true;
	}
}
