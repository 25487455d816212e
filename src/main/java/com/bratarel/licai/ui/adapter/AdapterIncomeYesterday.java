/*
 * Lists projects with yesterday's interest, grouped under headings whose divider line takes a
 * color from the palette given to the constructor. getView sets showTitle on a group change from
 * the previous item, picks a header color and passes both to ViewHolder.bindData. colorByPosition
 * is shared across all getView calls, so a heading keeps its color when its row is bound again
 * after scrolling. The content area opens ActivityAccumulatedIncomeDetail for yesterday, but only
 * when that project earned something.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncomeDetail;

import app.adapter.ObjectListAdapter;
import app.util.DateUtils;
import app.util.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * 昨日收益
 */
public class AdapterIncomeYesterday extends ObjectListAdapter<GetMyAssetResponse.Project> {
    /**
     * Palette cycled in order of first display; it must be non-empty, or the modulo in getView
     * divides by zero.
     */
    public String[] colors;
    /**
     * Maps a heading's list position to its assigned color; nothing in this class removes entries,
     * so assignments persist across data changes.
     */
    public Map<Integer, String> colorByPosition;

    public AdapterIncomeYesterday(String[] colors) {
        this.colors = colors;
        colorByPosition = new HashMap<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_yesterday, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetMyAssetResponse.Project project = getItem(position);
        boolean showTitle = false;
        if (position == 0) {
            showTitle = true;
        } else if (position > 0 && !getItem(position - 1).projectGroupCode.equals(project.projectGroupCode)) {
            showTitle = true;
        }
        // each group header gets the next color, remembered by its position
        String color = "#ffffff";
        if (showTitle) {
            // Example with three colors: headings first shown at positions 0, 4 and 9 get
            // colors[0], colors[1] and colors[2], and a fourth wraps to colors[0]. The order
            // follows first display, not position, so reaching a later group first changes which
            // color it gets.
            color = colorByPosition.get(position);
            if (color == null) {
                color = colors[colorByPosition.size() % colors.length];
                colorByPosition.put(position, color);
            }
        }
        // Rows without a heading pass white, which bindData ignores because it only colors the
        // line when showTitle is true.
        holder.bindData(parent.getContext(), project, position, showTitle, color);
        holder.mLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows with zero or negative yesterday interest do nothing, matching the
                // detail hint bindData hides for them.
                if (project.yesterdayProjectInterest <= 0) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), ActivityAccumulatedIncomeDetail.class);
                // The date is computed at tap time, so it reflects the day the user taps, not the
                // day the row was bound.
                final String yesterday = DateUtils.formatDate(DateUtils.getYesterday(), "yyyy-MM-dd HH:mm:ss");
                intent.putExtra("date", yesterday);
                intent.putExtra("projectId", project.id);
                // Along with date and projectId, a title suffix reading yesterday's interest
                // detail is passed as titleAppend.
                intent.putExtra("titleAppend", "昨日利息明细");
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_title)
        public LinearLayout mLayoutTitle;
        @BindView(R.id.view_line)
        public View mViewLine;
        @BindView(R.id.text_title)
        public TextView mTextTitle;
        @BindView(R.id.layout_content)
        public RelativeLayout mLayoutContent;
        @BindView(R.id.text_name)
        public TextView mTextName;
        @BindView(R.id.text_income)
        public TextView mTextIncome;
        @BindView(R.id.text_detail)
        public TextView mTextDetail;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, GetMyAssetResponse.Project project, int position, boolean showTitle, String color) {
            // Visibility is set on every bind so a reused row does not keep an earlier heading.
            mLayoutTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            if (showTitle) {
                mTextTitle.setText(String.format("昨日%s收益", project.projectGroupName));
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so every palette entry must be a valid color string.
                mViewLine.setBackgroundColor(Color.parseColor(color));
            }
            mTextName.setText(project.name);
            mTextIncome.setText(String.format("%s元", NumberFormatter.formatDefault(project.yesterdayProjectInterest)));
            // INVISIBLE rather than GONE keeps the detail's space in the layout whether or not it
            // shows.
            mTextDetail.setVisibility(project.yesterdayProjectInterest > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
