/*
 * Runs the share flow for platforms that post through a server request. share authorizes first
 * when needed, then shareWithEditor either launches the editor activity for a result or calls
 * sendShareRequest directly. sendShareRequest sends the analytics request and reports success,
 * failure, or a reauthorize-and-retry to the listener through ThreadHelper. Between launching the
 * editor and getting its result, holderStack carries the pending content and listener. Each push
 * in shareWithEditor is matched by a pop in onActivityResult, which rebuilds the content with
 * fromBundle before sending.
 */
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.editorpage.IEditor;
import com.umeng.socialize.net.analytics.AnalyticsResponse;

import com.umeng.socialize.bean.SHARE_MEDIA;
import sdk.social.core.bean.ShareErrorCode;
import sdk.social.core.thread.ThreadHelper;
import sdk.social.core.net.AnalyticsSender;
import sdk.social.core.net.request.AnalyticsRequest;
import sdk.social.core.net.response.AnalyticsErrorResponse;
import sdk.social.core.utils.LogConstants;
import sdk.social.core.utils.SocialLog;

import java.util.Map;
import java.util.Stack;

public abstract class UMAPIShareHandler extends UMSSOHandler implements IEditor {
	/**
	 * Last in, first out: the newest editor launch is the one popped on a result. Results routed
	 * to handleActivityResult leave the stack untouched.
	 */
	public Stack<StatHolder> holderStack = new Stack<>();

	@Override
	public void initialize(Context context, PlatformConfig.Platform platform) {
		super.initialize(context, platform);
	}

	public void shareWithEditor(final ShareContent content, final UMShareListener listener) {
		// If the editor is turned off in the share config, or there is no live activity to start
		// it from, the content is sent unedited.
		if(this.getShareConfig().isOpenShareEditActivity()) {
			final StatHolder holder = new StatHolder();
			holder.content = content;
			StatHolder.setListener(holder, listener);
			if(this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
				try {
					// Loaded by name so the handler still works when the editor activity class is
					// not packaged; a ClassNotFoundException falls back to a direct send.
					Class e = Class.forName("com.umeng.socialize.editorpage.ShareActivity");
					Intent intent = new Intent(this.activityRef.get(), e);
					Bundle bundle = this.toBundle(content);
					intent.putExtras(bundle);
					// Pushed before starting the activity so the holder is on the stack by the
					// time onActivityResult runs.
					this.holderStack.push(holder);
					this.activityRef.get().startActivityForResult(intent, this.getRequestCode());
				} catch (ClassNotFoundException ex) {
					this.sendShareRequest(content, listener);
					SocialLog.logError(LogConstants.Tag.SHARE, ex);
					ex.printStackTrace();
				}
			} else {
				this.sendShareRequest(content, listener);
			}
		} else {
			this.sendShareRequest(content, listener);
		}

	}

	public void sendShareRequest(final ShareContent content, final UMShareListener listener) {
		final SHARE_MEDIA platform = this.getSharePlatform();
		// The platform's enum name, lower-cased, identifies the target in the request.
		String pformat = platform.toString().toLowerCase();
		String appid = this.getAppId();
		AnalyticsRequest request = new AnalyticsRequest(this.getContext(), pformat, content.mText);
		request.setMedia(content.mMedia);
		request.setAppId(appid);
		request.setRequestType(0);
		// The response is used as soon as send returns. A null response, a non-ok response and an
		// ok response each lead to one listener call, except status 5027, which retries instead.
		final AnalyticsResponse response = AnalyticsSender.send(request);
		if(response == null) {
			ThreadHelper.execute(new Runnable() {
				@Override
				public void run() {
					listener.onError(platform, new Throwable(ShareErrorCode.ShareFailed.getMessage() + "response is null"));
				}
			});
		} else if(!response.isOk()) {
			ThreadHelper.execute(new Runnable() {
				@Override
				public void run() {
					// status 5027: authorize again, then share again
					if(response.mStCode == 5027) {
						UMAPIShareHandler.this.reauthorize();
						UMAPIShareHandler.this.share(content, listener);
					} else {
						// Relies on every non-ok response being an AnalyticsErrorResponse; the
						// server message is appended to the share-failed text.
						listener.onError(platform, new Throwable(ShareErrorCode.ShareFailed.getMessage() + ((AnalyticsErrorResponse)response).mMsg));
					}

				}
			});
		} else {
			ThreadHelper.execute(new Runnable() {
				@Override
				public void run() {
					listener.onResult(platform);
				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes are ignored here.
		if(requestCode != this.getRequestCode()) {
			return;
		}

		// result code 1000 from the editor page is reported as a cancel
		if(resultCode == 1000) {
			if(!this.holderStack.isEmpty()) {
				StatHolder temp = this.holderStack.pop();
				if(temp != null) {
					StatHolder.getListener(temp).onCancel(this.getSharePlatform());
				}
			}
		} else if(data != null && data.hasExtra("txt")) {
			if(!this.holderStack.empty()) {
				final StatHolder temp1 = this.holderStack.pop();
				final Bundle bundle = data.getExtras();
				// -1 is Android's RESULT_OK; any other result code that carries edited text is
				// reported as a cancel.
				if(resultCode == -1) {
					ThreadHelper.execute(new Runnable() {
						@Override
						public void run() {
							// fromBundle merges the edited fields from the editor into the content
							// saved before launch, and the request is sent with the original
							// listener.
							ShareContent mcontent = UMAPIShareHandler.this.fromBundle(temp1.content, bundle);
							UMAPIShareHandler.this.sendShareRequest(mcontent, StatHolder.getListener(temp1));
						}
					}, true);
				} else if(StatHolder.getListener(temp1) != null) {
					StatHolder.getListener(temp1).onCancel(this.getSharePlatform());
				}
			}
		} else {
			// Results without edited text are left to the subclass.
			this.handleActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public boolean share(final ShareContent content, final UMShareListener listener) {
		// When not yet authorized, the share resumes from onComplete; start, error and cancel of
		// the authorization are forwarded to the share listener.
		if(this.isAuthorized()) {
			this.shareWithEditor(content, listener);
		} else {
			this.authorize(new UMAuthListener() {
				@Override
				public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					ThreadHelper.execute(new Runnable() {
						@Override
						public void run() {
							UMAPIShareHandler.this.shareWithEditor(content, listener);
						}
					}, true);
				}

				@Override
				public void onStart(SHARE_MEDIA platform) {
					listener.onStart(platform);
				}

				@Override
				public void onError(SHARE_MEDIA platform, int action, Throwable error) {
					listener.onError(platform, error);
				}

				@Override
				public void onCancel(SHARE_MEDIA platform, int action) {
					listener.onCancel(platform);
				}
			});
		}

		// Always false; the outcome is reported only through the listener.
		return false;
	}

	public abstract String getAppId();

	public abstract SHARE_MEDIA getSharePlatform();

	public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void reauthorize();

	/**
	 * Pairs the content with its listener for one editor round trip.
	 */
	private static class StatHolder {
		public ShareContent content;
		public UMShareListener listener;

		public static UMShareListener getListener(StatHolder holder) {
			return holder.listener;
		}

		public static UMShareListener setListener(StatHolder statHolder, UMShareListener listener) {
			statHolder.listener = listener;
			return listener;
		}
	}
}
