/*
 * Lists the user's queued project entries from SearchProjectQueuesResponse, one row per
 * ProjectQueue. getView reuses rows through a tagged ViewHolder and lets bind fill names, amounts,
 * queue rank, join time and source label. It then attaches click handlers for the cancel text and
 * the two info images. Those handlers read the adapter's cancelListener and imageClickListener
 * fields at click time, so the setters can be called before or after rows are shown. Status values
 * 3 and 4 flip the selected and activated flags on the row's text views.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchProjectQueuesResponse;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.DateUtils;
import app.util.NumberFormatter;

/**
 * 排队中列表
 */

public class Adapter_Project_Queue extends ObjectListAdapter<SearchProjectQueuesResponse.ProjectQueue> {

    /**
     * Optional callbacks; while they are null, clicks on the cancel text or the images do nothing.
     */
    public CancelListener cancelListener;
    public View.OnClickListener imageClickListener;

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_project_queue, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchProjectQueuesResponse.ProjectQueue projectQueue = getItem(position);
        holder.bind(parent.getContext(), projectQueue, position);
        // Listeners are reattached on every getView call and replace the ones from the row's
        // previous item. Each lambda therefore captures the current projectQueue and position
        // rather than stale ones.
        holder.tvCancel.setOnClickListener(v -> {
            if (cancelListener != null)
                cancelListener.onCancel(v.getContext(), projectQueue, position);
        });

        // Both images forward to the same imageClickListener with the clicked view, so the
        // receiver has only that view, for example its id, to tell them apart.
        holder.tvLineupImg.setOnClickListener(v -> {
            if (imageClickListener != null)
                imageClickListener.onClick(v);
        });

        holder.tvAheadAmountImg.setOnClickListener(v -> {
            if (imageClickListener != null)
                imageClickListener.onClick(v);
        });


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_loan_name)
        public TextView tvLoanName;
        @BindView(R.id.tv_status_hint)
        public TextView tvStatusHint;
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.tv_cancel)
        public TextView tvCancel;
        @BindView(R.id.tv_lineup_amount)
        public TextView tvLineupAmount;
        @BindView(R.id.tv_lineup_amount_value)
        public TextView tvLineupAmountValue;
        @BindView(R.id.tv_lineup)
        public TextView tvLineup;
        @BindView(R.id.tv_lineup_value)
        public TextView tvLineupValue;
        @BindView(R.id.tv_ahead_amount)
        public TextView tvAheadAmount;
        @BindView(R.id.tv_ahead_amount_value)
        public TextView tvAheadAmountValue;
        @BindView(R.id.tv_join_time)
        public TextView tvJoinTime;
        @BindView(R.id.tv_join_time_value)
        public TextView tvJoinTimeValue;
        @BindView(R.id.tv_ahead_amount_img)
        public ImageView tvAheadAmountImg;
        @BindView(R.id.tv_lineup_img)
        public ImageView tvLineupImg;
        @BindView(R.id.text_load_type_hint)
        public TextView mTextLoadTypeHint;//加入类型
        @BindView(R.id.text_load_type)
        public TextView mTextLoadType;//加入类型
        @BindView(R.id.tv_cancel_type_hint)
        public TextView tvCancelTypeHint;
        @BindView(R.id.tv_cancel_type)
        public TextView tvCancelType;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, SearchProjectQueuesResponse.ProjectQueue projectQueue, int position) {
            // For quitType 2 the repayment type description from RepaymentTypeLookup is appended
            // directly after the project name. Every other value shows the name alone.
            if (projectQueue.quitType == 2) {
                tvLoanName.setText(projectQueue.projectName + RepaymentTypeLookup.describe(projectQueue.repaymentType));
            } else {
                tvLoanName.setText(projectQueue.projectName);//项目名称
            }
            tvStatus.setText(projectQueue.statusDisplay);//状态
            tvLineupAmountValue.setText(NumberFormatter.formatDefault(projectQueue.amount) + "元");//排队金额
            //排队中
            tvLineupValue.setText(projectQueue.rank > 0 ? Integer.toString(projectQueue.rank) : "--");
            // Queue rank and amount ahead combine as follows. Rank 3 with queuedAmount 0 shows
            // rank 3, the formatted 0 with the yuan unit, and no images. Rank 0 with queuedAmount
            // 0 shows "--" twice and both images. Rank 0 with queuedAmount 1500 shows "--" for
            // rank, the formatted 1500 and only the lineup image. A negative rank gives "--" for
            // the rank text like 0 does, but it hides the lineup image.
            tvLineupImg.setVisibility(projectQueue.rank == 0 ? View.VISIBLE : View.GONE);
            tvAheadAmountImg.setVisibility(projectQueue.rank == 0 && projectQueue.queuedAmount == 0d ? View.VISIBLE : View.GONE);
            tvAheadAmountValue.setText(projectQueue.queuedAmount > 0d || (projectQueue.rank > 0 && projectQueue.queuedAmount == 0d) ? NumberFormatter.formatDefault(projectQueue.queuedAmount) + "元" : "--");
            tvJoinTimeValue.setText(DateUtils.formatDateTime(projectQueue.createdAt, "yyyy-MM-dd HH:mm"));
            //加入类型
            if (projectQueue.sourceType == 1) {
                // sourceType 1, 2 and 3 each map to a fixed label; any other value shows "--".
                mTextLoadType.setText("本人自行出借");
            } else if (projectQueue.sourceType == 2) {
                mTextLoadType.setText("系统转投");
            } else if (projectQueue.sourceType == 3) {
                mTextLoadType.setText("系统复投");
            } else {
                mTextLoadType.setText("--");
            }
            // The cancel-type pair is hidden on every bind, so a recycled row never shows it.
            tvCancelTypeHint.setVisibility(View.GONE);
            tvCancelType.setVisibility(View.GONE);
            tvCancel.setVisibility(projectQueue.status == 1 ? View.VISIBLE : View.GONE);
            // For status 3 or 4 the status text is activated and not selected, while every other
            // text in the row is selected. For any other status the status text is selected and
            // the others are not, so drawables or colors that depend on these states can tell the
            // two groups apart.
            tvStatus.setSelected(projectQueue.status != 4 && projectQueue.status != 3);
            tvStatus.setActivated(projectQueue.status == 4 || projectQueue.status == 3);
            tvLoanName.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvStatusHint.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvCancel.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvLineupAmount.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvLineupAmountValue.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvLineup.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvLineupValue.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvAheadAmount.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvAheadAmountValue.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvJoinTime.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvJoinTimeValue.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            mTextLoadTypeHint.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            mTextLoadType.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvCancelTypeHint.setSelected(projectQueue.status == 4 || projectQueue.status == 3);
            tvCancelType.setSelected(projectQueue.status == 4 || projectQueue.status == 3);

        }
    }

    public void setImageClickListener(View.OnClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Receives the clicked view's Context, the item of that row and its position in the list when
     * the cancel text is tapped.
     */
    public interface CancelListener {
        void onCancel(Context context, SearchProjectQueuesResponse.ProjectQueue projectQueue, int position);

    }

}
