/*
 * Shows redemption detail records as list rows, each giving principal, total income, project name,
 * lock period and rate. getView reuses the row view and its tagged ViewHolder, then bindData
 * copies the record's values into the five text views; these rows set no click handlers.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.fep.message.protocol.SearchRedeemsResponse;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;

public class AdapterLianShengRedeemDetail extends ObjectListAdapter<SearchRedeemsResponse.RedeemView> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Only new rows are inflated and bound; the holder is kept as the tag so recycled rows
            // skip the view lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liansheng_redeem_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SearchRedeemsResponse.RedeemView redeemDetailEntity = getItem(position);
        viewHolder.bindData(parent.getContext(), redeemDetailEntity, position);
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.redeem_detail_principal)
        public TextView mTextPrincipal;
        @BindView(R.id.redeem_detail_total_income)
        public TextView mTextTotalIncome;
        @BindView(R.id.redeem_detail_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.redeem_detail_locked_time)
        public TextView mTextLockedTime;
        @BindView(R.id.redeem_detail_rate)
        public TextView mTextRate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * There is no null check here, so entity must be non-null for every position.
         */
        public void bindData(Context context, SearchRedeemsResponse.RedeemView entity, int position) {
            mTextPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(entity.principal)));
            mTextTotalIncome.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(entity.interest)));
            mTextProjectName.setText(entity.projectName);
            // %d requires lockePeriod to be an integral type; 90 shows as "90天".
            mTextLockedTime.setText(String.format("%d天", entity.lockePeriod));
            mTextRate.setText(NumberFormatter.formatOptionalDecimals(entity.actualInterestRate) + "%");
        }
    }
}
