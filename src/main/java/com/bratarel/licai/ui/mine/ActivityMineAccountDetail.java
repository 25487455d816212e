/*
 * Shows the user's asset summary: a total plus invested, queued, bonus and available amounts,
 * fetched when the views are set up. onInit sets the layout and title styling. initViews binds the
 * views and wires the bonus hint dialog, then loadAccount sends the "getMyAsset" message and fills
 * every field from the response. The available balance is also written into the app-wide user
 * info, so code reading it there sees the fresh value.
 */
package com.bratarel.licai.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

public class ActivityMineAccountDetail extends Activity_base {
    @BindView(R.id.tv_totalAccount) public TextView mTextTotalAccount;
    @BindView(R.id.tv_totalInvestAmount) public TextView mTextInvestMoney;
    @BindView(R.id.tv_projectQueueAmount) public TextView mTextQueueMoney;
    @BindView(R.id.tv_totalBonus) public TextView mTextAwardMoney;
    @BindView(R.id.tv_balAmount) public TextView mTextUsableMoney;
    @BindView(R.id.tv_totalBonus_hint) public TextView tvAwardMoneyHint;

    /**
     * Sets the layout that ButterKnife.bind in initViews reads its views from, so this must have
     * run first.
     */
    @SuppressLint("ResourceType") @Override public void onInit() {
        setContentView(R.layout.activity_account_details);
        setTitleText("总资产");
        setupBackButton();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setTitleStyle(R.color.eye_mode_bg_color, R.color.color_3);
    }

    @Override public void initViews() {
        ButterKnife.bind(this);
        // Only the total amount gets the cached default typeface; the other amounts keep the
        // layout's font.
        mTextTotalAccount.setTypeface(TypefaceCache.getDefaultTypeface(this));
        // Shows an information dialog about the locked bonus. It uses the generic dialog layout,
        // whose title and content are filled in after it is shown.
        tvAwardMoneyHint.setOnClickListener(v -> {
            DialogManager dialogManager = DialogManager.getInstance();
            Context context = v.getContext();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View view = dialogManager.showWithOptions(context, R.layout.dialog, options);
            ((TextView) view.findViewById(R.id.content)).setText(R.string.award_hint_content);
            ((TextView) view.findViewById(R.id.title)).setText(R.string.award_has_locked);
        });
        loadAccount();
    }

    public void loadAccount() {
        DialogManager.showDefaultLoading(this);
        // A bare RequestSupport carries nothing but the message id.
        RequestSupport requestSupport = new RequestSupport();
        requestSupport.setMessageId("getMyAsset");
        ApiClient.getInstance(getContext2()).send(this, requestSupport, GetMyAssetResponse.class, (response, headers) -> {
            if (ActivityMineAccountDetail.this.isFinishingOrDestroyed()) return;
            // On a failed check the callback stops before any field is written.
            if (!ApiClient.checkResponse(getContext2(), response, null, true)) return;
            // Caches the available balance globally before the views are filled.
            ZKBCApplication.getInstance().getUserInfo().balamount = response.balamount;
            mTextTotalAccount.setText(NumberFormatter.formatDefault(response.totalAsset));
            // Each of these four amounts is shown as a formatted number at the enlarged item size
            // followed by a plain 元 suffix; the total above has no unit.
            mTextInvestMoney.setText(new SpanBuilder().appendStyled(NumberFormatter.formatDefault(response.totalInvestAmount), new SpanBuilder.SpanStyle()
                    .setSize(getResources().getDimensionPixelSize(R.dimen.big_item_normal_text_size))).appendText("元")
                    .getText());
            mTextQueueMoney.setText(new SpanBuilder().appendStyled(NumberFormatter.formatDefault(response.projectQueueAmount), new SpanBuilder.SpanStyle()
                    .setSize(getResources().getDimensionPixelSize(R.dimen.big_item_normal_text_size))).appendText("元")
                    .getText());
            mTextAwardMoney.setText(new SpanBuilder().appendStyled(NumberFormatter.formatDefault(response.totalBonus), new SpanBuilder.SpanStyle()
                    .setSize(getResources().getDimensionPixelSize(R.dimen.big_item_normal_text_size))).appendText("元")
                    .getText());
            mTextUsableMoney.setText(new SpanBuilder().appendStyled(NumberFormatter.formatDefault(response.balamount), new SpanBuilder.SpanStyle()
                    .setSize(getResources().getDimensionPixelSize(R.dimen.big_item_normal_text_size))).appendText("元")
                    .getText());
        }, error -> DialogManager.resetLoading());
    }
}
