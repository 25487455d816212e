/*
 * Shows the result screen after a recharge or a withdrawal, driven entirely by the "bundle" extra
 * of the launching intent. initViews reads "type" to pick the recharge (2) or withdrawal (4)
 * branch, then "message" to choose between success (100) and failure, and fills the title, status
 * image, content and footer views. A successful recharge also writes the new balance into the
 * application-wide user info, and every failure branch logs an analytics event. Any other type
 * leaves the tip panel hidden. The close button only finishes the activity.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;

import app.util.AppUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import com.umeng.analytics.MobclickAgent;

/**
 * Suppresses the deprecation warning for the single-argument Html.fromHtml calls used for the
 * coloured hotline text.
 */
@SuppressWarnings("deprecation")
public class TradingResultActivity extends Activity_base implements View.OnClickListener {
    /**
     * Copied from the bundle's "type" key; only 2 and 4 produce any content.
     */
    public int type;
    /**
     * Holds all result data; it is read only inside initViews.
     */
    public Bundle bundle;

    @Override
	public void onInit() {
        setContentView(R.layout.activity_trading_result);
    }

    @Override
    public void initViews() {
        setTitleText("我要转让");
        findViewById(2131296370).setVisibility(View.GONE);

        ImageView status = (ImageView) findViewById(R.id.result_image);
        TextView text = (TextView) findViewById(R.id.result_text);
        TextView title = (TextView) findViewById(R.id.title);
        LinearLayout success = (LinearLayout) findViewById(R.id.tip_success);
        TextView content = (TextView) findViewById(R.id.content);
        TextView footer = (TextView) findViewById(R.id.footer);
        // Hidden by default so an unhandled type shows no tip panel; each handled branch makes it
        // visible again.
        success.setVisibility(View.GONE);

        Button close = (Button) findViewById(R.id.close);
        close.setOnClickListener(this);

        Intent i = getIntent();
        // The intent must carry a "bundle" extra, otherwise bundle is null and the getInt call
        // below fails.
        bundle = i.getBundleExtra("bundle");
        type = bundle.getInt("type");
        switch (type) {
            case 2:   // 充值
            {
                // Result code of the operation: 100 means success, and anything else, including a
                // missing key (getInt gives 0), takes the failure branch.
                int code = bundle.getInt("message");

                if (code == 100) {
                    success.setVisibility(View.VISIBLE);
                    text.setText("充值成功");
                    title.setText("恭喜您！充值成功！");
                    title.setSelected(false);

                    // The amount arrives as a string and is parsed and passed through
                    // formatDefault before being styled.
                    String s = NumberFormatter.formatDefault(AppUtils.parseDoubleOrZero(bundle.getString("amount")));
                    SpanBuilder amountSpan = new SpanBuilder();
                    amountSpan.appendColored("本次充值金额         ", ContextCompat.getColor(this, R.color.chisha_80));
                    // The number is drawn at 20dp and the unit at 14dp, both converted to pixels
                    // and in the same accent colour, while the label uses the muted colour.
                    amountSpan.appendColoredSized(s, ContextCompat.getColor(this, R.color.BG_yellow_BC), AppUtils.dpToPx(20, this));
                    amountSpan.appendColoredSized("元", ContextCompat.getColor(this, R.color.BG_yellow_BC), AppUtils.dpToPx(14, this));
                    content.setText(amountSpan.getText());

                    String b = NumberFormatter.formatDefault(AppUtils.parseDoubleOrZero(bundle.getString("rmoney")));
                    SpanBuilder balanceSpan = new SpanBuilder();
                    balanceSpan.appendColored("当前账户余额         ", ContextCompat.getColor(this, R.color.chisha_80));
                    balanceSpan.appendColored(b + "元", ContextCompat.getColor(this, R.color.chisha_D6));
                    footer.setText(balanceSpan.getText());

                    // The selected state of the result image marks success; every failure branch
                    // sets it to false.
                    status.setSelected(true);
                    // Stores the new balance in the shared user info so other screens reading it
                    // see the post-recharge figure.
                    ZKBCApplication.getInstance().getUserInfo().balamount = AppUtils.parseDoubleOrZero(bundle.getString("rmoney"));
                } else {
                    success.setVisibility(View.VISIBLE);
                    // Picks the failure text: 434 lists possible causes and advises checking the
                    // fund records after five minutes, 436 means the card lacks quick payment, and
                    // any other value, including a missing key (0), gets the generic retry text.
                    int statusCode = bundle.getInt("statusCode", 0);
                    if (statusCode == 434) {
                        title.setText("很抱歉！充值响应失败！");

                        String sb1 = "原因主要有如下几种：\n"
                                + "1.银行卡余额不足。\n"
                                + "2.银行卡超过单笔限额、单日限额。\n"
                                + "3.银行系统异常、网络通讯故障。请等待5分钟后至我的账户-资金流水中查看充值结果。";
                        content.setText(sb1);

                        // Html.fromHtml renders the font tag so the hotline number appears in the
                        // accent colour.
                        String sb2 = "如有疑问可拨打客服电话：<font color='#c8a56e'>400-555-0100</font>";
                        footer.setText(Html.fromHtml(sb2));
                        text.setText("充值响应失败");
                        MobclickAgent.onEvent(getApplicationContext(), "Recharge_fail");
                    } else if (statusCode == 436) {
                        title.setText("很抱歉！充值失败！");
                        String sb1 = "您的银行卡在汇付天下支持的银行卡范围内，但是该银行卡尚未开通快捷支付功能。";
                        content.setText(sb1);

                        String sb2 = "如有疑问可拨打客服电话：<font color='#c8a56e'>400-555-0100</font>";
                        footer.setText(Html.fromHtml(sb2));
                        text.setText("充值失败");
                        MobclickAgent.onEvent(getApplicationContext(), "Recharge_fail");
                    } else {
                        // The generic failure sets no footer text and puts the hotline in content
                        // instead, using a br tag to break the line.
                        title.setText("很抱歉！充值失败！");
                        String sb1 = "请重试或联系示例平台客服，客服电话：<br/><font color='#c8a56e'>400-555-0100</font>";
                        content.setText(Html.fromHtml(sb1));

                        text.setText("充值失败");
                        MobclickAgent.onEvent(getApplicationContext(), "Recharge_fail");
                    }
                    status.setSelected(false);
                }
            }
            break;
            case 4:   // 提现
            {
                int code = bundle.getInt("message");
                if (code == 100) {
                    success.setVisibility(View.VISIBLE);
                    text.setText("提现成功");
                    title.setText("恭喜您！提现成功！");
                    status.setSelected(true);

                    // Formatted like the recharge amount, but the labels below use appendText with
                    // no colour.
                    String s = NumberFormatter.formatDefault(AppUtils.parseDoubleOrZero(bundle.getString("amount")));

                    SpanBuilder amountSpan = new SpanBuilder();
                    amountSpan.appendText("本次提现金额         ");
                    amountSpan.appendColoredSized(s, ContextCompat.getColor(this, R.color.BG_yellow_BC), AppUtils.dpToPx(20, this));
                    amountSpan.appendColoredSized("元", ContextCompat.getColor(this, R.color.BG_yellow_BC), AppUtils.dpToPx(14, this));
                    content.setText(amountSpan.getText());

                    // Used as received, without formatDefault; a missing "balance" string shows as
                    // "null元".
                    String b = bundle.getString("balance") + "元";
                    SpanBuilder balanceSpan = new SpanBuilder();
                    balanceSpan.appendText("当前账户余额         ");
                    balanceSpan.appendColored(b, ContextCompat.getColor(this, R.color.chisha_D6));
                    footer.setText(balanceSpan.getText());
                } else {
                    // Withdrawal failure has one text for every code and sets no footer.
                    success.setVisibility(View.VISIBLE);
                    status.setSelected(false);
                    text.setText("提现失败");
                    title.setText("很抱歉！提现失败！");

                    String s = "请重试或联系示例平台客服，客服电话：<br/><font color='#c8a56e'>400-555-0100</font>";
                    content.setText(Html.fromHtml(s));

                    MobclickAgent.onEvent(getApplicationContext(), "Withdrawals_fail");
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }
}
