/*
 * Lists projects with their total earned interest and inserts a group heading wherever the group
 * code differs from the previous item's. getView reuses or inflates a row, decides showTitle by
 * comparing with the item before it, and lets ViewHolder.bindData fill the text. Tapping the
 * project area opens ActivityAccumulatedIncome for that project's id. Because only neighbours are
 * compared, projects of one group must sit next to each other or their heading repeats.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncome;

import app.adapter.ObjectListAdapter;
import app.util.NumberFormatter;

/**
 * 累计收益明细
 */
public class AdapterIncomeTotal extends ObjectListAdapter<GetMyAssetResponse.Project> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated like no view, so the cast below only meets rows
        // built here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_total, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetMyAssetResponse.Project project = getItem(position);
        boolean showTitle = false;
        // Example: group codes A, A, B give headings at positions 0 and 2. The earlier item's
        // projectGroupCode must be non-null, since equals is called on it.
        if (position == 0) {
            showTitle = true;
        } else if (position > 0 && !getItem(position - 1).projectGroupCode.equals(project.projectGroupCode)) {
            showTitle = true;
        }
        holder.bindData(parent.getContext(), project, position, showTitle);
        // The listener is replaced on each bind because a reused row must open the project it now
        // shows, not the one it was built for.
        holder.mLayoutProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncome.class);
                // Passes the project's id under the extra key projectId.
                intent.putExtra("projectId", project.id);
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_title)
        public RelativeLayout mLayoutTitle;
        @BindView(R.id.text_title)
        public TextView mTextTitle;
        @BindView(R.id.layout_project)
        public RelativeLayout mLayoutProject;
        @BindView(R.id.text_name)
        public TextView mTextName;
        @BindView(R.id.text_income)
        public TextView mTextIncome;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, GetMyAssetResponse.Project project, int position, boolean showTitle) {
            // Visibility is set on every bind, but the title text is written only when shown, so a
            // hidden header may still hold an older group name.
            mLayoutTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            if (showTitle) {
                mTextTitle.setText(String.format("%s 历史累计收益", project.projectGroupName));
            }
            mTextName.setText(project.name);
            // The interest is formatted and followed by the yuan sign.
            mTextIncome.setText(String.format("%s元", NumberFormatter.formatDefault(project.totalProjectInterest)));
        }
    }
}
