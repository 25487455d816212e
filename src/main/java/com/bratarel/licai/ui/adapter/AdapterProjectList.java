/*
 * Shows invested projects as rows grouped by project group. The first row of each group carries
 * the group icon, a top spacer and, for one exit type, a button to the return calendar. getView
 * marks a group start by comparing each item's group code with its predecessor's, then passes that
 * flag to bind, which sets every view's visibility from it. Row taps go to an optional
 * OnItemClickListener set through setListener; with none set, taps do nothing. Items of one group
 * must be adjacent, because only the immediate predecessor is compared.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ProjectInvestmentsResponse;
import com.bratarel.licai.ui.mine.ActivityReturnCalendar;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.NumberFormatter;
import app.util.TypefaceCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AdapterProjectList extends ObjectListAdapter<ProjectInvestmentsResponse.ProjectView> {


    public static class ViewHolder {

        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;

        @BindView(R.id.text_project_money)
        public TextView mTextProjectMoney;

        @BindView(R.id.imagetView_project_change)
        public ImageView mImageGroupChange;

        @BindView(R.id.text_repay_type)
        public TextView tvRepayType;

        @BindView(R.id.iv_return_plan)
        public ImageView ivReturnPlan;

        @BindView(R.id.view_top_space)
        public View topSpace;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The money text gets its typeface once per created row rather than per bind, since a
            // recycled row keeps the same TextView.
            Typeface typeface = TypefaceCache.getDefaultTypeface(view.getContext());
            mTextProjectMoney.setTypeface(typeface);
        }

        public void bind(Context context, ProjectInvestmentsResponse.ProjectView item, int position, boolean isFirstItem) {
            // isFirstItem drives the group icon, the spacer and the calendar button together, so
            // all three can appear only on a group's first row.
            mImageGroupChange.setVisibility(isFirstItem ? View.VISIBLE : View.GONE);
            // A null or empty icon skips the image request and clears the image view.
            if (item.projectGroupIcon != null && item.projectGroupIcon.length() > 0) {
                // The icon string is URI-decoded before loading, and a placeholder drawable shows
                // until the image arrives.
                RequestCreator imageRequest = Picasso.with(context).load(Uri.decode(item.projectGroupIcon));
                imageRequest.placeholder(2131231032);
                imageRequest.into(mImageGroupChange);
            } else {
                // Cancelling matters for recycled rows: a pending load for an earlier item could
                // otherwise finish later and refill the cleared view.
                Picasso.with(context).cancelRequest(mImageGroupChange);
                mImageGroupChange.setImageDrawable(null);
            }

            // The spacer separates one group from the one above, so row 0 never gets it even
            // though it starts a group. For example, if rows 0 and 3 start groups, only row 3
            // shows the spacer.
            if (isFirstItem && position > 0) {
                topSpace.setVisibility(View.VISIBLE);
            } else {
                topSpace.setVisibility(View.GONE);
            }

            // The calendar button needs both quitType 2 and a group start. Its listener opens the
            // calendar for all projects, whichever row it sits on.
            if (item.quitType == 2 && isFirstItem) {
                ivReturnPlan.setVisibility(View.VISIBLE);
                ivReturnPlan.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), ActivityReturnCalendar.class);
                    intent.putExtra("extra_key_all_projects", true);
                    v.getContext().startActivity(intent);
                });
            } else {
                ivReturnPlan.setVisibility(View.GONE);
            }

            mTextProjectName.setText(item.name);
            mTextProjectMoney.setText(NumberFormatter.formatDefault(item.amount));
            // Unlike the calendar button, the repayment type text shows on every row with quitType
            // 2, not just the first row of the group.
            if (item.quitType == 2) {
                String repaymentTypeDesc = RepaymentTypeLookup.describe(item.repaymentType);
                tvRepayType.setVisibility(View.VISIBLE);
                tvRepayType.setText(repaymentTypeDesc);
            } else {
                tvRepayType.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Optional; while it is null, row taps are ignored.
     */
    public AdapterProjectList.OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493108, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProjectInvestmentsResponse.ProjectView item = getItem(position);
        // Group codes A, A, B give isFirstItem true, false, true. The position == 0 test
        // short-circuits first, so getItem(-1) is never requested.
        boolean isFirstItem = position == 0 || (position > 0 && !getItem(position - 1).projectGroupCode.equals(item.projectGroupCode));
        viewHolder.bind(parent.getContext(), item, position, isFirstItem);
        // The lambda reads the listener field at tap time, so a listener set after the row was
        // bound still receives the tap.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v.getContext(), item, position);
            }
        });

        return convertView;
    }

    /**
     * Receives the tapped view's context together with the item and position bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(Context context, ProjectInvestmentsResponse.ProjectView item, int position);
    }
}
