package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;

import app.adapter2.ListBaseAdapter;

import java.util.List;

/**
 * The banks' fee table: one row per bank with its fee and its limits.
 */
public class FeeRatioAdapter extends ListBaseAdapter<GetFeeratioListResponse.BankFee> {

    public FeeRatioAdapter(Context context, List<GetFeeratioListResponse.BankFee> bankFees) {
        super(context, bankFees);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        GetFeeratioListResponse.BankFee fee = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(fee.bankName + "  手续费 " + fee.fee);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(fee.limitNote);
        return convertView;
    }
}
