/*
 * Lists aid bonus redeem records. getView inflates item_aid_bonus_redeem_record for new rows,
 * otherwise reuses the ViewHolder kept in the row's tag, and passes the item at that position to
 * bindRedeemRecord. That method shows the date and minute, the amount with no unit, and a state
 * text and color chosen from the record's status.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAidBonusRedeemRecordResponse;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;
import app.util.DateUtils;

public class AdapterAidBonusRedeemRecord extends ObjectListAdapter<GetAidBonusRedeemRecordResponse.AidBonusRedeemRecord> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only rows built in this branch get a holder as their tag, so the cast in the else branch
        // depends on recycled rows having come from this method.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.item_aid_bonus_redeem_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetAidBonusRedeemRecordResponse.AidBonusRedeemRecord item = getItem(position);
        viewHolder.bindRedeemRecord(parent.getContext(), item, position);

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_redeem_amount)
        public TextView tvRedeemAmount;

        @BindView(R.id.tv_redeem_time)
        public TextView tvRedeemTime;

        @BindView(R.id.tv_redeem_state)
        public TextView tvRedeemState;

        public ViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }

        public void bindRedeemRecord(Context context, GetAidBonusRedeemRecordResponse.AidBonusRedeemRecord item, int position) {
            // A null item returns early and leaves the row's previous content in place.
            if (item == null) {
                return;
            }

            tvRedeemTime.setText(DateUtils.formatDateTime(item.createdAt, "yyyy-MM-dd HH:mm"));
            tvRedeemAmount.setText(NumberFormatter.formatTwoDecimalsAlt(item.bonus));

            // Only status 2 gets the completed text in #333333. Every other status value,
            // including unknown ones, shows the in-progress text in #CE953B.
            if (item.status == 2) {
                tvRedeemState.setText("转出至余额成功");
                tvRedeemState.setTextColor(Color.parseColor("#333333"));
            } else {
                tvRedeemState.setText("转出至余额中");
                tvRedeemState.setTextColor(Color.parseColor("#CE953B"));
            }
        }
    }

}
