/*
 * Acts as the app-wide singleton: the constructor records it in a static instance, and onCreate
 * sets up lifecycle observation, logging, session restore, Umeng, JPush, the HTTP client and
 * activity callbacks, but only in the process named after the package. It holds the current user,
 * whose presence and account decide login state; logout clears that user, the session id and the
 * request counter together. The session id, version name and channel feed the common query
 * parameters that the append methods place before any '#' fragment. Foreground and background
 * events start and stop CoreService.
 */
package com.bratarel.licai.system;

import a.a.a.b_2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import android.arch.lifecycle.ProcessLifecycleOwner;

import cn.jpush.android.api.JPushInterface;

import com.bratarel.android.lib.security.RSAUitls;
import com.bratarel.licai.fep.message.protocol.BaseRequestV2;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchAppSettingsResponse;
import com.bratarel.licai.model.Model_SaveUploadPic;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.taskservice.CoreService;
import com.bratarel.licai.taskservice.SendNotificationIdService;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.AppLifecycleHandler;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import app.database.DatabaseHelper;
import app.ui.listener.ChannelHelper;
import app.main.common.preferences.ActivityCallbacks;
import app.util.Logger;
import app.util.Prefs;
import app.util.SessionUtils;
import app.util.StringUtils;
import app.urls.ApiUrls;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class ZKBCApplication extends MultiDexApplication implements AppLifecycleHandler.ForegroundListener {
	/**
	 * Set only in onCreate of the main process, so elsewhere it stays null and
	 * runDelayedOnMainThread treats every caller as off the main thread and posts with the delay.
	 */
	public Thread mainThread;
	public Handler mainHandler = new Handler();
	public SearchAppSettingsResponse appSettings;
	public String channel = null;
	public String registrationId = null;

	/**
	 * Assigned in the constructor, before onCreate, so getInstance returns this object even in
	 * processes where onCreate returns early.
	 */
	public static ZKBCApplication instance;

	public Activity currentActivity;
	
	public static ZKBCApplication getInstance() {
		return instance;
	}

	/**
	 * Runs in every process, so the RSA context and database helper are set up even where onCreate
	 * skips initialization.
	 */
	public ZKBCApplication() {
		PlatformConfig.setWeixin("", "");
		instance = this;
		RSAUitls.setCurrentApplicationContext(this);
		DatabaseHelper.initialize(this);
	}

    public enum WebEngineMode {
        JUST_NEW,
        JUST_OLD,
        BOTH,
    }
    
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityCallbacks(this);
	public WebEngineMode mode = WebEngineMode.BOTH;
	public Intent serviceIntent;

	/**
	 * 用户基本信息
	 */
	public UserP2P user;

	@Override
	public void onCreate() {
		super.onCreate();
		
		// getCurrentProcessName gives an empty name when no running process matches, which also
		// fails the check below and ends onCreate.
		String currentProcessName = this.getCurrentProcessName();	
		String packageName = getPackageName();
		
		// 所有第三方初始化都写在这个下面，其他process不做初始化
		if (!packageName.equals(currentProcessName)) { 
			return;
		}
		// The handler gets this application as its ForegroundListener, whose onForeground and
		// onBackground start and stop CoreService.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleHandler(this));
		com.orhanobut.logger.Settings config = com.orhanobut.logger.Logger.init();
		config.methodCount(3);
		config.methodOffset(2);
		mainThread = Thread.currentThread();
		// Runs before initJPush, so the alias update that setUser triggers through
		// setRegistrationId happens before JPush is initialized.
		restoreSession();
		initUmeng();
		initJPush();
		com.android.volley.VolleyLog.DEBUG = false;
		initHttpClient();
		setupOptionalModules();
		registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	/**
	 * Stores the activity and hands it back, so a caller can assign and use it in one expression;
	 * isTermAccepted reads the stored value.
	 */
	public static Activity setCurrentActivity(final ZKBCApplication application, Activity current) {
		application.currentActivity = current;
		return current;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * 判断是否登录
	 * 
	 * @return true表示用户已登录
	 */
	public boolean isLoggedIn() {
		// A restored user object with a blank account counts as logged out.
		return user != null && !StringUtils.isBlank(user.account);
	}

	public boolean isTermAccepted() {
		if (currentActivity != null && currentActivity instanceof Activity_useTerm) {
			return ((Activity_useTerm) currentActivity).isAgreeEnabled();
		}
		return false;
	}

	public boolean hasUser() {
		return user != null;
	}

	public UserP2P getUserInfo() {
		return user;
	}

	/**
	 * Each non-null user sets its memberId as the registration id and so triggers the alias
	 * update; a null user leaves the old id in place.
	 */
	public void setUser(UserP2P user) {
		this.user = user;
		if (user != null) {
			this.setRegistrationId(user.memberId + "");
		}
	}

	public WebEngineMode getMode() {
		return mode;
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		// Nothing is cleared unless a user with a non-empty account exists, so a second call does
		// nothing.
		if (user != null && StringUtils.isNotEmptyOrNull(user.account)) {
			SessionUtils.clearSession(this);
			user = null;
			P2PLoginResponse.sSessionId = null;
			Prefs.putStringPref("", "SessionId", "");
			BaseRequestV2.requestId = 0;
			Model_SaveUploadPic.arrMapName = null;
			this.setRegistrationId(null);
		}

	}

	/**
	 *获取渠道号
	 */
	public final String getChannel() {
		// Looked up once and cached; a null result is looked up again on the next call.
		if (channel == null) {
			channel = ChannelHelper.getChannel(this);
		}
		return channel;
	}

	/**
	 *获取版本号
	 * 
	 */
	public final String getVersionName() {
		try {
			// On failure the error is logged and reported to Umeng and null is returned, which
			// buildCommonQuery then appends as the text "null".
			return (getPackageManager().getPackageInfo(getInstance().getPackageName(), 0)).versionName;
		} catch (Exception e) {
			Logger.error(e.getMessage());
			MobclickAgent.reportError(this, e);
		}
		return null;
	}

	
	/**
	 * 取得当前进程名
	 */
	public final String getCurrentProcessName() {
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return processName;
		}
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
				break;
			}
		}
		return processName;
	}

	
	public final void initHttpClient() {
		// Built with the two statistics URLs from ApiUrls.messageUrl; errors passed to the
		// callback go to Umeng, and the object is then handed with this application to b_2.a.
		a.a.a.a_2 para = new a.a.a.a_2("", ApiUrls.messageUrl(ApiUrls.postStatisticsPath), ApiUrls.messageUrl(ApiUrls.ipStatisticsPath));
		para.a(obj -> MobclickAgent.reportError(getInstance(), obj));
		b_2.a(this, para);
	}
	
	/**
     * 从本地恢复登录信息
     */
	public final void restoreSession() {
		// The session id is set even when isLogin is false, but a user is restored only with a
		// non-empty id and the isLogin flag both present.
		P2PLoginResponse.sSessionId = Prefs.getStringPref("", "SessionId", null);
		boolean isLogin = Prefs.getBoolPref("", "isLogin", false);
		if (P2PLoginResponse.sSessionId == null || P2PLoginResponse.sSessionId.length() <= 0 || !isLogin) {
			return;
		}
		UserP2P thisUser = new Gson().fromJson(Prefs.getStringPref("", "UserData", ""), UserP2P.class);
		setUser(thisUser);
	}
	
	
	
	 /**
	    * 初始化极光推送
	    */
		 public final void initJPush() {
			 JPushInterface.setDebugMode(false);//设置为release版
			 JPushInterface.init(this);
			 JPushInterface.requestPermission(this);
		}
		 
		 
	/**
     * 初始化友盟相关配置
     */
	public final void initUmeng() {
		com.umeng.commonsdk.UMConfigure.init(this, "", ChannelHelper.getChannel(this), 1, "");
		UMShareAPI.get(this);
		MobclickAgent.setCatchUncaughtExceptions(false);
	}
	
	
	
    /**
     * 拼接公共参数
     * @param url
     * @return
     */
	public String appendCommonParams(String url) {
		// Parameters go before the first '#', so the fragment stays at the end, e.g. "a/b?x=1#top"
		// becomes "a/b?x=1&app=...#top"; a '#' at index 0 is not treated as a fragment.
		int pos = url.indexOf("#");
		if (pos > 0) {
			return url.substring(0, pos) + buildCommonQuery(!url.substring(0, pos).contains("?")) + url.substring(pos);
		}
		return url + buildCommonQuery(!url.contains("?"));
	}
	
	/**
     * 拼接公共参数，只看#之前的部分是否已有?
     * @param url
     * @return
     */
	public String appendSessionParams(String url) {
		int pos = url.indexOf("#");
		if (pos > 0) {
			String beforepost=url.substring(0, pos);
			// With pos > 0 the text before '#' is never empty, so ishave is simply whether it
			// holds a '?', and the result matches appendCommonParams.
			boolean ishave= !TextUtils.isEmpty(beforepost) ? beforepost.contains("?"):false;
			return url.substring(0, pos) + buildCommonQuery(ishave?false:true) + url.substring(pos);
		}
		return url + buildCommonQuery(!url.contains("?"));
	}
	
	/**
	 * 生成公共参数
	 * @param isFirst 是否以?开头
	 * @return
	 */
	public String buildCommonQuery(boolean isFirst) {
		StringBuilder sb = new StringBuilder();
		// Begins with '?' for a URL without a query and '&' otherwise; no value is URL-encoded,
		// and a missing session id still sends an empty sessionId.
		sb.append(isFirst ? "?" : "&");
		sb.append("app=");
		sb.append("");
		sb.append("&appVersion=");
		sb.append(getVersionName());
		sb.append("&sessionId=");
		sb.append(P2PLoginResponse.sSessionId != null ? P2PLoginResponse.sSessionId : "");
		sb.append("&oS=Android");
		sb.append("&oSVersion=");
		sb.append(android.os.Build.VERSION.RELEASE);
		sb.append("&channel=");
		sb.append(getChannel());
		
		return sb.toString();
	}
	
	/**
	 * 生成公共参数与自定义参数
	 * @param isFirst 是否以?开头
	 * @param customPara
	 * @return
	 */
	public String buildCustomQuery(boolean isFirst, Map<String, String> customPara) {
		StringBuilder sb = new StringBuilder();
		sb.append(isFirst ? "?" : "&");
		sb.append("app=");
		sb.append("");
		sb.append("&appVersion=");
		sb.append(getVersionName());
		sb.append("&sessionId=");
		sb.append(P2PLoginResponse.sSessionId != null ? P2PLoginResponse.sSessionId : "");
		sb.append("&oS=Android");
		sb.append("&oSVersion=");
		sb.append(android.os.Build.VERSION.RELEASE);
		sb.append("&channel=");
		sb.append(getChannel());
		// Custom pairs follow the common ones in the map's iteration order, unencoded, so a key
		// also present among the common ones is sent twice.
		if(customPara!=null&&customPara.size()>0){
			for(Map.Entry<String, String> entry:customPara.entrySet()){
				sb.append("&");
				sb.append(entry.getKey());
				sb.append("=");
				sb.append(entry.getValue());
			}
		}
		
		return sb.toString();
	}

	/**
	 * 拼接公共参数与自定义参数
	 * @param url
	 * @param customPara
	 * @return
	 */
	public String appendCustomParams(String url,Map<String, String> customPara) {
		int pos = url.indexOf("#");
		if (pos > 0) {
			return url.substring(0, pos) + buildCustomQuery(!url.substring(0, pos).contains("?"),customPara) + url.substring(pos);
		}
		return url + buildCustomQuery(!url.contains("?"),customPara);
	}
	
	
	
    /**
     * 设置APP基本配置
     */
	public void setAppSettings(SearchAppSettingsResponse settings) {
		appSettings = settings;
	}
	
	/**
	 * 设置用户唯一标识，并通知推送服务
	 * @param registrationId
	 */
	public final void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
		// Each change, including clearing to null on logout, triggers the push alias update.
		SendNotificationIdService.updateAlias();
	}
	
	public final String getRegistrationId() {
		return this.registrationId;
	}
	
	/**
	 * 启动后台服务
	 */
	@Override
	public void onForeground() {
		// A new intent each time; onBackground stops the last one started, and before any
		// foreground event there is nothing to stop.
		serviceIntent = new Intent(this, CoreService.class);
		startService(serviceIntent);
	}

	@Override
	public void onBackground() {
		if (serviceIntent != null) {
			stopService(serviceIntent);
		}
	}

	/**
     * 非主线程时延时执行，主线程时立即执行
     * @param runnable
     * @param delayMillis
     */
	public final void runDelayedOnMainThread(Runnable runnable, int delayMillis) {
		if (Thread.currentThread() != mainThread) {
			mainHandler.postDelayed(runnable, delayMillis);
		} else {
			runnable.run();
		}
	}

	
	
	public final void setupOptionalModules() {
	}
	

	/**
	 * 查找配置项，返回其值及是否需要登录
	 */
	public String[] findSetting(String settingCode) {
		String cs[] = new String[2];
		// Returns null both when no settings are loaded and when the code is absent; the first
		// match wins and gives {value, "true" or "false" from isLogin}.
		if (appSettings == null) {
			return null;
		}
		List<SearchAppSettingsResponse.settingView> sets = appSettings.settings;
		if (sets.size() <= 0) {
			return null;
		}
		for (SearchAppSettingsResponse.settingView st : sets) {
			if (st.code.equals(settingCode)) {
				cs[0] = st.value;
				cs[1] = st.isLogin ? "true" : "false";
				return cs;
			}
		}
		return null;
	}
}
