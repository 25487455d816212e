/*
 * Lists a history of interest rates, one row per earning entry showing its date, base rate and
 * award rate. getView inflates item_rate_history, or reuses a row whose tag already holds its
 * ViewHolder, and then calls bindEarning to fill the texts for that position.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;

public class AdapterRateHistory extends ObjectListAdapter<GetEarningListResponse.EarningView> {
    static class ViewHolder {
        @BindView(R.id.text_seven_days_yearly_rate)
        public TextView mTextDefaultRate;
        @BindView(R.id.text_award_rate)
        public TextView mTextAwardRate;
        @BindView(R.id.text_time)
        public TextView mTextTime;
        @BindView(R.id.text_rate_detail)
        public TextView mTextRateDetail;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void bindEarning(
                Context context,
                final GetEarningListResponse.EarningView earning,
                int pos
        ) {
            mTextTime.setText(DateUtils.formatDateOnly(earning.createdAt));
            // The base rate is always shown, with a percent sign appended after the formatted
            // number.
            mTextDefaultRate.setText(NumberFormatter.formatOptionalDecimals(earning.interestRate)+"%");
            // Only a positive award rate is shown: a plus sign, the formatted number and a percent
            // sign. Zero or a negative rate shows "--". Both branches set the text, so a recycled
            // row keeps no value from its previous item.
            if(earning.interestAwardRate>0){
                mTextAwardRate.setText("+"+NumberFormatter.formatOptionalDecimals(earning.interestAwardRate)+"%");
            }else{
                mTextAwardRate.setText("--");
            }

        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final ViewHolder vh;

        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_rate_history, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final GetEarningListResponse.EarningView earning = getItem(pos);
        vh.bindEarning(parent.getContext(), earning, pos);

        return convertView;
    }
}
