/*
 * Shows one row per GroupIncome, pairing a coloured divider with a text label. getView uses the
 * convert-view pattern: a row is inflated only when none is recycled, its ViewHolder is kept in
 * the tag, and bindItem refreshes both views for the item at that position.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.FragmentIncomeYesterday;

import app.adapter.ObjectListAdapter;

public class AdapterYesterdayIncomeChart extends ObjectListAdapter<FragmentIncomeYesterday.GroupIncome>{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_income_detail_chart_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast assumes every recycled row came from this adapter, so its tag holds a
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FragmentIncomeYesterday.GroupIncome itm = getItem(position);
        viewHolder.bindItem(parent.getContext(), itm, position);
        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.view_divide)
        public View mViewDivide;
        @BindView(R.id.textview_income_type)
        public TextView mTextContent;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void bindItem(Context context, FragmentIncomeYesterday.GroupIncome itm, int position) {
           // colorHex must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
           // value makes parseColor throw IllegalArgumentException and the row fails to bind.
           mViewDivide.setBackgroundColor(Color.parseColor(itm.colorHex));
            // The label gets the suffix 收益 appended, so a label X is shown as X收益.
            mTextContent.setText(String.format("%s收益", itm.label));
        }
    }
}
