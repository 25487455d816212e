/*
 * Runs the account screen, which has a logged-in panel with asset figures and a two-page interest
 * pager, and an anonymous panel with login and register entries. onViewReady builds the pager,
 * reads the show-money preference and calls restoreState with type 0 and the current login flag;
 * that call picks the panel and, when logged in and nothing is loaded, calls requestMyAsset. A
 * successful asset response is kept in myAsset, then updateAccountText renders the amounts (masked
 * as "****" when showMoney is false) and checkMemberRegression decides whether the migrate icon
 * shows. Pull-to-refresh, onActivityResult, onRelease and other restoreState types re-run the same
 * requests.
 */
package com.bratarel.licai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.R;
import butterknife.BindView;
import butterknife.OnClick;

import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.fep.message.protocol.MemberRegressionStatusRequest;
import com.bratarel.licai.fep.message.protocol.MemberRegressionStatusResponse;
import com.bratarel.licai.fep.message.protocol.RefreshBalanceResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.guide.GuideMineActivity;
import com.bratarel.licai.ui.mine.ActivityAidBonus;
import com.bratarel.licai.ui.mine.ActivityMessageCenter;
import com.bratarel.licai.ui.mine.ActivityMineAccountDetail;
import com.bratarel.licai.ui.mine.ActivityMineFixedProjectInterest;
import com.bratarel.licai.ui.mine.ActivityMineSmartProjectInterest;
import com.bratarel.licai.ui.mine.ActivityMineTotalIncome;
import com.bratarel.licai.ui.mine.ActivityPlatformNotice;
import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.ActivityProjectQueue;
import com.bratarel.licai.ui.mine.Activity_Amount_Credit;
import com.bratarel.licai.ui.mine.Activity_MoneyFlow_Tab;
import com.bratarel.licai.ui.mine.Activity_More;
import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;
import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.widget.SlideViewPager;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import app.network.ApiClient;
import app.chart.BaseFragment;
import app.chart.RechargeLoginCallback;
import app.chart.WithdrawLoginCallback;
import app.chart.MineRefreshCallback;
import app.adapter2.ListPagerAdapter;
import app.util.DialogManager;
import app.util.AppUtils;
import app.util.Navigator;
import app.util.Logger;
import app.util.NumberFormatter;
import app.util.Prefs;
import app.util.StringUtils;
import app.util.AppToast;
import app.util.TypefaceCache;
import app.util.CircleTransform;
import app.util.ClickThrottle;
import app.util.ViewUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;

/**
 * Most widgets are bound by annotation, but the pager page views below are found by hand in
 * initPagerViews, so onViewReady must call it before anything reads them.
 */
public class Fragment_mine_new extends BaseFragment {

    /**
     * When false, updateAccountText and the balance refresh show "****" instead of amounts; it is
     * persisted under "mineShowMoney", and the default is true.
     */
    public boolean showMoney;

    @BindView(2131296701)
    public ImageView iv_MyMessage_Head;
    @BindView(2131296713)
    public ImageView mImageMessage;
    @BindView(2131297829)
    public TextView mTextTitle;
    @BindView(R.id.image_account_hide)
    public ImageView mImageAccountHide;
    /**
     * Swipe-refresh container of the logged-in panel; restoreState swaps it with anonymousLayout,
     * and both callbacks of requestMyAsset stop its spinner.
     */
    @BindView(2131296902)
    public SwipeRefreshLayout loginedLayout;
    @BindView(2131296901)
    public RelativeLayout mLayoutLoginHeader;
    @BindView(2131296899)
    public View anonymousLayout;
    @BindView(2131296287)
    public RelativeLayout accountRelative;

    /**
     * Holds the two pages built in initPagerViews; sliding is turned off there, so only the tab
     * group changes the page.
     */
    @BindView(2131297945)
    public SlideViewPager mPagerProject;
    @BindView(2131297011)
    public RadioGroup mIndicator;
    @BindView(2131297012)
    public RadioGroup mGroupProjectTab;

    @BindView(R.id.mail_icon)
    public ImageView iv_red;

    @BindView(2131297693)
    public TextView mTextMeInvest;
    @BindView(2131296903)
    public TextView mTextMineMoney;

    @BindView(2131297703)
    public TextView mTextMeRedPacket;
    @BindView(2131297704)
    public TextView mTextMeRedPacketUnit;
    @BindView(2131297698)
    public TextView mTextMeNoRedPacket;
    @BindView(R.id.text_more)
    public TextView mTextMore;

    @BindView(2131297695)
    public TextView mTextMeLianDou;
    @BindView(2131297701)
    public TextView mTextMeQueue;

    @BindView(2131297624)
    public TextView mTextTotalIncome;
    @BindView(2131297918)
    public TextView mTextUsableMoney;
    @BindView(R.id.rl_aid_bonus)
    public RelativeLayout rlAidBonus;
    @BindView(2131297052)
    public RelativeLayout rlMyBusiness;
    @BindView(2131297591)
    public TextView tvAidBonus;

    //migrate
    @BindView(2131296679)
    public ImageView ivMigrate;

    /**
     * Filled by initPagerViews, not by binding, so they stay null until onViewReady has called it;
     * applyTypeface and updateAccountText depend on that.
     */
    public View firstPage;
    public TextView yesterdayInterestText;
    public TextView assignmentInterestText;
    public LinearLayout smartYesterdayLayout;
    public LinearLayout smartAssignmentLayout;
    public ImageView smartInfoIcon;
    public View secondPage;
    public TextView exceptedInterestText;
    public TextView receivedInterestText;
    public LinearLayout fixedYesterdayLayout;
    public LinearLayout fixedIncomeLayout;
    public ImageView fixedInfoIcon;
    /**
     * Latest successful getMyAsset response. Null means nothing loaded yet or logged out, and
     * while it is null updateAccountText and checkMemberRegression do nothing.
     */
    public GetMyAssetResponse myAsset;
    /**
     * Set by showGuideDialog so that onResume shows the guide at most once per fragment instance.
     */
    public boolean guideShown = false;
    public Dialog guideDialog;


    @Override
    public String getTitle() {
        return "4.0我的";
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(2131493028, inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(getActivity().getApplicationContext(), "Fragment_mine");
        // With retain off, the fragment is rebuilt with its activity, so showMoney, myAsset and
        // guideShown start again from their defaults.
        setRetainInstance(false);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The icon's selected state mirrors showMoney; onAccountHide later reads the flag back
        // from that selected state.
        showMoney = Prefs.getBoolPref("", "mineShowMoney", true);
        mImageAccountHide.setSelected(showMoney);
        // Must run before applyTypeface, which sets typefaces on text views that this call
        // inflates.
        initPagerViews();
        applyTypeface();
        initHelper(rootView);

        // A type-0 bundle reuses restoreState's login branch to set up the panels for the current
        // login state on first show.
        Bundle initState = new Bundle();
        initState.putInt("type", 0);
        initState.putBoolean("bLogined", ZKBCApplication.getInstance().isLoggedIn());
        restoreState(initState);
        // Pull-to-refresh reloads the assets and the account; requestMyAsset clears the spinner on
        // both success and error.
        loginedLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMyAsset();
                refreshAccount(false);
            }
        });

        // On a display that reports a cutout, one view of the layout is hidden.
        ViewUtils.checkDisplayCutout(getActivity().getWindow(), hasCutout -> {
            if (hasCutout) {
                findViewByIdSafe(2131296565).setVisibility(View.GONE);
            }
        });
        ivMigrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the "AccountMigrate" page URL, appends the app's common parameters and
                // opens it in a plain web view.
                String url = AppUtils.getPageUrl("AccountMigrate");
                url = ZKBCApplication.getInstance().appendCommonParams(url);
                Navigator.openWebViewConfig(view.getContext(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(url));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is recomputed on every resume because login state can change on other
        // screens. The red dot needs a login and an unread mail count above zero; the account row
        // and header need a login.
        iv_red.setVisibility(ZKBCApplication.getInstance().isLoggedIn() && ZKBCApplication.getInstance().getUserInfo().unReadInnerMailCount > 0 ? View.VISIBLE : View.GONE);
        accountRelative.setVisibility(ZKBCApplication.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        mLayoutLoginHeader.setVisibility(!ZKBCApplication.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
        // The guide is offered only to a logged-in user with a bonus above zero, and only if this
        // instance has not shown it yet.
        if (!guideShown && ZKBCApplication.getInstance().isLoggedIn() && ZKBCApplication.getInstance().getUserInfo().bonus > 0.0) {
            showGuideDialog();
        }
    }

    /**
     * Called from restoreState's logged-in branch. A non-blank portrait is loaded with Picasso and
     * cropped by CircleTransform; a blank one falls back to a bundled image. The red dot hides
     * only when the unread count is exactly zero.
     */
    public final void updateUserHeader() {
        //设置头像
        UserP2P userP2P = ZKBCApplication.getInstance().getUserInfo();
        if (!StringUtils.isBlank(userP2P.portrait)) {
            RequestCreator request = Picasso.with(getActivity()).load(userP2P.portrait);
            request.transform(new CircleTransform());
            request.into(iv_MyMessage_Head);
        } else {
            iv_MyMessage_Head.setImageResource(2131231068);
        }

        //有未读消息就显示红点 无消息就隐藏
        iv_red.setVisibility(userP2P.unReadInnerMailCount == 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Besides header visibility, this sets the account row click to open the personal information
     * screen when logged in; passing null removes an earlier listener after logout.
     */
    public void updateLoginHeader() {
        boolean bLogined = ZKBCApplication.getInstance().isLoggedIn();

        mLayoutLoginHeader.setVisibility(bLogined ? View.VISIBLE : View.GONE);
        accountRelative.setOnClickListener(bLogined ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),
                        Activity_Personal_information.class);
                startActivity(intent);

            }
        } : null);
    }

    /**
     * The selected state is flipped first and then taken as the new showMoney value. It is saved
     * so the next onViewReady restores it, and then every amount is redrawn.
     */
    @OnClick(R.id.image_account_hide)
    public void onAccountHide(View v) {
        switch (v.getId()) {
            case R.id.image_account_hide:
                mImageAccountHide.setSelected(!mImageAccountHide.isSelected());
                showMoney = mImageAccountHide.isSelected();
                Prefs.putBoolPref("", "mineShowMoney", showMoney);
                updateAccountText();
                break;
        }
    }


    /**
     * Does nothing unless an asset is loaded, the activity is alive and user info exists. Each
     * amount is formatted to two decimals, or replaced by "****" when hidden; for example, with
     * showMoney false the total asset field reads "****".
     */
    public final void updateAccountText() {
        if (myAsset != null && getActivity() != null && !getActivity().isFinishing() && ZKBCApplication.getInstance().getUserInfo() != null) {
            yesterdayInterestText.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.yesterdayProjectInterest) : "****");
            assignmentInterestText.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.assignmentProjectInterest) : "****");
            exceptedInterestText.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.exceptedInterest) : "****");
            receivedInterestText.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.receivedInterest) : "****");
            mTextTotalIncome.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.totalInterest) : "****");
            mTextMineMoney.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.totalAsset) : "****");
            mTextUsableMoney.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.balamount) : "****");
            mTextMeInvest.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.totalInvestAmount) : "****");
            mTextMeQueue.setText(showMoney ? NumberFormatter.formatTwoDecimalsAlt(myAsset.projectQueueAmount) : "****");

            // The coupon count is unused plus used, or 0 when logged out. For example, 3 unused
            // and 2 used give 5, so the count views show "5"; a total of 0 shows the no-coupon
            // text instead, whether or not money is hidden.
            int count = ZKBCApplication.getInstance().isLoggedIn() ? ZKBCApplication.getInstance().getUserInfo().couponUnusedCount + ZKBCApplication.getInstance().getUserInfo().couponUsedCount : 0;
            if (count > 0) {
                mTextMeRedPacket.setVisibility(View.VISIBLE);
                mTextMeRedPacketUnit.setVisibility(View.VISIBLE);
                mTextMeNoRedPacket.setVisibility(View.GONE);
                mTextMeRedPacket.setText(showMoney ? String.valueOf(count) : "****");
            } else {
                mTextMeRedPacket.setVisibility(View.GONE);
                mTextMeRedPacketUnit.setVisibility(View.GONE);
                mTextMeNoRedPacket.setVisibility(View.VISIBLE);
            }
            // Credit comes from user info and the bonus from myAsset; both read "0" when logged
            // out and "****" when hidden.
            mTextMeLianDou.setText(showMoney ? (ZKBCApplication.getInstance().isLoggedIn() ? NumberFormatter.formatTwoDecimalsAlt(ZKBCApplication.getInstance().getUserInfo().availableCredit) : "0") : "****");
            tvAidBonus.setText(showMoney ? (ZKBCApplication.getInstance().isLoggedIn() ? NumberFormatter.formatTwoDecimalsAlt(myAsset.memberBonus) : "0") : "****");
        }
    }

    /**
     * 账号回归状态
     */
    public final void checkMemberRegression() {
        // Uses the same guards as updateAccountText, so it only goes out after an asset has
        // loaded; requestMyAsset calls it again after every success.
        if (myAsset == null || getActivity() == null || getActivity().isFinishing() || ZKBCApplication.getInstance().getUserInfo() == null)
            return;
        if (!ZKBCApplication.getInstance().isLoggedIn()) {
            return;
        }
        MemberRegressionStatusRequest regressionStatusRequest = new MemberRegressionStatusRequest();
        // The icon shows only if the user is still logged in when the response arrives and the
        // server reports a regression status. A failed response check leaves the icon unchanged,
        // and network errors are only logged.
        ApiClient.getInstance(getActivity()).send(this, regressionStatusRequest, MemberRegressionStatusResponse.class, (response, requestExtra) -> {
            if (!ApiClient.checkResponse(getContext(), response, null, false)) {
                return;
            }
            if (ZKBCApplication.getInstance().isLoggedIn() && response.regressionStatus) {
                ivMigrate.setVisibility(View.VISIBLE);
            } else {
                ivMigrate.setVisibility(View.GONE);
            }
        }, e -> Logger.error("获取账号回归状态失败: " + e.getMessage()));
    }

    /**
     * The two code checks at the top and the switch below run independently. Request 100 with
     * result 102 refreshes the account, and requests 105 and 1000 reload the assets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == 102) {
            refreshAccount(false);
        }
        if (requestCode == 105 || requestCode == 1000) {
            requestMyAsset();
        }

        // Web screens return their outcome in a "WebData" bundle, where "message" equal to 100
        // marks success; a missing bundle counts as failure.
        Bundle results = null;
        if (data != null) {
            results = data.getBundleExtra("WebData");
        }

        switch (requestCode) {
            // The trade-password flag is set only for RESULT_OK with success; RESULT_OK without
            // success gives a toast, and any other result code is ignored.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (results != null && results.getInt("message") == 100) {
                        ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet = true;
                    } else {
                        Toast.makeText(getActivity(), "设置交易密码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            // The bank-card result is judged only by the bundle, not by resultCode, so a cancelled
            // screen with no data also shows the failure toast.
            case 111:
                if (results != null && results.getInt("message") == 100) {
                    ZKBCApplication.getInstance().getUserInfo().bankCardHasBound = true;
                } else {
                    AppToast.showBottomShort("银行卡绑定失败");
                }
                break;

            default:
                break;
        }


    }

    /**
     * One handler serves the tiles of the logged-in panel and the message and more entries; each
     * id opens its own screen.
     */
    @OnClick({2131297077,
            R.id.rl_account_manager,
            R.id.rl_my_investment,
            R.id.rl_me_queue,
            R.id.rl_me_red_packet,
            R.id.rl_aid_bonus,
            R.id.rl_credit,
            2131297070,
            2131297699,
            2131297700,
            2131297697,
            2131296713,
            R.id.text_more})
    public void onLoginedItemClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account_manager:
                startActivity(new Intent(v.getContext(), ActivityMineAccountDetail.class));
                break;

            case 2131297070:
                Intent flow = new Intent();
                flow.setClass(v.getContext(), Activity_MoneyFlow_Tab.class);
                startActivity(flow);
                break;

            case R.id.rl_my_investment:
                startActivity(new Intent(v.getContext(), ActivityProjectList.class));
                break;

            // Coupons and aid bonus are started through the host activity with codes 100 and 1000,
            // the queue through this fragment with 105. These codes match the checks in
            // onActivityResult.
            case R.id.rl_me_red_packet:
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setClass(v.getContext(), Activity_My_RebBag_Tab.class);
                    getActivity().startActivityForResult(intent, 100);
                }
                break;

            case R.id.rl_credit:
                startActivity(new Intent(v.getContext(), Activity_Amount_Credit.class));
                break;

            case 2131297077:
                startActivity(new Intent(v.getContext(), ActivityMineTotalIncome.class));
                break;

            case R.id.rl_aid_bonus:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ActivityAidBonus.class);
                    getActivity().startActivityForResult(intent, 1000);
                }
                break;

            case R.id.rl_me_queue:
                startActivityForResult(new Intent(getActivity(), ActivityProjectQueue.class), 105);
                break;

            case com.bratarel.licai.R.id.image_message: //消息中心
                Intent i = new Intent();
                i.setClass(v.getContext(), ActivityMessageCenter.class);
                startActivity(i);
                break;
            case 2131297699:
                Intent notice = new Intent();
                notice.setClass(v.getContext(), ActivityPlatformNotice.class);
                startActivity(notice);
                break;
            // Opens a customer-service web page with a fixed title.
            case 2131297700:  //在线客服
                Navigator.openUrlWithTitle(v.getContext(), "http://wpa.b.qq.com/cgi/wpa.php?ln=1&key=YOUR_WPA_KEY", "在线客服", false);
                break;

            // Both ids lead to the same More screen.
            case 2131297697:
            case R.id.text_more:
                Intent more = new Intent();
                more.setClass(v.getContext(), Activity_More.class);
                startActivity(more);
                break;
            default:
                break;
        }

    }

    /**
     * Login logs an analytics event and opens the login screen. Register first opens the
     * privacy-policy terms screen with "agree_choice" and "goto_register" set true.
     */
    @OnClick({R.id.text_not_login_register, R.id.text_not_login})
    public void onNotLoginClick(View v) {
        switch (v.getId()) {
            case R.id.text_not_login:
                Intent i = new Intent();
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "Login_mine");
                i.setClass(getActivity(), Activity_login.class);
                startActivity(i);
                break;
            case R.id.text_not_login_register:
                Intent intent = new Intent(getActivity(), Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 23);
                intent.putExtra("code", "YinSiZhengCe");
                intent.putExtra("title", "隐私政策");
                intent.putExtra("agree_choice", true);
                intent.putExtra("goto_register", true);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Recharge and withdraw both show a loading dialog and re-request the account; what follows is
     * left to the callback, which is handed this fragment.
     */
    @OnClick(2131296368)
    public void onRecharge(View v) {
        DialogManager.showDefaultLoading(v.getContext());
        requestAccount(false, null, new RechargeLoginCallback(this));
    }


    @OnClick(2131296369)
    public void onWithDrawals(View v) {
        DialogManager.showDefaultLoading(v.getContext());
        requestAccount(false, null, new WithdrawLoginCallback(this));
    }

    /**
     * Gives every amount text view the same default typeface, including the pager page views,
     * which is why it must run after initPagerViews.
     */
    public final void applyTypeface() {
        yesterdayInterestText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        assignmentInterestText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        exceptedInterestText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        receivedInterestText.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextTotalIncome.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextMineMoney.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextMeInvest.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextMeQueue.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextMeRedPacket.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextMeLianDou.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        mTextUsableMoney.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
        tvAidBonus.setTypeface(TypefaceCache.getDefaultTypeface(getContext()));
    }

    /**
     * Passes showDialog straight to requestAccount, with a MineRefreshCallback bound to this
     * fragment.
     */
    public final void refreshAccount(boolean showDialog) {
        requestAccount(showDialog, null, new MineRefreshCallback(this));
    }

    /**
     * Clicks within 1000 ms of the last one are dropped. A response with a non-zero status shows
     * its message, and a null response or missing user info returns silently after the loading
     * reset.
     */
    @OnClick(2131297919)
    public void onUpdateAccountClick(View view) {
        if (ClickThrottle.isThrottled(1000L)) {
            return;
        }
        DialogManager.showDefaultLoading(getActivity());
        RequestSupport request = new RequestSupport();
        request.setMessageId("refreshBalance");
        ApiClient.getInstance(getContext()).send(this, request, RefreshBalanceResponse.class, (response, requestExtra) -> {
            DialogManager.resetLoading();
            if (response != null && response.getStatusCode() != 0) {
                AppToast.showBottomShort(response.getStatusMessage());
                return;
            }

            UserP2P userP2P = ZKBCApplication.getInstance().getUserInfo();
            if (userP2P == null || response == null) {
                return;
            }
            AppToast.showBottomShort("刷新成功");
            // Only the user info balance and the usable-money text change; myAsset keeps its old
            // balamount, so the next updateAccountText shows that value again.
            userP2P.balamount = response.availableAmount;
            mTextUsableMoney.setText(showMoney ? NumberFormatter.formatDefault(userP2P.balamount) : "****");
        });
    }

    /**
     * Each release reloads the assets, but only for a logged-in user.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (ZKBCApplication.getInstance().isLoggedIn()) {
            requestMyAsset();
        }
    }

    /**
     * Type 0 switches between the anonymous and logged-in panels. Types 2, 4 and 6 refresh the
     * account and assets when "message" is 100. Type 7 reloads the assets unconditionally, and
     * other types go to the base class.
     */
    @Override
    public boolean restoreState(Bundle bundle) {
        int t = bundle.getInt("type");
        switch (t) {
            case 0:
                boolean bLogin = bundle.getBoolean("bLogined");
                if (bLogin) {
                    updateUserHeader();
                    anonymousLayout.setVisibility(View.GONE);
                    loginedLayout.setVisibility(View.VISIBLE);
                    // While myAsset is still null this returns at once; requestMyAsset calls it
                    // again once the assets arrive.
                    checkMemberRegression();
                    // Fetches only when nothing is loaded, so switching back to the logged-in
                    // panel does not refetch data that is already on screen.
                    if (myAsset == null) {
                        requestMyAsset();
                    }
                } else {
                    // The anonymous branch hides the migrate icon and fills the gift amount from
                    // the cached "CouponAmount" value. It clears myAsset so that the next login
                    // fetches fresh data.
                    anonymousLayout.setVisibility(View.VISIBLE);
                    loginedLayout.setVisibility(View.GONE);
                    ivMigrate.setVisibility(View.GONE);
                    TextView giftAmountText = (TextView) anonymousLayout.findViewById(2131296900);
                    giftAmountText.setText(AppUtils.getCachedValueOrDefault("CouponAmount", ""));
                    myAsset = null;
                }
                updateLoginHeader();

                return true;
            // Types 2 and 4 break out to super.restoreState after refreshing, while type 6 returns
            // true itself.
            case 2:
            case 4:

                if (bundle.getInt("message") == 100) {
                    refreshAccount(false);
                    requestMyAsset();
                }
                break;

            case 6:

                if (bundle.getInt("message") == 100) {
                    refreshAccount(false);
                    requestMyAsset();
                }
                return true;
            case 7:
                requestMyAsset();
                return true;
        }
        return super.restoreState(bundle);
    }

    /**
     * 显示新手引导弹窗，点击后进入引导页
     */
    public void showGuideDialog() {
        // The dialog is built once and reused. A click on its inner view opens GuideMineActivity
        // and cancels the dialog, and a touch outside does not close it.
        if (guideDialog == null) {
            View v = LayoutInflater.from(getActivity()).inflate(2131493143, null);

            ImageView iv_guide = (ImageView) v.findViewById(2131296423);
            v.findViewById(2131296633).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), GuideMineActivity.class));
                    guideDialog.cancel();
                }
            });

            guideDialog = new Dialog(getActivity(), 2131821204);
            guideDialog.setCanceledOnTouchOutside(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            guideDialog.setContentView(v, params);
        }
        // A dialog that is already showing is cancelled and then shown again, so repeated calls
        // never stack windows.
        if (guideDialog.isShowing()) {
            guideDialog.cancel();
        }
        guideDialog.show();
        guideShown = true;
    }

    /**
     * 账号昨日收益、项目排队、项目回报中金额、累计收益的请求
     */
    public void requestMyAsset() {
        // Shows loading before sending getMyAsset. On response, an unavailable activity ends
        // handling before any view is touched; otherwise the spinner stops and a failed check
        // returns without changing myAsset.
        DialogManager.showDefaultLoading(getActivity());
        RequestSupport support = new RequestSupport();
        support.setMessageId("getMyAsset");
        ApiClient.getInstance(getContext()).send(this, support, GetMyAssetResponse.class, (response, requestExtra) -> {
            if (isActivityUnavailable()) {
                return;
            }
            loginedLayout.setRefreshing(false);
            if (!ApiClient.checkResponse(getContext(), response, null, true)) {
                return;
            }
            // On success the response becomes myAsset and its balance is copied into user info,
            // then the amounts are redrawn and the migrate status is checked.
            myAsset = response;
            if (ZKBCApplication.getInstance().getUserInfo() != null) {
                ZKBCApplication.getInstance().getUserInfo().balamount = response.balamount;
            }
            updateAccountText();
            checkMemberRegression();
        }, e -> {
            if (null != loginedLayout) {
                loginedLayout.setRefreshing(false);
            }
            DialogManager.resetLoading();
        });
    }

    /**
     * Builds two pages: the first holds the yesterday and assignment interest views, the second
     * the expected and received interest views. Both pages use the same ids for their two
     * clickable rows, so each lookup is made on its own page.
     */
    public final void initPagerViews() {
        ListPagerAdapter<View> adapter = new ListPagerAdapter<>();

        firstPage = LayoutInflater.from(getContext()).inflate(2131493097, null);
        yesterdayInterestText = (TextView) firstPage.findViewById(2131297877);
        assignmentInterestText = (TextView) firstPage.findViewById(2131297844);
        smartYesterdayLayout = (LinearLayout) firstPage.findViewById(2131296850);
        smartAssignmentLayout = (LinearLayout) firstPage.findViewById(2131296801);
        smartInfoIcon = (ImageView) firstPage.findViewById(2131296689);

        secondPage = LayoutInflater.from(getContext()).inflate(2131493096, null);
        exceptedInterestText = (TextView) secondPage.findViewById(2131297859);
        receivedInterestText = (TextView) secondPage.findViewById(2131297791);
        fixedYesterdayLayout = (LinearLayout) secondPage.findViewById(2131296850);
        fixedIncomeLayout = (LinearLayout) secondPage.findViewById(2131296801);
        fixedInfoIcon = (ImageView) secondPage.findViewById(2131296671);

        adapter.addPage(firstPage);
        adapter.addPage(secondPage);
        mPagerProject.setAdapter(adapter);
        mPagerProject.setCurrentItem(0);
        // An off-screen limit equal to the page count, here 2, keeps both pages attached, so
        // updateAccountText can write to either page at any time.
        mPagerProject.setOffscreenPageLimit(adapter.getCount());
        mPagerProject.setCanSlided(false);

        // Both rows open the same interest screen; the boolean extra picks between the yesterday
        // view and the other view.
        smartYesterdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ActivityMineSmartProjectInterest.class);
                intent.putExtra("extra_key_yesterday_interest", true);
                startActivity(intent);
            }
        });
        smartAssignmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ActivityMineSmartProjectInterest.class);
                intent.putExtra("extra_key_yesterday_interest", false);
                startActivity(intent);
            }
        });
        // Each info icon simply replays the click of its page's yesterday row.
        smartInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smartYesterdayLayout.callOnClick();
            }
        });

        fixedYesterdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ActivityMineFixedProjectInterest.class);
                intent.putExtra("extra_key_yesterday_income", true);
                startActivity(intent);
            }
        });
        fixedIncomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ActivityMineFixedProjectInterest.class);
                intent.putExtra("extra_key_yesterday_income", false);
                startActivity(intent);
            }
        });
        fixedInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixedYesterdayLayout.callOnClick();
            }
        });

        //选中标签时切换项目页和指示点
        RxRadioGroup.checkedChanges(mGroupProjectTab).subscribe((io.reactivex.functions.Consumer<Integer>) checkId -> {
            if (checkId == -1) {
                return;
            }
            int count = mGroupProjectTab.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton button = (RadioButton) mGroupProjectTab.getChildAt(i);
                com.rey.material.util.ViewUtil.applyStyle(button, button.getId() == checkId ? 2131821228 : 2131821229);
                if (button.getId() == checkId) {
                    mPagerProject.setCurrentItem(i);
                    RadioButton indicator = (RadioButton) mIndicator.getChildAt(i);
                    indicator.setChecked(true);
                }
            }
        });
        ((RadioButton) mGroupProjectTab.getChildAt(0)).setChecked(true);
        ((RadioButton) mIndicator.getChildAt(0)).setChecked(true);
    }
}
