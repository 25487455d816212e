/*
 * Lets the user transfer part or all of the aid bonus balance passed in the intent extra
 * "extra_key_bonus_balance". initViews wires three inputs: the amount field enables the redeem
 * button through AmountTextWatcher, the "all" text fills in the full balance, and the redeem
 * button checks the amount and opens a confirm dialog. Confirming calls redeem, and its reply goes
 * to showResult, which replaces the form with a success or failure panel. Meanwhile loadRules
 * fetches the transfer rules text from the server and shows the first entry.
 */
package com.bratarel.licai.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.RedeemAidBonusRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Activity_base;
import com.rey.material.widget.Button;

import app.network.ApiClient;
import app.share.ui.AmountTextWatcher;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.concurrent.TimeUnit;

public class ActivityAidBonusRedeem extends Activity_base {

  @BindView(R.id.llRedeem) public LinearLayout llRedeem;
  @BindView(R.id.tvBonusBalance) public TextView tvBonusBalance;
  @BindView(R.id.etRedeem) public EditText etRedeem;
  @BindView(R.id.tvAll) public TextView tvAll;
  @BindView(R.id.btnRedeem) public Button btnRedeem;
  @BindView(R.id.tvRuleTitle) public TextView tvRuleTitle;
  @BindView(R.id.tvRules) public TextView tvRules;
  @BindView(R.id.llRedeemResult) public LinearLayout llRedeemResult;
  @BindView(R.id.tvRedeemSucceed) public TextView tvRedeemSucceed;
  @BindView(R.id.tvRedeemFailed) public TextView tvRedeemFailed;
  @BindView(R.id.btnGoBack) public Button btnGoBack;

  /**
   * The limit a transfer may not exceed, read once in readBonusBalance. It is 0 when the extra is
   * absent, so any positive amount then fails the check in the redeem click handler.
   */
  public double bonusBalance;

  /**
   * Hides the input panel, shows the result panel and wires the back button; redeem calls it once
   * per reply with the outcome.
   */
  public final void showResult(boolean succeed) {

    llRedeem.setVisibility(View.GONE);
    llRedeemResult.setVisibility(View.VISIBLE);
    // throttleFirst ignores further taps within 800 ms of the first. On success RESULT_OK is set
    // before finish, so the opening screen gets an OK result.
    RxView.clicks(btnGoBack).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(o ->{
      if (succeed) setResult(Activity.RESULT_OK);
      finish();
    });

    if (succeed) {
      setTitleText("成功");
      tvRedeemSucceed.setVisibility(View.VISIBLE);
      tvRedeemFailed.setVisibility(View.GONE);

      setActivityResult(new ActivityResult(Activity.RESULT_OK, null));
    } else {
      setTitleText("失败");
      tvRedeemSucceed.setVisibility(View.GONE);
      tvRedeemFailed.setVisibility(View.VISIBLE);
    }
  }

  @Override public String getPageName() {
    return "转出助力奖金";
  }

  @Override public void initViews() {
    ButterKnife.bind(this);

    setTitleText(getString(R.string.aid_bonus_redeem_title));
    setupBackButton();

    RxView.clicks(btnRedeem).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(o ->{
      String reqStr = etRedeem.getText().toString();
      // Empty text keeps 0; non-empty text that does not parse also becomes 0 through
      // parseDoubleOrZero.
      double redeemAmount = 0;

      if (!TextUtils.isEmpty(reqStr)) {
        redeemAmount = AppUtils.parseDoubleOrZero(reqStr);
      }

      // For example, with a balance of 100, an entry of 100.01 is rejected with a toast while 100
      // goes on to the confirm dialog.
      if (redeemAmount > bonusBalance) {
        AppToast.showBottomShort("不可大于可转出金额");
        return;
      }

      DialogManager dm = DialogManager.getInstance();
      DialogManager.DialogOptions opts = new DialogManager.DialogOptions();

      opts.setConfirmText("确认");
      opts.setCancelText("取消");
      // redeemAmount is reassigned above, so a final copy is needed for the listener lambda to
      // capture it.
      final double redeemAmountTmp = redeemAmount;
      opts.setPositiveListener(v -> redeem(redeemAmountTmp));
      // The dialog view is returned so its amount label can be filled with the same formatted
      // amount that will be sent.
      final View view = dm.showWithOptions(ActivityAidBonusRedeem.this, R.layout.dialog_aid_conf, opts);
      ((TextView) view.findViewById(R.id.tvAmount)).setText(NumberFormatter.formatDefault(redeemAmount));

    });

    // Writes the whole balance into the field and moves the cursor to the end, so further typing
    // appends.
    RxView.clicks(tvAll).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(o ->{
      etRedeem.setText(NumberFormatter.formatDefault(bonusBalance));
      etRedeem.setSelection(etRedeem.getEditableText().length());
    });

    // The watcher reports whether the text is a valid amount, and the redeem button's enabled
    // state follows that result.
    etRedeem.addTextChangedListener(new AmountTextWatcher(etRedeem, isReqAmountCorrectFormat -> {
      if (isReqAmountCorrectFormat) {
        btnRedeem.setEnabled(true);
      } else {
        btnRedeem.setEnabled(false);
      }
    }));

    tvBonusBalance.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));

    readBonusBalance();
    loadRules();
  }

  /**
   * The layout set here must contain every view that initViews binds, because each binding is
   * required and fails if the view is missing.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aidbonusredeem);
  }

  public final void readBonusBalance() {
    bonusBalance = getIntent().getDoubleExtra("extra_key_bonus_balance", 0);
    tvBonusBalance.setText(NumberFormatter.formatTwoDecimalsAlt(bonusBalance));
  }

  public final void loadRules() {
    // Asks for the agreement list under the key passed here; only the first returned item is used
    // below.
    final GetAgreementListRequest agreementListRequest = new GetAgreementListRequest("ChaoJiZhuLiJiangJinZhuanChuGuiZe");

    DialogManager.showDefaultLoading(ActivityAidBonusRedeem.this);
    // The loading dialog is shown before this quiet request; the error branch below clears it
    // itself.
    ApiClient.getInstance(ActivityAidBonusRedeem.this).sendQuiet(ActivityAidBonusRedeem.this, agreementListRequest, GetAgreementListResponse.class, (data, params)->{
      if (!ApiClient.checkResponse(ActivityAidBonusRedeem.this, data, null, true)) {
        return;
      }

      // With no items the rule views are not made visible, so the screen works without rules text.
      if (data.data == null || data.data.items == null || data.data.items.isEmpty()) {
        return;
      }

      tvRuleTitle.setVisibility(View.VISIBLE);
      tvRules.setVisibility(View.VISIBLE);
      // The title and body are trimmed and rendered from HTML markup, so tags in the server text
      // format the rules.
      tvRuleTitle.setText(Html.fromHtml(data.data.items.get(0).title.trim()));
      tvRules.setText(Html.fromHtml(data.data.items.get(0).body.trim()));
    }, error->{
      // A network failure clears the loading dialog and shows a toast; the rule views stay as they
      // were.
      DialogManager.resetLoading();
      AppToast.showResText(R.string.res_res_network_failed);
    });
  }

  /**
   * Sends the confirmed amount as a double, exactly as parsed from the field.
   */
  public final void redeem(double amount) {
    RedeemAidBonusRequest req = new RedeemAidBonusRequest();
    req.amount = amount;

    DialogManager.showDefaultLoading(this);
    ApiClient.getInstance(getContext2()).send(this, req, ResponseSupport.class,
        (data, params)->{
          // A reply that fails the check returns without a result panel and leaves the form on
          // screen; only the error listener leads to showResult(false).
          if (!ApiClient.checkResponse(getContext2(), data, null, true)) {
            return;
          }

          showResult(true);
        },
        error->showResult(false)
    );
  }
}
