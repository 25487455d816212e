/*
 * Shows one day's award breakdown from a DailyEarning passed in the intent: the date, the total,
 * and rows for the red packet and aid bonus amounts. Each row is visible only when its amount is
 * positive. Tapping a row opens the matching detail list for that day, passing createdAt as the
 * "time" extra. No request is made here; everything comes from the serialized object.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_base;

import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class ActivityMineDailyAward extends Activity_base {
    @BindView(R.id.tv_time) public TextView mTextTime;
    @BindView(R.id.tv_totalAward) public TextView mTextTotalAward;
    @BindView(R.id.layout_redPacket) public RelativeLayout mLayoutRedPacket;
    @BindView(R.id.tv_redPacketAward) public TextView mTextRedPacketAward;
    @BindView(R.id.layout_aidBonus) public RelativeLayout mLayoutAidBonus;
    @BindView(R.id.tv_aidBonusAward) public TextView mTextAidBonusAward;
    public GetDailyEarningsResponse.DailyEarning dailyEarning;

    @Override public void initViews() {
        ButterKnife.bind(this);
        // A missing extra leaves dailyEarning null, so the views stay unfilled and onClick ignores
        // taps.
        dailyEarning = (GetDailyEarningsResponse.DailyEarning) getIntent().getSerializableExtra("dailyEarning");
        if (dailyEarning == null) return;
        mTextTime.setText(DateUtils.formatDateTime(dailyEarning.createdAt, "yyyy-MM-dd"));
        // The total uses a colored label, a large number and a smaller 元 suffix. The two rows
        // below follow the same pattern with a smaller number size and an uncolored label.
        mTextTotalAward.setText(new SpanBuilder().appendColored("奖金  ", getResources().getColor(R.color.numberHintColor))
                .appendStyled(NumberFormatter.formatDefault(dailyEarning.totalAwardAmount),
                        new SpanBuilder.SpanStyle().setSize(getResources().getDimensionPixelSize(R.dimen.totalAccountTextSize)))
                .appendStyled("元", new SpanBuilder.SpanStyle().setSize(getResources().getDimensionPixelSize(R.dimen.text_l2)))
                .getText());
        // Example: a couponAmount of 0 hides the red-packet row, so it cannot be tapped, though
        // its text is still set below.
        mLayoutRedPacket.setVisibility(dailyEarning.couponAmount > 0 ? View.VISIBLE : View.GONE);
        mTextRedPacketAward.setText(new SpanBuilder().appendText("奖金  ")
                .appendStyled(NumberFormatter.formatDefault(dailyEarning.couponAmount), new SpanBuilder.SpanStyle().setSize(getResources().getDimensionPixelSize(R.dimen.totalAwardTextSize)))
                .appendStyled("元", new SpanBuilder.SpanStyle().setSize(getResources().getDimensionPixelSize(R.dimen.text_l2)))
                .getText());
        mLayoutAidBonus.setVisibility(dailyEarning.memberBonus > 0 ? View.VISIBLE : View.GONE);
        mTextAidBonusAward.setText(new SpanBuilder().appendText("奖金  ")
                .appendStyled(NumberFormatter.formatDefault(dailyEarning.memberBonus), new SpanBuilder.SpanStyle().setSize(getResources().getDimensionPixelSize(R.dimen.totalAwardTextSize)))
                .appendStyled("元", new SpanBuilder.SpanStyle().setSize(getResources().getDimensionPixelSize(R.dimen.text_l2)))
                .getText());
    }

    @Override public void onInit() {
        setContentView(R.layout.activity_mine_daily_award);
        setTitleText("奖励");
        setupBackButton();
    }

    /**
     * Both rows share one handler and are told apart by view id.
     */
    @OnClick({R.id.layout_redPacket, R.id.layout_aidBonus}) public void onClick(View v) {
        if (dailyEarning == null) return;
        switch (v.getId()) {
            case R.id.layout_redPacket: {
                Intent intent = new Intent(v.getContext(), ActivityMineDailyAwardRedPacket.class);
                intent.putExtra("time", dailyEarning.createdAt);
                startActivity(intent);
                break;
            }
            case R.id.layout_aidBonus: {
                Intent intent = new Intent(v.getContext(), ActivityMineDailyAwardAidBonus.class);
                intent.putExtra("time", dailyEarning.createdAt);
                startActivity(intent);
                break;
            }
        }
    }
}
