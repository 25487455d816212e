/*
 * Drives a bonus screen that loads the member's bonus figures and a rules text, and shows them in
 * ButterKnife-bound views. The figures are cached in memberBonus and withdrawableBonus, which
 * later clicks read. Before the first load, every figure defaults to 0.0. Clicks open record
 * screens, a detail dialog, web pages or a share-poster dialog built from a server QR code. A
 * withdrawal screen started with request code 1000 triggers a reload when it returns RESULT_OK. A
 * goal image slides out while the content scrolls and slides back one second after scrolling
 * stops, using two animators and a Handler-posted runnable.
 */
package com.bratarel.licai.ui.mine;

import android.animation.ObjectAnimator;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.GetInviteInfoRequest;
import com.bratarel.licai.fep.message.protocol.GetInviteInfoResponse;
import com.bratarel.licai.fep.message.protocol.GetMemberBonusResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.widget.ObservableScrollView;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.rey.material.widget.Button;

import com.github.mikephil.charting.utils.Utils;
import app.network.ApiClient;
import app.chart.SharePosterDialog;
import app.mine.listeners.AidBonusScrollListener;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.Logger;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

/**
 * 助力奖金页
 */
public class ActivityAidBonus extends Activity_base {

    @BindView(R.id.tv_can_redeem) public TextView tvCanRedeem;
    @BindView(R.id.tv_total_redeemed) public TextView tvTotalRedeemed;
    @BindView(R.id.tv_total_aid_bonus) public TextView tvTotalAidBonus;
    @BindView(R.id.tv_yesterday_total_aid_bonus) public TextView tvYesterdayTotalAidBonus;
    @BindView(R.id.tv_yesterday_aid_bonus) public TextView tvYesterdayAidBonus;
    @BindView(R.id.tv_yesterday_invite_bonus) public TextView tvYesterdayInviteBonus;
    @BindView(R.id.tv_yesterday_invite_bonus_hint) public TextView tvYesterdayInviteBonusHint;
    @BindView(R.id.tv_yesterday_aid_bonus_hint) public TextView tvYesterdayAidBonusHint;

    @BindView(R.id.ll_aid_bonus_rule) public LinearLayout llAidBonusRules;
    @BindView(R.id.tv_aid_bonus_title) public TextView tvAidBonusTitle;
    @BindView(R.id.tv_aid_bonus_rate) public TextView tvAidBonusRate;
    @BindView(R.id.tv_aid_bonus_content) public TextView tvAidBonusContent;

    @BindView(R.id.tv_total_redeemed_hint) public TextView tvTotalRedeemedHint;
    @BindView(R.id.tv_total_aid_bonus_hint) public TextView tvTotalAidBonusHint;
    @BindView(R.id.btn_top_right) public Button btnTopRight;
    @BindView(R.id.tv_invite_top) public TextView tvInviteTop;
    @BindView(R.id.iv_bonus_goal) public ImageView ivBonusGoal;
    @BindView(R.id.iv_redeem) public ImageView ivRedeem;
    @BindView(R.id.osv_content) public ObservableScrollView osvContent;

    /**
     * Both animators are built in initViews. Forward moves the goal image from leftWidth to 0, and
     * backward moves it from 0 to leftWidth, each over 480 ms.
     */
    public ObjectAnimator goalForwardAnimator;
    public ObjectAnimator goalBackwardAnimator;

    /** 可提现助力奖金 */
    public double withdrawableBonus;
    /**
     * Records the direction of the last started animation, so repeated backward requests during a
     * scroll do not restart the slide-out.
     */
    public boolean animateForward = true;
    /**
     * Last successful member-bonus response. It stays null until the first load succeeds, so every
     * reader falls back to 0.0.
     */
    public GetMemberBonusResponse memberBonus;
    
    public Handler goalHandler = new Handler();
    /**
     * Posted with a 1000 ms delay on scroll end, and removed on scroll start and in onDestroy, so
     * at most one pending slide-back survives a scroll burst.
     */
    public Runnable goalAnimateRunnable = () -> animateGoal(true, true);

    /**
     * Sends the "memberBonus" message and fills every amount view from the response. It is called
     * from initViews and again after a successful withdrawal.
     */
    public final void loadMemberBonus(Context context) {

        DialogManager.showDefaultLoading(context);
        RequestSupport requestSupport = new RequestSupport();
        requestSupport.setMessageId("memberBonus");
        ApiClient.getInstance(context).send(this, requestSupport, GetMemberBonusResponse.class,
                (response, request) -> {

                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    boolean toastError = true;
                    if (!ApiClient.checkResponse(context, response, null, toastError)) {
                        return;
                    }
                    memberBonus = response;
                    tvCanRedeem.setText(NumberFormatter.formatDefault(response.canWithdrawalBonus));
                    tvYesterdayTotalAidBonus.setText(NumberFormatter.formatDefault(response.yesterdayTotalBonus));
                    // Redeemed is derived as total minus still withdrawable. For example, a total
                    // of 120.5 with 20.5 withdrawable shows 100.
                    tvTotalRedeemed.setText(NumberFormatter.formatDefault(response.totalBonus - response.canWithdrawalBonus));
                    tvTotalAidBonus.setText(NumberFormatter.formatDefault(response.totalBonus));
                    // Kept separately because it is passed as the balance extra to the withdrawal
                    // screen.
                    withdrawableBonus = response.canWithdrawalBonus;

                    tvYesterdayAidBonus.setText(NumberFormatter.formatDefault(response.yesterdayBonus));
                    tvYesterdayInviteBonus.setText(NumberFormatter.formatDefault(response.inviteBonus));
                    // The rate line appears only for a positive rate. It reads "昨日助力年化", then the
                    // rate in a larger dimension and the default typeface, then "%  >". A zero or
                    // negative rate hides the line.
                    if (response.bonusRate > 0) {
                        tvAidBonusRate.setVisibility(View.VISIBLE);
                        SpanBuilder spanBuilder = new SpanBuilder();
                        spanBuilder.appendText("昨日助力年化");
                        SpanBuilder.SpanStyle rateStyle = new SpanBuilder.SpanStyle();
                        rateStyle.setSize(getResources().getDimensionPixelSize(R.dimen.normal_2));
                        rateStyle.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
                        spanBuilder.appendStyled(NumberFormatter.formatMaxTwoDecimals(response.bonusRate), rateStyle);
                        spanBuilder.appendText("%");
                        spanBuilder.appendText("  >");
                        tvAidBonusRate.setText(spanBuilder.getText());
                    } else {
                        tvAidBonusRate.setVisibility(View.GONE);
                    }

                }

                ,
                error -> {

                    DialogManager.resetLoading();

                });

    }

    @Override
    public void initViews() {

        // Binding must come first, because every step below uses the bound views.
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("助力奖金");

        setupInviteRecordAction();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 钱袋 image width && text width
        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(this, 2131231193);
        // 360 is the fallback slide distance used when the drawable cannot be loaded.
        float leftWidth = 360;
        int drawableWidth = 0;
        float width = 0;
        // 平移距离取图片宽度加 10dp 后的 76%
        if (drawable != null) {
            drawableWidth = drawable.getIntrinsicWidth();
            float textWidth = Utils.convertDpToPixel(10.0F);
            width = drawableWidth + textWidth;
            // The slide distance is 76% of the image width plus 10dp. For example, a 100px image
            // at density 2 gives 100 + 20 = 120, and 0.76 × 120 = 91.2px.
            leftWidth = 0.76f * width;
        }
        Logger.info("========== width info: " + String.format("width: %.1f, drawable width: %d, left width: %.1f",  width, drawableWidth, leftWidth));


        // 引导线动画
        goalForwardAnimator = ObjectAnimator.ofFloat(ivBonusGoal, "translationX", leftWidth, 0).setDuration(480);
        goalForwardAnimator.setRepeatCount(0);
        // Zero repeats, so each slide plays once per start.
        goalBackwardAnimator = ObjectAnimator.ofFloat(ivBonusGoal, "translationX", 0, leftWidth).setDuration(480);
        goalBackwardAnimator.setRepeatCount(0);

        tvCanRedeem.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        tvTotalRedeemed.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        tvTotalAidBonus.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        tvYesterdayTotalAidBonus.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        tvYesterdayAidBonus.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        tvYesterdayInviteBonus.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));

        tvYesterdayAidBonusHint.setOnClickListener(
                v -> Navigator.openWebViewConfig(v.getContext(),
                        WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(
                                AppUtils.getPageUrl("AidBonusDetail")))));
        tvYesterdayInviteBonusHint.setOnClickListener(
                v -> Navigator.openWebViewConfig(v.getContext(),
                        WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(
                                AppUtils.getPageUrl("InviteAwardDetail")))));
        tvInviteTop.setOnClickListener(v -> Navigator.openWebViewConfig(this,
                WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(
                        AppUtils.resolvePageUrl("InviteRank")))));
        ivBonusGoal.setOnClickListener(v -> showInviteQrcode());

        // The rules block stays hidden until loadRules returns at least one item.
        llAidBonusRules.setVisibility(View.GONE);
        osvContent.setOnScrollListener(new AidBonusScrollListener(this));

        // Only makes the goal image visible, with no animation, so it starts at its resting
        // position.
        animateGoal(true, false);

        loadMemberBonus(this);
        loadRules();

        // Sets RESULT_OK with no data through the base class's setActivityResult.
        setActivityResult(new ActivityResult(RESULT_OK, null));
    }

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_aid_bonus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code used when the withdrawal screen is started. Only RESULT_OK
            // reloads the figures; any other result leaves them as they are.
            case 1000:      // 申请提现
                if (resultCode == RESULT_OK) {
                    loadMemberBonus(this);
                }
                break;
        }
    }

    @OnClick({R.id.tv_total_redeemed_hint, R.id.iv_redeem, R.id.tv_total_aid_bonus_hint, R.id.tv_aid_bonus_rate})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_total_redeemed_hint:
                Intent intent = new Intent(v.getContext(), ActivityAidBonusRedeemRecord.class);
                intent.putExtra("extra_key_total_redeemed",
                        memberBonus != null ? memberBonus.totalBonus - memberBonus.canWithdrawalBonus : 0.0);
                startActivity(intent);
                break;
            case R.id.iv_redeem:
                Intent intent2 = new Intent(v.getContext(), ActivityAidBonusRedeem.class);
                intent2.putExtra("extra_key_bonus_balance", withdrawableBonus);
                // Started for a result, so a completed withdrawal can refresh the balances through
                // onActivityResult.
                startActivityForResult(intent2, 1000);
                break;
            case R.id.tv_total_aid_bonus_hint:
                Intent intent3 = new Intent(v.getContext(), ActivityAidBonusHistoryRecord.class);
                intent3.putExtra("extra_key_total_aid_bonus",
                        memberBonus != null ? memberBonus.totalBonus : 0.0);
                startActivity(intent3);
                break;
            case R.id.tv_aid_bonus_rate:        // 详细的奖金参数
                DialogManager dialogManager = DialogManager.getInstance();
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setShowCancel(true);
                options.setConfirmText("我知道了");
                // The dialog's views are filled from memberBonus after it is shown. Each field
                // falls back to 0.0, and the rates get a "%" suffix.
                View aidBonusDetail = dialogManager.showWithOptions(this, R.layout.dialog_aid_bonus_detail, options);
                ((TextView) aidBonusDetail.findViewById(R.id.tv_yesterday_total_aid_bonus))
                        .setText(NumberFormatter.formatDefault(
                                memberBonus != null ? memberBonus.yesterdayTotalBonus : 0.0));
                ((TextView) aidBonusDetail.findViewById(2131297571))
                        .setText(NumberFormatter.formatMaxTwoDecimals(memberBonus != null ? memberBonus.bonusRate : 0.0) + "%");
                ((TextView) aidBonusDetail.findViewById(2131297411))
                        .setText(NumberFormatter.formatDefault(memberBonus != null ? memberBonus.holdPrincipal : 0.0));
                ((TextView) aidBonusDetail.findViewById(2131297425))
                        .setText(NumberFormatter.formatMaxTwoDecimals(memberBonus != null ? memberBonus.interestAwardRate : 0.0) + "%");
                ((TextView) aidBonusDetail.findViewById(R.id.tv_invite_income_rate))
                        .setText(NumberFormatter.formatMaxTwoDecimals(memberBonus != null ? memberBonus.inviteInterestRate : 0.0) + "%");

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        goalHandler.removeCallbacks(goalAnimateRunnable);

    }

    /**
     * Requests the agreement list with key "ChaoJiZhuLiShuoMing". Only the first item's body is
     * used, trimmed and rendered as HTML into the rules block, which is then made visible. A null
     * or empty list leaves the block hidden.
     */
    public final void loadRules() {
        GetAgreementListRequest request = new GetAgreementListRequest("ChaoJiZhuLiShuoMing");
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).sendQuiet(this, request, GetAgreementListResponse.class, (response, request1) -> {
            boolean toastError = true;
            if (!ApiClient.checkResponse(this, response, null, toastError)) {
                return;
            }
            if (response.data != null && response.data.items != null && !response.data.items.isEmpty()) {
                llAidBonusRules.setVisibility(View.VISIBLE);
                tvAidBonusContent.setText(HtmlUtils.fromHtmlSpanned(response.data.items.get(0).body.trim()));
            }
        }, error -> {
            DialogManager.resetLoading();
            AppToast.showResText(R.string.http_error);
        });
    }

    /**
     * Requests a 110dp-square QR image, converted to pixels for this display. It then shows a
     * share poster combining the user's registered days, yesterday's total bonus, the bonus rate
     * and the returned QR code.
     */
    public final void showInviteQrcode() {

        DialogManager.showDefaultLoading(this);
        GetInviteInfoRequest request = new GetInviteInfoRequest();
        request.width = AppUtils.dpToPx(110, this);
        request.height = AppUtils.dpToPx(110, this);
        ApiClient.getInstance(this).send(this, request, GetInviteInfoResponse.class,
                (response, request1) -> {
                    boolean toastError = true;
                    if (!ApiClient.checkResponse(this, response, null, toastError)) {
                        // On a bad response, a bottom toast asking the user to retry is shown in
                        // addition to checkResponse's own error handling.
                        AppToast.showBottomShort("获取二维码失败，请重试");
                        return;
                    }
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    SharePosterDialog sharePosterDialog = new SharePosterDialog();
                    sharePosterDialog.setPosterData(this,
                            ZKBCApplication.getInstance().getUserInfo().registeredDays,
                            memberBonus != null ? memberBonus.yesterdayTotalBonus : 0.0,
                            memberBonus != null ? memberBonus.bonusRate : 0.0, response.qrcode);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(sharePosterDialog, "Share");
                    // Committing while allowing state loss lets the dialog be added even if the
                    // activity's state was already saved when the response arrived.
                    transaction.commitAllowingStateLoss();
                }

                ,
                error -> {

                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.http_error);
                });
    }

    /**
     * Each scroll end schedules a forward slide one second later.
     */
    public void onScrollEnd() {
        Logger.info("========= aid bonus scroll end");
        goalHandler.postDelayed(goalAnimateRunnable, 1000);
    }

    public void onScrollStart() {
        Logger.info("========= aid bonus scroll start");
        goalHandler.removeCallbacks(goalAnimateRunnable);
        // Cancels any pending slide-back and slides the image out at once.
        animateGoal(false, true);
    }


    public final void setupInviteRecordAction() {

        // The button checks login on every tap. Logged-out users go to the login screen instead of
        // the invite-record web page.
        showButtonWithColor("邀约记录", R.color.night_dim_white, v -> {
            if (!ZKBCApplication.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, Activity_login.class));
                return;
            }
            Navigator.openWebViewConfig(this, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(
                    AppUtils.resolvePageUrl("InviteRecord"))));
        });
    }

    /**
     * With animation false, the method only ensures the image is visible. Otherwise it cancels
     * both animators before starting one, so the two never run together.
     */
    public final void animateGoal(boolean forward, boolean animation) {
        if (!animation) {
            //noinspection ResourceType
            if (ivBonusGoal.getVisibility() != View.VISIBLE) ivBonusGoal.setVisibility(View.VISIBLE);
            return;
        }

        //noinspection ResourceType
        if (ivBonusGoal.getVisibility() != View.VISIBLE) ivBonusGoal.setVisibility(View.VISIBLE);

        // A backward request while already backward is ignored, which stops repeated scroll-start
        // calls from restarting the slide. A forward request always restarts the forward slide.
        if (!animateForward && !forward) {
            return;
        }

        goalForwardAnimator.cancel();
        goalBackwardAnimator.cancel();
        if (forward) {
            goalForwardAnimator.start();
            animateForward = true;
        } else {
            goalBackwardAnimator.start();
            animateForward = false;
        }
    }

}
