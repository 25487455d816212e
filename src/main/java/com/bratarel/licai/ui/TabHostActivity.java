/*
 * Hosts the app's four bottom tabs (home, project, a web page, and the "mine" screen) in a
 * ViewPager, and drives a floating bonus entry over the home and project tabs. initViews builds
 * the rocket and people animators and the fragment list, and onContentViewSet then wires the
 * clicks. checkAidBonus runs on resume, on tab clicks and after an award run. It picks the rocket
 * or the people animation from login state and award count; the two are mutually exclusive through
 * rocketRunning and peopleRunning. onNewIntent, onActivityResult and restoreState route incoming
 * intents, results and bundles to tabs, login, gesture-lock or custody screens.
 */
package com.bratarel.licai.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAdvertImageResponse;
import com.bratarel.licai.fragment.Fragment_Home_New;
import com.bratarel.licai.fragment.Fragment_Project;
import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.model.Model_SaveUploadPic;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.mine.RiskWaringActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.widget.SlideViewPager;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.session.AppLockManager;
import app.session.SessionManager;
import app.chart.BaseFragment;
import app.network.SessionRequest;
import app.database.UserRecordTable;
import app.preferences.ConfigPreferencesHolder;
import app.ui.listener.InterestAwardAnimListener;
import app.ui.listener.PeopleAnimListener;
import app.ui.listener.RocketAnimListener;
import app.ui.listener.TabRefreshHandler;
import app.ui.listener.YesterdayBonusHideListener;
import app.adapter2.FragmentListPagerAdapter;
import app.custody.flow.CustodyChecks;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.InputMethodFixer;
import app.util.Logger;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.TypefaceCache;

import com.github.mikephil.charting.utils.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TabHostActivity extends WebViewOuterActivity implements View.OnClickListener {

	/**
	 * Set true in onResume and false in onPause, so it reports whether this activity is currently
	 * in the foreground.
	 */
	public static boolean resumed = false;

	/**
	 * Called by the older detail screens to hide the floating service button while they show. This
	 * tab host has no such button, so there is nothing to show or hide.
	 */
	public static void setServiceButtonVisible(boolean visible) {
	}

	public int tabIndex = 0;
	public List<Fragment> mFragments;
	public FragmentListPagerAdapter pagerAdapter;

	@BindView(R.id.tab_home) public ImageView mTabMain;
	@BindView(R.id.tab_project) public ImageView mTabProject;
	@BindView(R.id.tab_vip) public ImageView mTabVip;
	@BindView(R.id.tab_me) public ImageView mTabMe;
	@BindView(R.id.mesg_reddot) public ImageView mesg_reddot;
	@BindView(R.id.id_viewpager) public SlideViewPager mViewPager;

	@BindView(R.id.rl_aid_bonus_or_share) public RelativeLayout rlAidBonusOrShare;
	@BindView(R.id.tv_bonus_amount) public TextView tvBonusAmount;
	@BindView(R.id.fl_aid_bonus) public FrameLayout flAidBonus;
	@BindView(R.id.fl_share) public FrameLayout flShare;
	@BindView(R.id.iv_anim_aid_bonus) public ImageView ivAnimAidBonus;
	@BindView(R.id.iv_anim_aid_bonus_bg) public ImageView ivAnimAidBonusBg;
	@BindView(R.id.iv_anim_rocket) public ImageView ivAnimRocket;
	@BindView(R.id.iv_anim_people) public ImageView ivAnimPeople;
	@BindView(R.id.rl_yesterday_bonus) public RelativeLayout rlYesterdayBonus;

	public boolean rocketRunning;
	public boolean peopleRunning;
	public ObjectAnimator rocketBounce;
	public AnimatorSet peopleBounce;
	public AnimatorSet rocketOut;
	public AnimatorSet rocketIn;

	public boolean exitPending = false;

	public boolean alive = true;

	/**
	 * Remembers, per account name, that the yesterday-bonus banner was already shown during this
	 * activity's life, so each account sees it at most once.
	 */
	public Map<String, Boolean> bonusShown = new HashMap<>();

	public Animation yesterdayBonusIn, aidBonusIn, aidBonusOut;
	public MessageReceiver messageReceiver;
	/**
	 * Back-press helper: handleBackPress posts message 0 to it 2000 ms after the first back press.
	 */
	public Handler mHandler = new TabRefreshHandler(this);

	@Override
	public void onInit() {
		super.setContentView(R.layout.activi_view_viewpager);
	}

	@Override
	public void initViews() {
		super.initViews();
		ButterKnife.bind(this);
		tvBonusAmount.setTypeface(TypefaceCache.getDefaultTypeface(this));
		// A 9 px upward hop over 480 ms. With a repeat count of 1 it plays twice, about 960 ms in
		// all.
		rocketBounce = ObjectAnimator.ofFloat(ivAnimRocket, "translationY", 0.0f, -9.0f, 0.0f);
		rocketBounce.setDuration(480);
		rocketBounce.setRepeatCount(1);

		// rocketOut lifts the rocket by 200 dp (negative translationY) while fading the rocket and
		// both aid-bonus images to transparent, all in 300 ms.
		float heightPixel = Utils.convertDpToPixel(200.0f);
		ObjectAnimator rocketTransDown = ObjectAnimator.ofFloat(ivAnimRocket, "translationY", 0.0f, -heightPixel);
		ObjectAnimator rocketFadeOut = ObjectAnimator.ofFloat(ivAnimRocket, "alpha", 1.0f, 0.0f);
		ObjectAnimator aidFadeOut = ObjectAnimator.ofFloat(ivAnimAidBonus, "alpha", 1.0f, 0.0f);
		ObjectAnimator aidBgFadeOut = ObjectAnimator.ofFloat(ivAnimAidBonusBg, "alpha", 1.0f, 0.0f);

		rocketOut = new AnimatorSet();
		rocketOut.playTogether(rocketTransDown, rocketFadeOut, aidFadeOut, aidBgFadeOut);
		rocketOut.setDuration(300);

		ObjectAnimator rocketFadeIn = ObjectAnimator.ofFloat(ivAnimRocket, "alpha", 0.0f, 1.0f);
		ObjectAnimator aidFadeIn = ObjectAnimator.ofFloat(ivAnimAidBonus, "alpha", 0.0f, 1.0f);
		ObjectAnimator aidBgFadeIn = ObjectAnimator.ofFloat(ivAnimAidBonusBg, "alpha", 0.0f, 1.0f);

		// rocketIn restores full opacity on the same three views in 10 ms, almost instantly.
		rocketIn = new AnimatorSet();
		rocketIn.playTogether(rocketFadeIn, aidFadeIn, aidBgFadeIn);
		rocketIn.setDuration(10);

		// The people image swells to 106% and back on both axes. The set duration of 480 ms is
		// applied to each child, and each child repeats once.
		ObjectAnimator managerScaleX = ObjectAnimator.ofFloat(ivAnimPeople,"scaleX", 1.0f ,1.0600f,1.0f);
		managerScaleX.setRepeatCount(1);
		ObjectAnimator managerScaleY = ObjectAnimator.ofFloat(ivAnimPeople,"scaleY", 1.0f ,1.0600f,1.0f);
		managerScaleY.setRepeatCount(1);
		peopleBounce = new AnimatorSet();
		peopleBounce.play(managerScaleX).with(managerScaleY);
		peopleBounce.setDuration(480);

		yesterdayBonusIn = AnimationUtils.loadAnimation(getContext2(), R.anim.slide_down_in);

		aidBonusIn = AnimationUtils.loadAnimation(getContext2(), R.anim.slide_up_in);
		aidBonusOut = AnimationUtils.loadAnimation(getContext2(), R.anim.slide_up_out);

		// Arguments for the third tab's web fragment: the "Member" page URL with the common
		// parameters appended, no back button, and no reload when it already has history.
		Bundle args = new Bundle();
		args.putSerializable("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG",
			WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("Member"))));
		args.putBoolean("hide_button_back", true);
		args.putBoolean("reload_when_has_history", false);

		// The list order fixes the tab indices used throughout this class: 0 home, 1 project, 2
		// web page (tab_vip), 3 mine.
		mFragments = new ArrayList<Fragment>();
		Fragment_Home_New tabMain = new Fragment_Home_New();
		Fragment_Project tabProject = new Fragment_Project();
		WebViewFragment tabMe = WebViewOuterActivity.WebViewFragment.newInstance(args);
		Fragment_mine_new tabMine = new Fragment_mine_new();

		mFragments.add(tabMain);
		mFragments.add(tabProject);
		mFragments.add(tabMe);
		mFragments.add(tabMine);

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), mFragments);
		mViewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive. Tabs change only through selectTab
		// and setCurrentItem.
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setCanSlided(false);
		// Tab 0 is selected before the lock screen is requested, so the home tab is already the
		// current page underneath it.
		selectTab(0);

		AppLockManager.getInstance().showLockScreen(this);
	}

	@Override
	public void onContentViewSet() {
		super.onContentViewSet();
		mTabMain.setOnClickListener(this);
		mTabVip.setOnClickListener(this);
		mTabProject.setOnClickListener(this);
		mTabMe.setOnClickListener(this);
		// Throttled clicks on the interest award entry
		RxView.clicks(flAidBonus).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe((Consumer<Object>) o -> startInterestAward());
		flShare.setOnClickListener(this);
	}

	/**
	 * Requires a logged-in user whose account has interest awards enabled; otherwise it shows a
	 * toast and, when the user is not logged in, opens login. It then plays rocketOut with an
	 * InterestAwardAnimListener; finishInterestAward is what removes that listener.
	 */
	public final void startInterestAward() {
		if (!ZKBCApplication.getInstance().isLoggedIn()) {
			AppToast.showBottomShort("您还没有登录，请先登录");
			startActivity(new Intent(TabHostActivity.this, Activity_login.class));
			return;
		}
		if (!ZKBCApplication.getInstance().getUserInfo().interestAwardEnabled) {
			AppToast.showBottomShort(ZKBCApplication.getInstance().getUserInfo().interestAwardMessage);
			return;
		}
		rocketOut.addListener(new InterestAwardAnimListener(this));
		rocketOut.start();
	}

	/**
	 * Ends an award run: drops the listener startInterestAward added, then shows the entry for the
	 * user's award count.
	 */
	public final void finishInterestAward() {
		rocketOut.removeAllListeners();
		checkBonus();
	}

	/**
	 * Schedules a check of the bonus status.
	 */
	public void onListScrollStopped() {
		delayHandler.postDelayed(bonusCheckRunnable, 500);
	}

	/**
	 * Cancels the scheduled bonus check and hides the bonus entry.
	 */
	public void onListScrollStarted() {
		delayHandler.removeCallbacks(bonusCheckRunnable);
		setAidBonusVisible(false, true);
	}

	public Handler delayHandler = new Handler();
	/**
	 * Runs 500 ms after a list stops scrolling. On tabs 0 and 1 the entry slides in, and on any
	 * other tab it is hidden without animation.
	 */
	public Runnable bonusCheckRunnable = () -> {
		if (isHomeOrProjectTab()) {
			setAidBonusVisible(true, true);
		} else {
			setAidBonusVisible(false, false);
		}
	};


	/**
	 * Must run before onDestroy, which unregisters messageReceiver unconditionally; onCreate calls
	 * it for that reason.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The high priority only matters for ordered broadcasts, where it lets this receiver run
		// ahead of lower-priority receivers.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.bratarel.licai.ui.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the "extras" string as JSON. For kind "Event" with data named
			// "InterestAwardChanged" it picks up the interest rate. Parse failures are
			// RuntimeExceptions and are only logged.
			if ("com.bratarel.licai.ui.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String carrierExtras = intent.getStringExtra("extras");
				try {
					GetAdvertImageResponse.ResponseData.Items extras = SessionRequest.gson.fromJson(carrierExtras,
						GetAdvertImageResponse.ResponseData.Items.class);
					StringBuilder showMsg = new StringBuilder();
					if (!StringUtils.isBlank(carrierExtras) && extras != null) {
						if ("Event".equals(extras.kind) && extras.data != null) {
							if ("InterestAwardChanged".equals(extras.data.name)) {
								showMsg.append(extras.data.interestRate);
							}
						}
					}
				} catch (RuntimeException e) {
					Logger.info("message extras not parsed");
				}
			}
		}
	}

	public final void checkBonus() {
		// Passing 0.0 means the newRate > 0 test in checkAidBonus fails, so this path never opens
		// the yesterday-bonus banner.
		checkAidBonus(0.0);
	}

	/**
	 * Shows the aid-bonus frame instead of the share frame and starts the rocket hop. Within this
	 * class only startPeopleAnimation clears rocketRunning, so repeat calls are ignored until the
	 * people animation takes over.
	 */
	public final void startRocketAnimation() {
		if (rocketRunning) {
			Logger.info("animatorRocket is running");
			return;
		}
		flShare.setVisibility(View.GONE);
		flAidBonus.setVisibility(View.VISIBLE);

		// Both animators are stopped and stripped of listeners first, so a listener from the
		// previous animation cannot fire after the switch.
		ivAnimPeople.clearAnimation();
		ivAnimRocket.clearAnimation();
		peopleBounce.cancel();
		rocketBounce.cancel();
		peopleBounce.removeAllListeners();
		rocketBounce.removeAllListeners();
		peopleRunning = false;
		rocketRunning = true;
		rocketBounce.addListener(new RocketAnimListener(this));
		rocketBounce.start();
		Logger.info("animatorRocket start !!!");
	}

	/**
	 * Mirror of startRocketAnimation: it shows the share frame, hides the aid-bonus frame, and
	 * makes the people bounce the single running animation.
	 */
	public final void startPeopleAnimation() {
		if (peopleRunning) {
			Logger.info("animatorPeople is running");
			return;
		}
		flShare.setVisibility(View.VISIBLE);
		flAidBonus.setVisibility(View.GONE);

		ivAnimRocket.clearAnimation();
		ivAnimPeople.clearAnimation();
		peopleBounce.cancel();
		rocketBounce.cancel();
		peopleBounce.removeAllListeners();
		rocketBounce.removeAllListeners();
		peopleRunning = true;
		rocketRunning = false;
		peopleBounce.addListener(new PeopleAnimListener(this));
		peopleBounce.start();
		Logger.info("animatorPeople start !!!");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerMessageReceiver();
	}

	@Override
	public void onDestroy() {
		// EventBus is unregistered only while isAlive() is true, which onStop sets only during
		// super.onStop.
		if (isAlive() && EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		unregisterReceiver(messageReceiver);
		super.onDestroy();
		InputMethodFixer.clearInputMethodFocus(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back the superclass never sees the key, so leaving goes only through the
		// double-press logic in handleBackPress. The static upload-name map is cleared on every
		// back press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Model_SaveUploadPic.arrMapName = null;
			handleBackPress();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (null == intent) {
			return;
		}
		// "ExitApp" finishes the activity and drops the static dialog references. A tab switch is
		// posted so it runs after the current message, and it is skipped if the pager is already
		// unbound.
		if (intent.hasExtra("ExitApp")) {
			finish();
			DialogManager.loadingDialog = null;
			DialogManager.alertBuilder = null;
		} else if (intent.hasExtra("tabIndex")) {
			getHandler().post(() -> {
				if(mViewPager != null){
					selectTab(intent.getIntExtra("tabIndex", 0));
					mViewPager.setCurrentItem(intent.getIntExtra("tabIndex", 0), false);
				}
			});
		}
		// "_action" is handled independently of the branch above, so one intent can both switch
		// tabs and trigger an action.
		String action = intent.getStringExtra("_action");
		if ("setLock".equals(action)) {
			getHandler().post(() -> AppLockManager.getInstance().showSetGesture(TabHostActivity.this, intent.getStringExtra("_from")));
		} else if ("assessment".equals(action) && StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance)) {
			UserP2P userP2P = ZKBCApplication.getInstance().getUserInfo();
			if (userP2P.bankCardHasBound && userP2P.autoInvestHasSigned && userP2P.autoAssignmentHasSigned
				&& userP2P.directPaymentHasSigned) {
				getHandler().post(() -> startActivity(new Intent(TabHostActivity.this, RiskWaringActivity.class)));
			}
		} else if ("signIn".equals(action)) {
			getHandler().post(() -> {
				Intent intent1 = new Intent(TabHostActivity.this, Activity_login.class);
				intent1.putExtra("LoginName", "");
				startActivity(intent1);
			});
		} else if ("openCustody".equals(action)) {
			getHandler().post(() -> {
				final String from = intent.getStringExtra("_from");
				// When startCustodyFlow returns false the gesture-lock setup opens instead. Coming
				// from "register" also saves a user record keyed by the registration id, holding
				// the stored login name.
				if (!CustodyChecks.startCustodyFlow(TabHostActivity.this, ZKBCApplication.getInstance().getUserInfo())) {
					AppLockManager.getInstance().showSetGesture(TabHostActivity.this, from);
				}
				if ("register".equals(from)) {
					UserRecordTable.getInstance().saveRecord(ZKBCApplication.getInstance()
						.getRegistrationId(), ConfigPreferencesHolder.getString("loginName", ""));
				}
			});
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("========== onResume");
		resumed = true;
		checkBonus();
	}

	@Override
	public void onStop() {
		// Reported as not alive only while the superclass stops
		alive = false;
		super.onStop();
		alive = true;
		Handler handler = getHandler();
		// Drops any pendingAction still queued on the activity handler so it cannot run after the
		// activity stops.
		handler.removeCallbacks(pendingAction);
	}

	public final boolean isHomeOrProjectTab() {
		// False when the pager is null, for example after the bindings are cleared.
		return mViewPager != null && (mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 1);
	}

	@Override
	public void onClick(View v) {
		// Every tab click re-evaluates the bonus entry. The two non-bonus tabs also cancel a
		// pending scroll-triggered check, so it cannot slide the entry back in there.
		switch (v.getId()) {
			case R.id.tab_home:
				selectTab(0);
				checkBonus();
				((Fragment_Home_New) mFragments.get(0)).refresh();
				break;
			case R.id.tab_project:
				selectTab(1);
				checkBonus();
				break;
			case R.id.tab_vip:
				selectTab(2);
				checkBonus();
				delayHandler.removeCallbacks(bonusCheckRunnable);
				break;
			case R.id.tab_me:
				selectTab(3);
				checkBonus();
				delayHandler.removeCallbacks(bonusCheckRunnable);
				break;
			// The share entry has the same login and award checks as startInterestAward. When
			// custody signing is in place it opens the hidden "Share" web page with request code
			// 919, which onActivityResult forwards to the home tab.
			case R.id.fl_share:
				if (!ZKBCApplication.getInstance().isLoggedIn()) {
					AppToast.showBottomShort("您还没有登录，请先登录");
					startActivity(new Intent(TabHostActivity.this, Activity_login.class));
					return;
				}
				if (!ZKBCApplication.getInstance().getUserInfo().interestAwardEnabled) {
					AppToast.showBottomShort(ZKBCApplication.getInstance().getUserInfo().interestAwardMessage);
					return;
				}
				UserP2P user = ZKBCApplication.getInstance().getUserInfo();
				if (CustodyChecks.ensureCustodySigned(this, user)) {
					Navigator.openWebViewForResult(this, WebViewOuterActivity.WebViewFragment.WebViewConfig.createHidden(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("Share"))), 919);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The first press sets exitPending, shows a toast ("press again to exit") and posts message 0
	 * to mHandler after 2000 ms. A later press while exitPending is still true clears the dialog
	 * statics, resets the lock manager and finishes.
	 */
	public final void handleBackPress() {
		if (!exitPending) {
			exitPending = true;
			AppToast.showBottomShort("再按一次退出程序");
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			DialogManager.alertBuilder = null;
			DialogManager.loadingDialog = null;
			AppLockManager.getInstance().reset();
			finish();
		}
	}

	public final void hideYesterdayBonus() {
		rlYesterdayBonus.clearAnimation();
		rlYesterdayBonus.setVisibility(View.GONE);
	}

	/**
	 * Highlights exactly one of the four tab icons, jumps without smooth scrolling, and calls
	 * onRelease on the target fragment. Every fragment in mFragments must therefore be a
	 * BaseFragment, or the cast throws ClassCastException.
	 */
	public final void selectTab(int index) {
		mTabMain.setSelected(index == 0);
		mTabProject.setSelected(index == 1);
		mTabVip.setSelected(index == 2);
		mTabMe.setSelected(index == 3);
		mViewPager.setCurrentItem(index, false);
		((BaseFragment) pagerAdapter.getItem(index)).onRelease();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are routed by request code to the fragment of the current tab, so a result that
		// arrives while another tab is showing is not forwarded.
		Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
		if (requestCode == 919 && fragment instanceof Fragment_Home_New) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		// && binds tighter than ||: this matches 105 or 111 with any result, 100 only with result
		// 102, and 1 only with RESULT_OK, and only when the mine tab is current.
		if ((requestCode == 105 || requestCode == 100 && resultCode == 102 || requestCode == 1 && resultCode == RESULT_OK || requestCode == 111)
			&& fragment instanceof Fragment_mine_new) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == 103) {
			// The account is refreshed after request code 103 whatever the result code.
			SessionManager.getInstance().refreshAccount(this, null);
		}
		// Code 1000 goes to the current fragment whatever its type.
		if (requestCode == 1000) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Off tabs 0 and 1 the entry is hidden without animation. On them it is shown, and guests get
	 * the rocket. Logged-in users with at least one award get the rocket plus, when newRate > 0
	 * (e.g. 1.5), the banner with the formatted rate; users with zero awards get the people
	 * animation with the banner hidden.
	 */
	public void checkAidBonus(double newRate) {
		if (isHomeOrProjectTab()) {
			setAidBonusVisible(true, false);
			if (!ZKBCApplication.getInstance().isLoggedIn()) {
				startRocketAnimation();
			} else {
				if (ZKBCApplication.getInstance().getUserInfo().interestAwardCount > 0) {
					startRocketAnimation();
					String username = ZKBCApplication.getInstance().getUserInfo() != null ? ZKBCApplication.getInstance().getUserInfo().account : "";
					if (newRate > 0.0) {
						showYesterdayBonus(username, NumberFormatter.formatDefault(newRate));
					}
				} else {
					startPeopleAnimation();
					hideYesterdayBonus();
				}
			}
		} else {
			setAidBonusVisible(false, false);
		}
	}

	/**
	 * An empty name or an account already in bonusShown returns at once. Otherwise the banner
	 * becomes visible immediately, and its slide-down animation starts 3000 ms later through
	 * yesterdayBonusRunnable.
	 */
	public final void showYesterdayBonus(String username, String yesterdayBonusAmount) {
		if (TextUtils.isEmpty(username))
			return;
		Boolean show = bonusShown.get(username);
		if (show != null && show)
			return;
		bonusShown.put(username, true);
		tvBonusAmount.setText(yesterdayBonusAmount);
		rlYesterdayBonus.setVisibility(View.VISIBLE);
		yesterdayBonusIn.setAnimationListener(new YesterdayBonusHideListener(this));
		getHandler().postDelayed(yesterdayBonusRunnable, 3000);
	}

	/**
	 * Restarts the rocket hop when posted; the null check covers a post that runs before initViews
	 * has built the animator.
	 */
	public Runnable rocketRunnable = () -> {
		if (rocketBounce != null) {
			rocketBounce.start();
		}
	};

	public Runnable peopleRunnable = () -> {
		if (peopleBounce != null) {
			peopleBounce.start();
		}
	};


	public Runnable yesterdayBonusRunnable = () -> {
		if (rlYesterdayBonus != null && yesterdayBonusIn != null) {
			rlYesterdayBonus.startAnimation(yesterdayBonusIn);
		}
	};

	/**
	 * With touchable false, visibility is only toggled, without animation. With touchable true,
	 * the entry slides in or out, but nothing happens if it already has the target visibility;
	 * e.g. a second scroll start while it is hidden does not replay the slide-out.
	 */
	public final void setAidBonusVisible(boolean visibleEntirely, boolean touchable) {
		if (!touchable) {
			if (visibleEntirely && rlAidBonusOrShare.getVisibility() != View.VISIBLE)
				rlAidBonusOrShare.setVisibility(View.VISIBLE);
			if (!visibleEntirely && rlAidBonusOrShare.getVisibility() == View.VISIBLE)
				rlAidBonusOrShare.setVisibility(View.GONE);
			return;
		}
		int targetVis = visibleEntirely ? View.VISIBLE : View.GONE;
		if (rlAidBonusOrShare.getVisibility() == targetVis)
			return;
		rlAidBonusOrShare.clearAnimation();
		if (visibleEntirely) {
			rlAidBonusOrShare.setVisibility(View.VISIBLE);
			rlAidBonusOrShare.startAnimation(aidBonusIn);
		} else {
			rlAidBonusOrShare.startAnimation(aidBonusOut);
			rlAidBonusOrShare.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isAlive() {
		return alive;
	}

	@Override
	public boolean restoreState(Bundle receivedBundle) {
		// Bundle "type" 0 is the login outcome. Without login the tab host is reopened on the
		// current tab with the same "_action". After login, gesture setup opens only when no
		// record exists for this registration id, and the record is then saved in either case.
		switch (receivedBundle.getInt("type")) {
			case 0:
				if (!receivedBundle.getBoolean("bLogined")) {
					Bundle bundle = new Bundle();
					bundle.putInt("tabIndex", mViewPager.getCurrentItem());
					bundle.putString("_action", receivedBundle.getString("_action"));
					Navigator.openTabHost(this, bundle);
				} else {
					String registrationId = String.valueOf(ZKBCApplication.getInstance().getRegistrationId());
					if (UserRecordTable.getInstance().getUserRecord(registrationId) == null) {
						AppLockManager.getInstance().showSetGesture(TabHostActivity.this, "login");
					}
					UserRecordTable.getInstance().saveRecord(registrationId, ConfigPreferencesHolder.getString("loginName", ""));
				}
				return true;
			case 102:
				// Type 102 opens the privacy-policy terms screen only while the terms are not
				// accepted; both handled types return true.
				if (!ZKBCApplication.getInstance().isTermAccepted()) {
					Intent intent = new Intent(TabHostActivity.this, Activity_useTerm.class);
					intent.putExtra("TYPE_TERM", 23);
					intent.putExtra("code", "YinSiZhengCe");
					intent.putExtra("title", "隐私政策");
					intent.putExtra("agree_choice", true);
					startActivity(intent);
				}
				return true;
			default:
				return super.restoreState(receivedBundle);
		}
	}
}
