/*
 * Shows per-project daily earning items one row each, with the project name and three amounts
 * formatted by NumberFormatter. getView inflates a row only when no recycled view is given, keeps
 * a ViewHolder in that view's tag, and reuses it on later calls. bindItem then fills the holder's
 * text fields from the item at that position. The fields are filled by ButterKnife.bind, so the
 * @BindView ids must exist in the row layout.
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
import com.bratarel.licai.fep.message.protocol.ProjectDailyEarningResponse;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;

public class AdapterTotalIncomeDetail extends ObjectListAdapter<ProjectDailyEarningResponse.ProjectDailyEarningItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows skip both inflation and the view lookups.
        if (convertView == null) {
            // Inflating with a null parent means the row root's XML layout parameters are not
            // resolved against parent.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_income_total_detail_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast relies on every row having been created by the branch above, which always
            // sets a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProjectDailyEarningResponse.ProjectDailyEarningItem itm = getItem(position);
        viewHolder.bindItem(parent.getContext(), itm, position);
        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.textview_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.textview_money_holder)
        public TextView mTextMoneyHolder;
        @BindView(R.id.textview_money_matching)
        public TextView mTextMoneyMatching;
        @BindView(R.id.textview_money_benefit)
        public TextView mTextMoneyBenefit;


        /**
         * bind must run before bindItem, since the annotated fields stay null until then.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void bindItem(Context context, ProjectDailyEarningResponse.ProjectDailyEarningItem itm, int position) {
            mTextProjectName.setText(itm.projectName);
            // The three amounts are formatted by the same NumberFormatter.formatDefault call,
            // while projectName is shown as is.
            mTextMoneyHolder.setText(NumberFormatter.formatDefault(itm.holdPrincipal));
            mTextMoneyMatching.setText(NumberFormatter.formatDefault(itm.matchingAmount));
            mTextMoneyBenefit.setText(NumberFormatter.formatDefault(itm.beneficialPrincipal));
        }
    }
}
