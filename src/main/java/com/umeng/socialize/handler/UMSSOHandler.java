/*
 * Base type for every platform handler: initialize stores the app context, the platform and a weak
 * reference to the calling activity, and the rest supplies defaults that subclasses override.
 * Capability checks return true, and the authorization and user-info hooks do nothing. The ensure
 * methods substitute logging listeners for null ones so callers can report results without null
 * checks. getShareConfig falls back to a shared default when none was set.
 */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import sdk.social.core.utils.ContextProvider;
import sdk.social.core.utils.LogConstants;
import sdk.social.core.utils.SocialLog;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class UMSSOHandler {
	/**
	 * One static instance shared by all handlers that have no config of their own, so changes to
	 * it affect each of them.
	 */
	public static final UMShareConfig DEFAULT_CONFIG = new UMShareConfig();
	/**
	 * Weak so a handler does not keep a finished activity alive. The reference itself stays null
	 * unless initialize received an Activity, and get() can return null once the activity is
	 * collected.
	 */
	public WeakReference<Activity> activityRef;
	public UMShareConfig shareConfig;
	public Context context = null;
	public PlatformConfig.Platform platform = null;
	public String name = "";
	public boolean infoLogged = false;
	public int requestFlags = 32768;

	public void initialize(Context context, PlatformConfig.Platform platform) {
		// The stored context comes from ContextProvider, not from the argument; the argument is
		// only used to capture the activity.
		this.context = ContextProvider.getContext();
		this.platform = platform;
		if(context instanceof Activity) {
			this.activityRef = new WeakReference<>((Activity)context);
		}

		// The init log is written once per handler instance, even if initialize runs again.
		if(!this.infoLogged) {
			SocialLog.logDetail(LogConstants.Tag.INIT, LogConstants.Tag.format(platform.getName().getValue()) + this.getName(), LogConstants.Tag.EXTRA_PREFIX + this.toString());
			this.infoLogged = true;
		}

	}

	public boolean isSupported() {
		return true;
	}

	public boolean isAuthSupported() {
		SocialLog.log(LogConstants.Message.AUTH_UNSUPPORTED);
		return true;
	}

	public boolean isAuthorized() {
		SocialLog.log(LogConstants.Message.AUTHORIZED_UNSUPPORTED);
		return true;
	}

	public boolean isUserInfoSupported() {
		SocialLog.log(LogConstants.Message.USER_INFO_UNSUPPORTED);
		return true;
	}

	public boolean isWebAuth() {
		return false;
	}

	public String getPlatformKey() {
		return "";
	}

	public Context getContext() {
		return this.context;
	}

	public abstract boolean share(ShareContent content, UMShareListener listener);

	public void getUserInfo(UMAuthListener listener) {
	}

	public void authorize(UMAuthListener listener) {
	}

	public void deleteAuth(UMAuthListener listener) {
	}

	public abstract String getName();

	public void logout(UMAuthListener listener) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Defaults to 0. UMAPIShareHandler uses this value both to start the editor and to match its
	 * result.
	 */
	public int getRequestCode() {
		return 0;
	}

	/**
	 * Returns the given listener unchanged, or a fallback whose callbacks only log, so callers
	 * never invoke a null listener.
	 */
	public UMAuthListener ensureAuthListener(UMAuthListener listener) {
		if(listener != null) {
			return listener;
		} else {
			listener = new UMAuthListener() {
				@Override
				public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					SocialLog.log(LogConstants.Message.DEFAULT_LISTENER);
				}

				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onError(SHARE_MEDIA platform, int action, Throwable error) {
					SocialLog.log(LogConstants.Message.DEFAULT_LISTENER);
				}

				@Override
				public void onCancel(SHARE_MEDIA platform, int action) {
					SocialLog.log(LogConstants.Message.DEFAULT_LISTENER);
				}
			};
			return listener;
		}
	}

	/**
	 * Same fallback as ensureAuthListener, for share callbacks; onStart does nothing.
	 */
	public UMShareListener ensureShareListener(UMShareListener listener) {
		if(listener != null) {
			return listener;
		} else {
			listener = new UMShareListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
				}

				@Override
				public void onResult(SHARE_MEDIA platform) {
					SocialLog.log(LogConstants.Message.DEFAULT_LISTENER);
				}

				@Override
				public void onError(SHARE_MEDIA platform, Throwable t) {
					SocialLog.log(LogConstants.Message.DEFAULT_LISTENER);
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
					SocialLog.log(LogConstants.Message.DEFAULT_LISTENER);
				}
			};
			return listener;
		}
	}

	public final void setShareConfig(UMShareConfig info) {
		this.shareConfig = info;
	}

	public final UMShareConfig getShareConfig() {
		// A null config means setShareConfig was never called or was given null.
		return this.shareConfig == null?DEFAULT_CONFIG:this.shareConfig;
	}

	public void onDestroy() {
	}
}
