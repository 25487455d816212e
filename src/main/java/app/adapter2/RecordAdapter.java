/*
 * Lists account records in striped rows with three cells: a source title, a date over a time, and
 * an amount over a direction label. When the source, with hyphens removed, starts with one of
 * three fixed labels or contains a fourth, the title shows that label above a small gray
 * remainder; any other source shows as it is. Records whose recordtype equals "支出" or "Outgo",
 * ignoring case, show a green amount; all others show a red amount with a leading "+". addRecords
 * appends further pages and setRecords replaces the list.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRecordListResponse;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import android.support.v4.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

public class RecordAdapter
        extends BaseAdapter {
    public Context context;
    public List<GetRecordListResponse.RecordItem> records;
    public int type;

    public RecordAdapter(Context paramContext, int paramInt) {
        this.context = paramContext;
        this.type = paramInt;
    }

    /**
     * With no list held yet, the caller's list object is adopted; otherwise its entries are added
     * to the end, in order.
     */
    public void addRecords(List<GetRecordListResponse.RecordItem> paramList) {
        if (this.records == null) {
            this.records = paramList;
            return;
        }
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            GetRecordListResponse.RecordItem localRecordItem =
                    (GetRecordListResponse.RecordItem) localIterator.next();

            this.records.add(localRecordItem);
        }
    }

    @Override
    public int getCount() {
        if (this.records != null) {
            return this.records.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        RecordViewHolder localRecordViewHolder;
        // A row is inflated only when no recycled view is given; either way, the holder is then
        // read back from the tag below.
        if (paramView == null) {
            paramView = View.inflate(this.context, R.layout.layout_house_list_item, null);
            localRecordViewHolder = new RecordViewHolder();
            localRecordViewHolder.titleView = ((TextView) paramView.findViewById(R.id.title));
            localRecordViewHolder.dateView = ((TextView) paramView.findViewById(R.id.date_view));
            localRecordViewHolder.amountView = ((TextView) paramView.findViewById(R.id.amount_view));
            paramView.setTag(localRecordViewHolder);
        }
        localRecordViewHolder = (RecordViewHolder) paramView.getTag();

        if (this.records != null) {
            // Every '-' is removed before the labels are matched and before the remainder is cut
            // off.
            String source = records.get(paramInt).businessSource.replace("-", "");
            String term = null;
            if (source.startsWith("联连普金")) {
                term = "联连普金";
            }
            else if (source.startsWith("联连食堂")) {
                term = "联连食堂";
            }
            else if (source.startsWith("联豆平台")) {
                term = "联豆平台";
            }
            if (term != null) {
                // Each of the three labels is four characters long, so substring(4) leaves just
                // the remainder, shown at 10dp in light gray. Example: a label followed by "abc"
                // shows the label, then "abc" on the second line.
                localRecordViewHolder.titleView.setText(
                    new SpanBuilder()
                            .appendText(term)
                            .appendText("\n")
                            .appendColoredSized(source.substring(4, source.length()),
                                    ContextCompat.getColor(this.context, R.color.light_gray),
                                    AppUtils.dpToPx(10.0F, this.context))
                            .getText());
            }
            else if (source.toString().contains("联连Life")) {
                // The label, wherever it occurs in the source, is dropped from the second
                // line.
                localRecordViewHolder.titleView.setText(
                    new SpanBuilder()
                            .appendText("联连Life")
                            .appendText("\n")
                            .appendColoredSized(source.replaceFirst("联连Life", "").trim(),
                                    ContextCompat.getColor(this.context, R.color.light_gray),
                                    AppUtils.dpToPx(10.0F, this.context))
                                .getText());
            }
            else {
                // A source that matches none of the labels is shown whole on one line.
                localRecordViewHolder.titleView.setText(source);
            }
            // The yyyy-MM-dd HH:mm pattern puts the date in the first ten characters and the time
            // after them; trimming drops the separating space, so the cell shows the date over the
            // time.
            String createTime = DateUtils.formatDateTime(records.get(paramInt).createtime,
                    "yyyy-MM-dd HH:mm");
            // When formatting yields null, the date cell is not written during this bind.
            if ((createTime != null) && (createTime != "")) {
                String dateTime = createTime.substring(0, 10).trim();
                String time = createTime.substring(10, createTime.length()).trim();
                localRecordViewHolder.dateView.setText(
                        new SpanBuilder()
                                .appendText(dateTime)
                                .appendText("\n")
                                .appendColored(time, ContextCompat.getColor(this.context,
                                        R.color.gray))
                                .getText());
            }
            // An outgoing amount is formatted with two decimals, without a sign, in green at 14dp,
            // over a gray 10dp direction label.
            if ((records.get(paramInt).recordtype.equalsIgnoreCase("支出")) || (records.get(paramInt)
                    .recordtype.equalsIgnoreCase("Outgo"))) {
                localRecordViewHolder.amountView.setText(
                        new SpanBuilder()
                                .appendColoredSized(NumberFormatter.formatTwoDecimalsAlt
                                        (records.get(paramInt).amount), ContextCompat.getColor
                                        (context, R.color.green), AppUtils.dpToPx(14.0F, context))
                                .appendText("\n")
                                .appendColoredSized("支出", ContextCompat.getColor(context,
                                                R.color.gray),
                                        AppUtils.dpToPx(10.0F, context))
                                .getText());
            }
            else {
                // Any other record type counts as income: the amount gets a "+" prefix, is drawn
                // in red, and sits over its own gray label.
                localRecordViewHolder.amountView.setText(
                        new SpanBuilder()
                                .appendColoredSized("+" + NumberFormatter.formatTwoDecimalsAlt
                                        (this.records.get(paramInt).amount),
                                    ContextCompat.getColor(this.context, R.color.red),
                                    AppUtils.dpToPx(14.0F, this.context))
                                .appendText("\n")
                                .appendColoredSized(
                                    "收入", ContextCompat.getColor(this.context, R.color.gray),
                                    AppUtils.dpToPx(10.0F, this.context))
                                .getText());
            }
        }
        // Odd positions get the stripe color and even positions white. The color is set on every
        // bind, so a recycled row takes the color of its new position.
        if (paramInt % 2 != 0) {
            paramView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.stripe));
        }
        else {
            paramView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
        }
        return paramView;
    }

    /**
     * Replaces the list reference; this method does not call notifyDataSetChanged.
     */
    public void setRecords(List<GetRecordListResponse.RecordItem> paramList) {
        this.records = paramList;
    }

    public static class RecordViewHolder {
        public TextView amountView;
        public TextView dateView;
        public TextView titleView;
    }
}
