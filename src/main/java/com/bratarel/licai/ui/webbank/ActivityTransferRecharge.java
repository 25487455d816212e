/*
 * Runs a transfer-recharge screen that shows the user's source bank card, the receiving bank
 * account to transfer to, and help text. initViews binds the views, builds the tip and
 * service-phone texts with tappable spans, and wires copy-to-clipboard for the account name and
 * number. It then fires two requests: the fast-recharge preview fills the bank fields, sets where
 * the transfer-flow image leads and may add a quick-recharge button, while the advert request
 * fills the top banner. Both callbacks stop early once the activity is finishing or destroyed, so
 * views of a closed screen are not touched.
 */
package com.bratarel.licai.ui.webbank;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargePreviewResponse;
import com.bratarel.licai.fep.message.protocol.GetAdvertImageResponse;
import com.bratarel.licai.fep.message.protocol.GetAdvertRequest;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.util.ViewUtils;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Logger;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.PermissionRequester;
import app.util.SpanBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;

public class ActivityTransferRecharge extends Activity_base {

    @BindView(R.id.iv_top_ad)
    public ImageView ivTopAd;
    @BindView(R.id.tv_warm_tip)
    public TextView tvWarmTip;
    @BindView(R.id.tv_account_date)
    public TextView tvAccountDate;
    @BindView(R.id.iv_from_bank)
    public ImageView ivFromBank;
    @BindView(R.id.iv_to_bank)
    public ImageView ivToBank;
    @BindView(R.id.tv_from_bank)
    public TextView tvFromBank;
    @BindView(R.id.tv_to_bank)
    public TextView tvToBank;
    @BindView(R.id.tv_bind_tip)
    public TextView tvBindTip;
    @BindView(R.id.iv_transfer_flow)
    public ImageView ivTransferFlow;
    @BindView(R.id.tv_copy_account_name)
    public TextView tvCopyAccountName;
    @BindView(R.id.tv_copy_account)
    public TextView tvCopyAccount;
    @BindView(R.id.tv_account_name)
    public TextView tvAccountName;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_tel_service)
    public TextView tvTelService;

    /**
     * Obtained in initViews; clipData is only the most recent clip and is overwritten by each copy
     * tap.
     */
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    @Override
    public void onInit() {
        setContentView(R.layout.activity_transfer_recharge);
        setTitleText("转账充值");
        setupBackButton();
    }

    @Override
    public void initViews() {
        // Must run before any annotated view field is read, since
        // ActivityTransferRecharge_ViewBinding is what fills those fields.
        ButterKnife.bind(this);
        final SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendColored("温馨提示：", ContextCompat.getColor(this, R.color.txt_col));
        spanBuilder.appendText("\n");
        // Each bullet line in the tip is built the same way: this icon, two spaces, then a colored
        // string resource.
        spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, R.drawable.icon_hlwbz), 100));
        spanBuilder.appendText("  ");
        spanBuilder.appendColored(getString(R.string.wikimedia_str_1),
                ContextCompat.getColor(this, R.color.expect_income));
        SpanBuilder.SpanImage helpImage =
                new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, R.drawable.bit_icon_help), 100);
        // The help icon reacts to taps only because tvWarmTip gets LinkMovementMethod below;
        // without it, clickable spans ignore touches.
        helpImage.setClickListener(view -> {
            showDialogWithRatio("小连提示", getString(R.string.wikimedia_str_3),
                    "我知道了", true, 1.5f, new View.OnClickListener[0]);
        });
        spanBuilder.appendImage(helpImage);
        spanBuilder.appendText("\n");
        spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, R.drawable.icon_hlwbz), 100));
        spanBuilder.appendText("  ");
        spanBuilder.appendColored(getString(R.string.wikimedia_str_4), ContextCompat.getColor(this, R
                .color.txt_col));
        spanBuilder.appendText("\n");
        spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, R.drawable.icon_hlwbz), 100));
        spanBuilder.appendText("  ");
        spanBuilder.appendColored(getString(R.string.wikimedia_str_5), ContextCompat.getColor(this, R
                .color.expect_income));
        // The cast requires SpanBuilder.getText() to return a SpannableStringBuilder; any other
        // CharSequence type would throw ClassCastException here.
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanBuilder.getText();
        tvWarmTip.setText(spannableStringBuilder);
        tvWarmTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from being painted with the default
        // selection color.
        tvWarmTip.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        tvAccountDate.setOnClickListener(v -> {
            Intent intent = new Intent(this, Activity_useTerm.class);
            intent.putExtra("TYPE_TERM", 16);
            startActivity(intent);
        });
        getContext2();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        tvBindTip.setVisibility(View.GONE);

        tvCopyAccountName.setOnClickListener((View view) -> {
            // Copies only when the field is non-empty, so nothing is copied before the preview
            // fills it. Spaces are stripped, e.g. "1234 5678" is copied as "12345678".
            if (!"".equals(tvAccountName.getText().toString())) {
                clipData = ClipData.newPlainText("copyaccountname", tvAccountName.getText().toString().replace(" ",
                        ""));
                clipboardManager.setPrimaryClip(clipData);
                AppToast.showToast("复制成功", false);
            }
        });
        tvCopyAccount.setOnClickListener((View view) -> {
            if (!"".equals(tvAccount.getText().toString())) {
                clipData = ClipData.newPlainText("copyaccount", tvAccount.getText().toString().replace(" ", ""));
                clipboardManager.setPrimaryClip(clipData);
                AppToast.showToast("复制成功", false);
            }
        });

        // 拨打客服小样式
        final SpanBuilder spanBuilderServiceTel = new SpanBuilder();
        spanBuilderServiceTel.appendText("如有任何问题可联系客服 ");
        String appTelService = getString(R.string.app_tel_service);
        final SpanBuilder.SpanStyle callSpanStyle = new SpanBuilder.SpanStyle();
        callSpanStyle.setForegroundColor(ContextCompat.getColor(this, R.color.blue_text));
        // The method reference passes the tapped view to callService, which ignores it beyond
        // starting the permission stream.
        callSpanStyle.setClickListener(this::callService);
        spanBuilderServiceTel.appendStyled(appTelService, callSpanStyle);
        tvTelService.setText(spanBuilderServiceTel.getText());
        tvTelService.setMovementMethod(LinkMovementMethod.getInstance());
        tvTelService.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

        // The preview request shows a loading dialog, while the advert request goes through
        // sendQuiet; the two run independently and may finish in either order.
        loadFastRechargePreview();
        loadAdvert();
    }

    /**
     * Requests adverts for the "ZhuanZhangChongZhiHuoDong" position and shows at most one image in
     * ivTopAd. On a failed check, an empty list or no usable item, the banner is left as the
     * layout defines it.
     */
    public final void loadAdvert() {
        GetAdvertRequest advertRequest = new GetAdvertRequest("ZhuanZhangChongZhiHuoDong");
        ApiClient.getInstance(this).sendQuiet(this, advertRequest, GetAdvertImageResponse.class,
                (response, resp) -> {
                    if (!ApiClient.checkResponse(this, response, null, false)) {
                        return;
                    }

                    if (isFinishingOrDestroyed()) {
                        return;
                    }

                    if (response == null || response.getData() == null) {
                        return;
                    }

                    GetAdvertImageResponse.ResponseData responseData = response.getData();
                    if (ListUtil.isEmpty(responseData.items)) {
                        return;
                    }

                    // Takes the first item whose data has an image URL and whose position matches
                    // the requested key; break stops after it, so later matches are ignored.
                    for (GetAdvertImageResponse.ResponseData.Items items : responseData.items) {
                        GetAdvertImageResponse.ResponseData.Items.AdData adData = items.data;
                        if (adData == null || TextUtils.isEmpty(adData.imageUrl)
                                || !"ZhuanZhangChongZhiHuoDong".equals(items.position)) {
                            continue;
                        }
                        // Banner width is the screen width minus 12dp on each side, e.g. 1080px at
                        // density 3 gives 1080 - 36*2 = 1008px. A height of 0 in resize lets
                        // Picasso keep the image's aspect ratio.
                        int cardWidth = ViewUtils.getScreenWidth(this) - AppUtils.dpToPx(12, this) * 2;
                        RequestCreator request = Picasso.with(this).load(items.data.imageUrl);
                        request.resize(cardWidth, 0);
                        request.into(ivTopAd);
                        // The listener captures this loop's item, so a tap opens the advert that
                        // was actually loaded.
                        ivTopAd.setOnClickListener((View view) -> GetAdvertImageResponse.ResponseData.Items
                                .openIntent(ActivityTransferRecharge.this, items, false));
                        break;
                    }
                }, (error -> {
                    // Errors are only logged; the user sees no message and the banner stays
                    // unchanged.
                    Logger.error("Get ad failed: " + error.getMessage());
                }));
    }

    /**
     * Asks for CALL_PHONE through PermissionRequester, which emits whether it was granted. If
     * granted, it dials the service number from app_tel_service directly with ACTION_CALL; any
     * exception from starting the call is logged and reported to analytics instead of crashing. If
     * denied, it only shows a toast.
     */
    public final void callService(final View view) {
        final String TAG = ActivityTransferRecharge.class.getSimpleName();
        io.reactivex.Observable.just(view)
                .compose(PermissionRequester.with(this).ensure(new String[]{Manifest.permission.CALL_PHONE}))
                .subscribe(granted -> {
                    if (granted) {
                        try {
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string
                                    .app_tel_service))));
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                            MobclickAgent.reportError(ActivityTransferRecharge.this, e);
                        }
                    } else {
                        AppToast.showBottomShort("权限被拒绝，不能拨打电话");
                    }
                }, e -> Logger.errorWithTag(TAG, "onError", e), () -> Logger.infoWithTag(TAG, "OnComplete"));
    }

    /**
     * Shows a loading dialog, then requests the "fastRechargePreview" message and fills the screen
     * from the response.
     */
    public void loadFastRechargePreview() {
        DialogManager.showDefaultLoading(this);
        RequestSupport request = new RequestSupport();
        request.setMessageId("fastRechargePreview");
        ApiClient.getInstance(this).send(this, request, FastRechargePreviewResponse.class, (response, resp) -> {
            // Unlike loadAdvert, the lifecycle check runs before checkResponse, so a response that
            // arrives after the screen closes is not checked at all.
            if (isFinishingOrDestroyed()) {
                return;
            }
            if (!ApiClient.checkResponse(getContext2(), response, null, true)) {
                return;
            }

            // The quick-recharge button is added only when both flags are true.
            if (response.enableQuickDeposit && response.isQuickPay) {
                showQuickRechargeTip(response);
            }
            // Always wired, even if both note fields are empty; the tap then does nothing.
            bindTransferFlow(response);
            // The icon is loaded only for a non-empty URL, with a generic bank logo shown while it
            // loads.
            if (!TextUtils.isEmpty(response.bankIcon)) {
                RequestCreator request1 = Picasso.with(this).load(response.bankIcon);
                request1.placeholder(R.drawable.bit_logo_bank_unknown);
                request1.into(ivFromBank);
            }

            // Label example: bankName "X" and bankCard "1234" give "X(1234)"; an empty bankName
            // gives "尾号(1234)". An empty bankCard leaves the layout's text in place.
            if (!TextUtils.isEmpty(response.bankCard)) {
                String bankName = response.bankName;
                if (TextUtils.isEmpty(bankName)) {
                    bankName = "尾号";
                }
                tvFromBank.setText(String.format("%s(%s)", bankName, response.bankCard));
            }
            // Set unconditionally; a null value shows empty text, and the copy buttons then skip
            // copying.
            tvToBank.setText(response.eBankName);
            tvAccountName.setText(response.eBankAccountName);
            tvAccount.setText(response.eBankCard);
        });
    }

    /**
     * Adds a "快速充值" button through the base class. Both branches open the same web page, built
     * from the "FastRecharge" page URL with common parameters appended. A positive fee rate first
     * shows a confirm dialog, e.g. a rate of 0.05 is formatted from 0.5. In that dialog's listener
     * array, index 0 is null so "取消" only closes it, and index 1 opens the page.
     */
    public final void showQuickRechargeTip(FastRechargePreviewResponse response) {
        showButtonWithColor("快速充值", R.color.txt_col, v -> {
            final double fee = response.quickDepositFeeRate;
            if (fee > 0) {
                showConfirmDialogWithDesc("小连提示", getString(R.string.fast_recharge_tip, NumberFormatter
                        .formatOneOrTwoAlt(fee * 10)), "取消", "继续", true, new View.OnClickListener[]{null, vv -> {
                    WebViewOuterActivity.WebViewFragment.WebViewConfig config =
                            WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain
                                    (ZKBCApplication.getInstance().appendCommonParams(AppUtils.getPageUrl
                                            ("FastRecharge")));
                    Navigator.openWebViewConfig(v.getContext(), config);
                }});
            } else {
                WebViewOuterActivity.WebViewFragment.WebViewConfig config =
                        WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain
                                (ZKBCApplication.getInstance().appendCommonParams(AppUtils.getPageUrl
                                        ("FastRecharge")));
                Navigator.openWebViewConfig(v.getContext(), config);
            }
        });
    }

    /**
     * transferNoteCode takes precedence and opens term type 24; otherwise depositViaTransferNote
     * opens term type 9 titled "转账充值流程". The response is captured, so the values from the latest
     * preview apply.
     */
    public final void bindTransferFlow(FastRechargePreviewResponse response) {
        ivTransferFlow.setOnClickListener((View view) -> {
            if (!TextUtils.isEmpty(response.transferNoteCode)) {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 24);
                intent.putExtra("params_content", response.transferNoteCode);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(response.depositViaTransferNote)) {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 9);
                intent.putExtra("code", response.depositViaTransferNote);
                intent.putExtra("title", "转账充值流程");
                startActivity(intent);
            }
        });
    }

}
