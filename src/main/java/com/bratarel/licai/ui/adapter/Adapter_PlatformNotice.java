/*
 * Lists platform notices from GetAgreementListResponse items, showing a title, a shortened
 * plain-text summary and a date in each row. getView reuses recycled rows through the ViewHolder
 * kept in the view tag and calls bind for every position.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;

public class Adapter_PlatformNotice extends ObjectListAdapter<GetAgreementListResponse.ResponseData.Items> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_platform_notice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetAgreementListResponse.ResponseData.Items tNews = getItem(position);
        holder.bind(parent.getContext(), tNews, position);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_System_Notice)
        public TextView tv_System_Notice;//平台公告标题
        @BindView(R.id.tv_newstext)
        public TextView tv_newstext;//公告摘要
        @BindView(R.id.tv_day)
        public TextView tv_day;//公告日期


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            // Limits the summary to two lines with an ellipsis at the end. This is set only when a
            // row is inflated, and recycled rows keep the setting.
            tv_newstext.setMaxLines(2);
            tv_newstext.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        public void bind(Context context, GetAgreementListResponse.ResponseData.Items tNews, int position) {
            tv_System_Notice.setSingleLine(true);
            tv_System_Notice.setText(tNews.title);
            // The summary is trimmed, rendered from HTML and reduced to plain text. Its line
            // breaks are then removed so paragraph breaks don't use up the two-line limit. summary
            // must not be null, since trim is called on it.
            tv_newstext.setText(Html.fromHtml(tNews.summary.trim()).toString().replace("\n",""));
            tv_day.setText(DateUtils.formatIsoToMinute(tNews.createdAt));//公告时间
        }
    }
}
