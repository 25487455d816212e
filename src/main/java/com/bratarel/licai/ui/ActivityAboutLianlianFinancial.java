/*
 * About page. initViews looks up the views, shows the version name, and turns clicks on the two
 * hotline rows into phone calls through RxBinding click streams gated by a CALL_PHONE permission
 * request. onContentViewSet adds clipboard-copy handlers for the QQ, Weibo and WeChat texts plus
 * update-check and feedback buttons. ClickCounter holds tap state for a TapCountListener on the
 * logo, whose action shows the screen's smallest width in dp. onCreate creates permissionHelper
 * before setContentView, and initViews dereferences it.
 */
package com.bratarel.licai.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.CheckUpdate;
import com.umeng.analytics.MobclickAgent;

import app.ui.listener.TapCountListener;
import app.util.AppToast;
import app.util.Logger;
import app.util.PermissionRequester;
import app.util.ResourceUtils;

/**
 * 关于我们
 */
public class ActivityAboutLianlianFinancial extends Activity_base {
	/**
	 * Filled by initViews. The click handlers read these texts when the click happens, so the
	 * number dialled or the text copied is whatever the layout shows at that moment.
	 */
	public TextView hotline1Text;
	public TextView hotline2Text;
	public RelativeLayout copyQqLayout;
	public TextView qqText;
	public RelativeLayout serviceLayout;
	public RelativeLayout copyWeiboLayout;
	public TextView weiboText;
	public RelativeLayout copyWechatLayout;
	public TextView wechatText;
	public RelativeLayout checkUpdateLayout;
	public RelativeLayout feedbackLayout;

	/**
	 * Tag for the Logger calls in the Rx error and completion callbacks.
	 */
	public String TAG = "ActivityAboutLianlianFinancial";

	/**
	 * 统计连续点击次数，由TapCountListener触发动作
	 */
	public static final class ClickCounter {

		/**
		 * Time of the last counted tap; written only through setLastClickTime and set to 0 by
		 * reset.
		 */
		public long lastClickTime;

		/**
		 * Taps counted so far; bindClick and reset set it to 0.
		 */
		public int clickCount;

		/**
		 * Action run by the TapCountListener; set only when bindClick gets a non-null action.
		 */
		public Runnable clickAction;

		/**
		 * The counter is reachable only through the listener that bindClick installs on the
		 * button.
		 */
		public ClickCounter(View button, Runnable clickAction) {
			bindClick(button, clickAction);
		}

		// 供点击监听器访问的静态方法
		public static long getLastClickTime(ClickCounter counter) {
			return counter.lastClickTime;
		}

		public static void resetClicks(ClickCounter counter) {
			counter.reset();
		}

		public static int getClickCount(ClickCounter counter) {
			return counter.clickCount;
		}

		public static int incrementClickCount(ClickCounter counter) {
			// Post-increment returns the count before the increase: with a count of 2 it returns 2
			// and leaves 3.
			return counter.clickCount++;
		}

		public static Runnable getClickAction(ClickCounter counter) {
			return counter.clickAction;
		}

		public static long setLastClickTime(ClickCounter counter, long time) {
			counter.lastClickTime = time;
			// Returns the time it was given so the caller can use the stored value inline.
			return time;
		}

		public final void bindClick(View button, Runnable clickAction) {
			// With a null button nothing is bound and the fields are left unchanged.
			if (button == null) {
				return;
			}
			// A null action removes any existing listener but leaves clickAction and clickCount as
			// they were.
			if (clickAction == null) {
				button.setOnClickListener(null);
				return;
			}
			this.clickAction = clickAction;
			// Rebinding restarts the tap count but keeps lastClickTime.
			this.clickCount = 0;
			button.setOnClickListener(new TapCountListener(this));
		}

		public final void reset() {
			this.lastClickTime = 0;
			this.clickCount = 0;
		}
	}

	public PermissionRequester permissionHelper;

	@Override
	public void onContentViewSet() {
		copyQqLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 复制QQ
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(qqText.getText().toString().trim());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText(null, qqText.getText()
									.toString().trim());
					clipboard.setPrimaryClip(clip);
				}

				// The toast is shown after either branch with no check that the copy succeeded.
				AppToast.showBottomShort("复制客服QQ成功!");
			}
		});

		copyWeiboLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//复制微博
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(weiboText.getText().toString().trim());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText(null, weiboText.getText()
									.toString().trim());
					clipboard.setPrimaryClip(clip);
				}

				AppToast.showBottomShort("复制新浪微博成功!");
			}
		});

		copyWechatLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 复制微信
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(wechatText.getText().toString().trim());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText(null, wechatText.getText()
									.toString().trim());
					clipboard.setPrimaryClip(clip);
				}

				AppToast.showBottomShort("复制微信公众号成功!");
			}
		});

		checkUpdateLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Passes this activity, false and null to CheckUpdate.checkForUpdate.
				CheckUpdate.checkForUpdate(ActivityAboutLianlianFinancial.this, false, null);
			}
		});


		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ActivityAboutLianlianFinancial.this, Problem_feedback.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 初始化views
	 */
	@Override
	public void initViews() {

		TextView versionText = (TextView) findViewById(R.id.sys_version);
		hotline1Text = (TextView) findViewById(R.id.hotline1);            // 客服热线
		hotline2Text = (TextView) findViewById(R.id.hotline2);
		copyQqLayout = (RelativeLayout) findViewById(R.id.copy_qq_layout);
		qqText = (TextView) findViewById(R.id.qq_text);                   // 客服QQ
		serviceLayout = (RelativeLayout) findViewById(R.id.help_layout);
		copyWeiboLayout = (RelativeLayout) findViewById(R.id.copy_weibo_layout);
		weiboText = (TextView) findViewById(R.id.weibo_text);
		copyWechatLayout = (RelativeLayout) findViewById(R.id.copy_wechat_layout);
		wechatText = (TextView) findViewById(R.id.wechat_text);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		versionText.setText("示例理财 V" + ZKBCApplication.getInstance().getVersionName());

		// Each click becomes a permission result from permissionHelper.ensure. When it is true,
		// the trimmed hotline text is dialled directly with ACTION_CALL and a tel: URI; when it is
		// false, a toast explains that the call cannot be made.
		com.jakewharton.rxbinding2.view.RxView.clicks(findViewById(R.id.hotline1_viewgroup))
				.compose(permissionHelper.ensure(new String[]{Manifest.permission.CALL_PHONE}))
				.subscribe(allowed -> {
					if (allowed) {
						String url = hotline1Text.getText().toString().trim();
						Intent intent;
						// Exceptions from building or starting the call intent are logged and
						// reported through MobclickAgent, and not rethrown, so the click stream
						// stays subscribed.
						try {
							intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
							startActivity(intent);
						} catch (Exception e) {
							Logger.error(e.getMessage());
							MobclickAgent.reportError(this, e);
						}
					} else {
						AppToast.showBottomShort("权限被拒绝，不能拨打电话");
					}
				}, throwable -> {
					Logger.errorWithTag(TAG, "onError", throwable);
				}, () -> {
					Logger.infoWithTag(TAG, "OnComplete");
				});

		// Unlike the first hotline, whose click source is its surrounding view group, this stream
		// listens on the hotline2 text view itself.
		com.jakewharton.rxbinding2.view.RxView.clicks(findViewById(R.id.hotline2))
				.compose(permissionHelper.ensure(new String[]{Manifest.permission.CALL_PHONE}))
				.subscribe(allowed -> {
					if (allowed) {
						String url = hotline2Text.getText().toString().trim();
						Intent intent;
						try {
							intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
							startActivity(intent);
						} catch (Exception e) {
							Logger.error(e.getMessage());
							MobclickAgent.reportError(this, e);
						}
					}else {
						AppToast.showBottomShort("权限被拒绝，不能拨打电话");
					}
				}, throwable -> {
					Logger.errorWithTag(TAG, "onError", throwable);
				}, () -> {
					Logger.infoWithTag(TAG, "OnComplete");
				});

		// Installs the tap-counting logo handler after the other views are wired.
		showScreenWidth();
	}

	public final void showScreenWidth() {
		ImageView  iconImg = (ImageView)findViewById(R.id.logo_img);
		// The new counter is not stored; the listener it installs keeps it alive for as long as
		// the logo holds that listener.
		new ClickCounter(iconImg, new Runnable() {
			@Override
			public void run() {
				// Reads the smallest width in dp for this activity, then shows it as a toast and
				// logs it.
				float sw=  ResourceUtils.getSmallestWidthDp(ActivityAboutLianlianFinancial.this);
				AppToast.showBottomShort("sw: " + sw + "dp");
				Logger.info("================= sw: " + sw + "dp");
			}
		});
	}

	/**
	 * 页面初始化
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before setContentView because initViews composes the hotline streams with this
		// helper.
		permissionHelper = PermissionRequester.with(this);
		permissionHelper.setLogging(true);
		setContentView(R.layout.activity_about_lianlian_financial);
		setTitleText("关于我们");
		setupBackButton();

	}

	@Override
	public String getPageName() {
		// Page name returned by getPageName.
		return "4.13.1关于我们";
	}

}
