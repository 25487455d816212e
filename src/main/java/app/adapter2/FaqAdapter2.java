/*
 * Flattens a two-level FAQ tree into list rows. For each top-level item it emits each child,
 * followed by that child's articles, and then the top item's own articles; the top-level items are
 * never rows themselves. getCount caches the total in cachedCount, and getItem walks the tree in
 * the same order to map a position back to an item. A row whose item has a categoryName shows a
 * clickable question that opens its detail screen through FaqItemClickListener; any other row
 * shows a type heading.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.ui.ActivityCommonProblem;

import java.util.List;

public class FaqAdapter2 extends BaseAdapter {
    public ActivityCommonProblem activity;
    /**
     * Zero means "not yet computed". Nothing in this class resets the value once a nonzero total
     * is stored.
     */
    public int cachedCount = 0;
    public List<GetAgreementListResponse.ResponseData.Items> items;

    public FaqAdapter2(ActivityCommonProblem activityCommonProblem,
                       List<GetAgreementListResponse.ResponseData.Items> result) {
        this.activity = activityCommonProblem;
        this.items = result;
    }

    public static ActivityCommonProblem getActivity(FaqAdapter2 adapter) {
        return adapter.activity;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A cached total is returned at once. A total of zero is recomputed on every call, because
        // zero also stands for "not computed".
        if (this.cachedCount != 0) {
            return this.cachedCount;
        }
        if (this.items != null) {
            for (GetAgreementListResponse.ResponseData.Items top : this.items) {
                if (top.children != null) {
                    for (GetAgreementListResponse.ResponseData.Items middle : top.children) {
                        // Each child adds one row for itself plus its articles. Example: a top
                        // item with child A (2 articles), child B (no articles) and 1 own article
                        // gives 1+2 + 1+0 + 1 = 5 rows.
                        this.cachedCount++;
                        this.cachedCount += middle.articles != null ? middle.articles != null
                                ?
                                middle.articles.size() : 0 : 0;
                    }
                }
                this.cachedCount += top.articles != null ? top.articles != null ? top.articles
                        .size()
                        : 0 : 0;
            }
            // When items is null, count stays 0 and cachedCount is left untouched.
            count = this.cachedCount;
        }
        return count;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View paramViewGroup, ViewGroup paramViewGroup2) {
        // Every call inflates a fresh row and ignores the recycled view, which is why the
        // ViewHolder lint warning is suppressed.
        paramViewGroup = View.inflate(this.activity, R.layout.faq_item_layout,
                null);
        GetAgreementListResponse.ResponseData.Items item = getItem(position);
        // A non-null categoryName selects the question layout filled from title; otherwise the
        // heading layout is shown, filled from name.
        if (item.categoryName != null) {
            paramViewGroup.findViewById(R.id.article_line)
                    .setVisibility(View.VISIBLE);
            paramViewGroup.findViewById(R.id.article_line1)
                    .setVisibility(View.GONE);
            ((TextView) paramViewGroup.findViewById(R.id.question_name))
                    .setText(item.title);
            paramViewGroup.findViewById(R.id.article_line)
                    .setOnClickListener(new FaqItemClickListener
                            (this, item));
        }
        else {
            paramViewGroup.findViewById(R.id.article_line)
                    .setVisibility(View.GONE);
            paramViewGroup.findViewById(R.id.article_line1)
                    .setVisibility(View.VISIBLE);
            ((TextView) paramViewGroup.findViewById(R.id.question_type))
                    .setText(item.name);
        }
        return paramViewGroup;
    }


    @Override
    public GetAgreementListResponse.ResponseData.Items getItem(int position) {
        if (this.items != null) {
            // realPosition counts the rows passed so far, in the same order getCount uses.
            int realPosition = 0;
            for (GetAgreementListResponse.ResponseData.Items top : this.items) {
                if (top.children != null && !top.children.isEmpty()) {
                    for (GetAgreementListResponse.ResponseData.Items ite : top.children) {
                        if (realPosition == position) {
                            return ite;
                        }
                        realPosition++;
                        if (ite.articles == null || ite.articles.isEmpty()) {
                            continue;
                        }
                        // Example: a child at row 0 with 3 articles leaves realPosition at 1 after
                        // the increment; for position 2, 3+1 > 2, so the result is
                        // articles.get(1).
                        if (ite.articles.size() + realPosition > position) {
                            return ite.articles.get(position - realPosition);
                        }
                        realPosition += ite.articles.size();
                    }
                }
                if (top.articles == null || top.articles.isEmpty()) {
                    continue;
                }
                // Example: with realPosition 4 and 2 own articles, positions 4 and 5 return get(0)
                // and get(1), while position 6 advances realPosition to 6 and moves on to the next
                // top item.
                if (realPosition != position && top.articles.size() + realPosition <= position) {
                    realPosition += top.articles.size();
                    continue;
                }
                return top.articles.get(position - realPosition);
            }
        }
        // The result is null when items is null or the position lies past the last row.
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }
}
