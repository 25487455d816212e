package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import com.bratarel.licai.util.NumberFormatUtils;

import java.util.List;

import app.util.Navigator;

/**
 * The debt transfers of one investment (Transfer_target_Details): amount, rate, time and state of
 * each; a row opens its transfer agreement.
 */
public class TransferProtocolAdapter extends BaseAdapter {
    public final Context context;
    public final List<SearchDebtListResponse.ElementDebtList> debts;

    public TransferProtocolAdapter(Context context, List<SearchDebtListResponse.ElementDebtList> debts) {
        this.context = context;
        this.debts = debts;
    }

    @Override
    public int getCount() {
        return debts == null ? 0 : debts.size();
    }

    @Override
    public Object getItem(int position) {
        return debts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_protocol_item, parent, false);
        }
        SearchDebtListResponse.ElementDebtList debt = debts.get(position);
        ((TextView) convertView.findViewById(R.id.tv_transfer_amount)).setText(NumberFormatUtils.formatDecimal(debt.amount) + "元");
        ((TextView) convertView.findViewById(R.id.tv_transfer_rate)).setText(NumberFormatUtils.formatDecimal(debt.annualInterestRate) + "%");
        ((TextView) convertView.findViewById(R.id.tv_transfer_time)).setText(debt.openTime);
        ((TextView) convertView.findViewById(R.id.tv_transfer_status)).setText(debt.statusName);
        convertView.setOnClickListener(v -> {
            if (debt.contracts != null && !debt.contracts.isEmpty()) {
                SearchLoanDetailResponse.Contract contract = debt.contracts.get(0);
                Navigator.openUrlWithTitle(context, contract.previewUrl, contract.name, false);
            }
        });
        return convertView;
    }
}
