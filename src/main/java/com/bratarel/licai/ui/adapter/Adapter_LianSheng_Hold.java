/*
 * Shows the user's project investments, one row per ProjectInvestment item from ObjectListAdapter.
 * getView inflates the item_my_asset_3return row only when the list offers no recycled view, and
 * it keeps a ViewHolder in the view's tag. On every call it hands the current item to
 * ViewHolder.bind. bind writes principal, name, term, dates, rates and a styled status text into
 * the views, and it shows or hides the optional allowance and source rows according to the item's
 * values.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

/**
 * 我的资产adapter
 */
public class Adapter_LianSheng_Hold extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the id lookups in the
        // ViewHolder constructor run once per inflated row, not once per position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_asset_3return, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyProjectInvestmentRecordsResponse.ProjectInvestment tInvestRecord = getItem(position);
        // bind runs for both new and recycled rows, so it must overwrite every value and
        // visibility an earlier item could have left behind.
        holder.bind(parent.getContext(), tInvestRecord, position);
        return convertView;
    }


    /**
     * Views are filled through ButterKnife.bind in the constructor, so each annotated id must
     * exist in item_my_asset_3return.
     */
    public static class ViewHolder {
        @BindView(R.id.layout_top)
        public RelativeLayout mLayoutTop;
        @BindView(R.id.text_principal)
        public TextView mTextPrincipal;
        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.text_locked_date)
        public TextView mTextLockedDate;
        @BindView(R.id.text_rate)
        public TextView mTextRate;
        @BindView(R.id.text_move_in_time)
        public TextView mTextMoveInTime;
        @BindView(R.id.text_unlocked_time)
        public TextView mTextUnlockedTime;
        @BindView(R.id.tv_status)
        public TextView mTextStatus;
        @BindView(R.id.tv_hold_days)
        public TextView tvHoldDays;
        @BindView(R.id.tv_total_rate)
        public TextView tvTotalRate;
        @BindView(R.id.tv_recast_rate_hint)
        public TextView tvRecastRateHint;
        @BindView(R.id.tv_recast_rate)
        public TextView tvRecastRate;
        @BindView(R.id.tv_convert_rate_hint)
        public TextView tvConvertRateHint;
        @BindView(R.id.tv_convert_rate)
        public TextView tvConvertRate;
        @BindView(R.id.tv_source_hint)
        public TextView tvSourceHint;
        @BindView(R.id.tv_source)
        public TextView tvSource;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, MyProjectInvestmentRecordsResponse.ProjectInvestment record, int position) {
            // holdPrincipal goes through formatTwoDecimalsAlt and gets the yuan unit appended. The
            // lock period and the hold days are formatted with %d and get a day unit, so those
            // fields must be integral or String.format throws.
            mTextPrincipal.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(record.holdPrincipal)));
            mTextProjectName.setText(record.projectName);
            mTextLockedDate.setText(String.format("%d天", record.lockPeriod));//项目期限
            mTextMoveInTime.setText(DateUtils.formatDateTime(record.createdAt, "yyyy-MM-dd HH:mm"));
            mTextUnlockedTime.setText(DateUtils.formatDateTimeToDate(record.dueDate));
            //状态栏
            SpanBuilder tempSpanBuilder = new SpanBuilder();
            // Builds the status text from up to three spans with separate text sizes. For example,
            // leftDueDays 5 gives "5" at title size, then "天后" plus a line break at small size,
            // then "可债转" at the very small size, so the label spans two lines. A value of 0 or any
            // negative value gives only "可债转" at the large size.
            int leftDueDays = record.leftDueDays;//剩余的转让天数
            if (leftDueDays > 0) {//未到可转让期，显示剩余天数和可债转
                String str_STRANSFERRABLE_DAY = String.valueOf(leftDueDays);
                SpanBuilder.SpanStyle mTransferableDaySpanStyle = new SpanBuilder.SpanStyle();
                // Sizes are read in pixels from dimension resources, which is why bind takes a
                // Context.
                mTransferableDaySpanStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.title_text_size));
                tempSpanBuilder.appendStyled(str_STRANSFERRABLE_DAY, mTransferableDaySpanStyle);
                SpanBuilder.SpanStyle mTransferableUnitSpanStyle = new SpanBuilder.SpanStyle();
                mTransferableUnitSpanStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
                tempSpanBuilder.appendStyled("天后\n", mTransferableUnitSpanStyle);
                SpanBuilder.SpanStyle mTransferableHintSpanStyle = new SpanBuilder.SpanStyle();
                mTransferableHintSpanStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_verysmall));
                tempSpanBuilder.appendStyled("可债转", mTransferableHintSpanStyle);
            } else {//已到可转让期，只显示可债转
                SpanBuilder.SpanStyle mTransferableHintSpanStyle = new SpanBuilder.SpanStyle();
                mTransferableHintSpanStyle.setSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_large));
                tempSpanBuilder.appendStyled("可债转", mTransferableHintSpanStyle);
            }


            mTextStatus.setText(tempSpanBuilder.getText());
            // 持有时间
            tvHoldDays.setText(String.format("%d天", record.interestDays));
            // 总收益率（实际收益率）
            tvTotalRate.setText(NumberFormatter.formatTwoDecimalsAlt(record.actualInterestRate) + "%");
            // 年化收益率
            mTextRate.setText(NumberFormatter.formatTwoDecimalsAlt(record.interestRate) + "%");
            // 再投资津贴
            if (record.continueInvestAwardInterestRate > 0) {
                // Both the hint and the value are switched in each branch because a recycled row
                // may still show them from an earlier item. A rate of 0 or below hides the pair.
                tvRecastRateHint.setVisibility(View.VISIBLE);
                tvRecastRate.setVisibility(View.VISIBLE);
                tvRecastRate.setText(NumberFormatter.formatTwoDecimalsAlt(record.continueInvestAwardInterestRate) + "%");
            } else {
                tvRecastRateHint.setVisibility(View.GONE);
                tvRecastRate.setVisibility(View.GONE);
            }
            // 债转津贴
            if (record.convertInterestRate > 0) {
                // Same show-or-hide pairing as the reinvestment allowance, keyed on
                // convertInterestRate being above 0.
                tvConvertRateHint.setVisibility(View.VISIBLE);
                tvConvertRate.setVisibility(View.VISIBLE);
                tvConvertRate.setText(NumberFormatter.formatTwoDecimalsAlt(record.convertInterestRate) + "%");
            } else {
                tvConvertRateHint.setVisibility(View.GONE);
                tvConvertRate.setVisibility(View.GONE);
            }
            // 转让
            if (record.sourceType == 2) {
                // bind sets no text on tvSource, so the pair shows whatever text it already holds.
                // The pair appears only when sourceType equals 2.
                tvSourceHint.setVisibility(View.VISIBLE);
                tvSource.setVisibility(View.VISIBLE);
            } else {
                tvSourceHint.setVisibility(View.GONE);
                tvSource.setVisibility(View.GONE);
            }
        }
    }
}
