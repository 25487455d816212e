package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The figures of one loan product, one label and value per row: the total, the copies to start
 * with and to add, how interest starts, and the interest on all copies.
 */
public class InvestDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<String[]> rows = new ArrayList<>();

    public InvestDetailAdapter(Context context, SearchInvestListResponse.ElementInvestList item) {
        this.context = context;
        rows.add(new String[]{"项目总额", NumberFormatUtils.formatDecimal(item.totalNumber * item.getHowMuchPer()) + "元"});
        rows.add(new String[]{"起投份数", item.getMinimumInvestNum() + "份"});
        rows.add(new String[]{"递增份数", item.getIncrementalInvestNum() + "份"});
        // Trade effect type 1 starts interest on each bid, 2 when the loan is full.
        rows.add(new String[]{"计息方式", item.getTradeEffectType() == 1 ? "投标计息" : "满标计息"});
        rows.add(new String[]{"全部份数收益", NumberFormatUtils.formatDecimal(item.totalInterest) + "元"});
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        String[] row = rows.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(row[0]);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(row[1]);
        return convertView;
    }
}
