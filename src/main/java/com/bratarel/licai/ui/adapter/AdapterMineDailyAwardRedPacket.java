/*
 * Shows one red-packet gift per list row with its use time and a styled amount. getView recycles
 * or inflates the row, keeping the holder in the view tag, then bindRedPacket overwrites both
 * texts from the item at that position.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterMineDailyAwardRedPacket extends ObjectListAdapter<GetRedMoneyListResponse.GiftMoney> {

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ViewHolder holder = null;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_mine_daily_award_red_packet, null);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    GetRedMoneyListResponse.GiftMoney item = getItem(position);
    holder.bindRedPacket(parent.getContext(), item, position);
    return view;
  }

  static class ViewHolder {
    @BindView(R.id.text_adapter_red_packet_get)
    public TextView mTextMoney;
    @BindView(R.id.text_adapter_mine_daily_income_time)
    public TextView mTextTime;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    public void bindRedPacket(Context context, GetRedMoneyListResponse.GiftMoney item, int position) {
      // Shown to the minute; the pattern drops seconds.
      mTextTime.setText(DateUtils.formatDateTime(item.getUsedTime(), "yyyy-MM-dd HH:mm"));

      // Builds one text from the label, the formatted amount sized by text_size_default_60, and 元
      // sized by text_size_default_36; the appends must stay in this order because the text reads
      // left to right in append order.
      SpanBuilder textAmount = new SpanBuilder();
      textAmount.appendText("奖金  ");
      String amount = NumberFormatter.formatDefault(item.getAmount());
      SpanBuilder.SpanStyle amountStyle = new SpanBuilder.SpanStyle();
      // getDimensionPixelSize converts the dimension resource to whole pixels, so the span size is
      // given in px.
      amountStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_default_60));
      textAmount.appendStyled(amount, amountStyle);
      SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
      unitStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_default_36));
      textAmount.appendStyled("元", unitStyle);
      mTextMoney.setText(textAmount.getText());
    }
  }

}
