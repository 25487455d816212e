/*
 * Applies one red bag list reply to RedBagListFragment, using the page number and status captured
 * when the request was sent. After the response check it stores the page and gifts. It then
 * updates, in order, the activation text, the totals, the bottom summary, the list or empty state
 * with the load-more switch, and finally the header's visibility. Status 0, 1, 2 and 3 decide
 * which of these parts are shown.
 */
package app.chart;

import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;

import app.network.ResponseHeadersListener;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import java.util.Map;

public class RedMoneyListCallback implements ResponseHeadersListener<GetRedMoneyListResponse> {

    public final RedBagListFragment fragment;
    public final int pageNo;
    public final int redBagType;

    public RedMoneyListCallback(RedBagListFragment redBagListFragment, int pageNo, int redBagType) {
        this.fragment = redBagListFragment;
        this.pageNo = pageNo;
        this.redBagType = redBagType;
    }

    @Override
    public void onResponse(GetRedMoneyListResponse getRedMoneyListResponse, Map<String, String> responseExtras) {
        // The refresh indicator is stopped before the check, so it also stops when the reply
        // fails.
        fragment.pullList.onRefreshComplete();
        // Error handling is requested only for firstPage. A failed check returns before
        // currentPage or giftMoneys change.
        if (!ApiClient.checkResponse(fragment.getContext(), getRedMoneyListResponse, null, pageNo == fragment.firstPage)) {
            return;
        }
        // currentPage takes this page even when its list turns out empty.
        fragment.currentPage = pageNo;
        fragment.giftMoneys = getRedMoneyListResponse.getGiftMoneys();
        // A null list ends here and leaves every view as it was.
        if (fragment.giftMoneys == null) {
            return;
        }
        //页脚
        if (redBagType == 0) {
            // Only status 0 writes the activation sentence, with the needed amount at two
            // decimals.
            TextView textView = (TextView) fragment.footerView.findViewById(R.id.tv_activate_text);
            textView.setText("要激活以下全部红包，需出借" + NumberFormatter.formatTwoDecimalsAlt(getRedMoneyListResponse.getNeedInvestAmount()) + "元。(详见红包激活说明)");
        }
        fragment.footerView.findViewById(R.id.layout_activate).setVisibility(redBagType == 0 ? View.VISIBLE : View.GONE);
        // This layout is looked up among the fragment's views, not in the header, and is shown
        // only for status 3.
        fragment.findViewByIdSafe(R.id.layout_unactivated_total).setVisibility(redBagType == 3 ? View.VISIBLE : View.GONE);
        // The header total is rewritten on every reply; the amount is wrapped in a font color tag
        // for Html.fromHtml.
        fragment.totalText.setText(Html.fromHtml("累计转出 <font color = '#c8a56e' >" + NumberFormatter.formatTwoDecimalsAlt(getRedMoneyListResponse.getTotalAmount()) + "元</font>"));

        // Status 1 with a non-zero total shows the bottom summary: plain text, then the amount in
        // orange at 28dp, then the unit in orange. Every other case hides it.
        if (redBagType == 1 && getRedMoneyListResponse.getTotalAmount() != 0) {
            fragment.findViewByIdSafe(R.id.layout_activated_bottom).setVisibility(View.VISIBLE);
            TextView textView = (TextView) fragment.findViewByIdSafe(R.id.tv_bul);
            SpanBuilder builder = new SpanBuilder();
            builder.appendText("合计 ");
            builder.appendColoredSized(NumberFormatter.formatTwoDecimalsAlt(getRedMoneyListResponse.getTotalAmount()), ContextCompat.getColor(fragment.getContext(), R.color.common_orange_txt_color), AppUtils.dpToPx(28.0F, fragment.getContext()));
            builder.appendColored("元", ContextCompat.getColor(fragment.getContext(), R.color.common_orange_txt_color));
            textView.setText(builder.getText());
        } else {
            fragment.findViewByIdSafe(R.id.layout_activated_bottom).setVisibility(View.GONE);
        }

        // An empty first page inflates the empty-text stub and picks its message by status. A
        // status outside 0 to 3 leaves the inflated text as the layout has it.
        if (pageNo == fragment.firstPage && fragment.giftMoneys.isEmpty()) {
            ((ViewStub) fragment.findViewByIdSafe(R.id.stub_empty_viewtext)).inflate();
            fragment.pullList.setVisibility(View.GONE);
            TextView textView = (TextView) fragment.findViewByIdSafe(R.id.textView3);
            if (redBagType == 0) {
                textView.setText("您没有未激活的红包！");
            } else if (redBagType == 1) {
                textView.setText("出借即可转出红包，\n出借前记得先看看兜里的未激活红包哦！");
            } else if (redBagType == 3) {
                textView.setText("您没有已转出的红包！");
            } else if (redBagType == 2) {
                textView.setText("您没有已过期的红包！");
            }

        } else if (!fragment.giftMoneys.isEmpty()) {
            fragment.pullList.setVisibility(View.VISIBLE);
            fragment.pullList.getRefreshableView().setVisibility(View.VISIBLE);
            // Later pages append, while firstPage replaces the data and passes the status to the
            // adapter.
            if (pageNo != fragment.firstPage) {
                fragment.redBagAdapter.addGifts(fragment.giftMoneys);
            } else {
                fragment.redBagAdapter.setData(fragment.giftMoneys, redBagType);
            }
            fragment.redBagAdapter.notifyDataSetChanged();
            // Load more stays on only when a full page came back: with pageSize 20, 20 items
            // enable it and 19 disable it.
            fragment.setLoadMoreEnabled(fragment.giftMoneys == null || fragment.giftMoneys.size() < fragment.pageSize ? false : true);
        } else {
            // An empty later page has 0 items, fewer than any positive pageSize, so load more is
            // switched off.
            fragment.setLoadMoreEnabled(fragment.giftMoneys == null || fragment.giftMoneys.size() < fragment.pageSize ? false : true);
        }

        //显示/隐藏底部
        if (redBagType == 0 && getRedMoneyListResponse.getNeedInvestAmount() != 0) {
            // Shown for status 0 with a non-zero needed amount, or status 3 with a non-zero total.
            // Every other case, status 1 included, hides it.
            fragment.footerView.setVisibility(View.VISIBLE);
        } else if (redBagType == 3 && getRedMoneyListResponse.getTotalAmount() != 0) {
            fragment.footerView.setVisibility(View.VISIBLE);
        } else {
            fragment.footerView.setVisibility(View.GONE);
        }
    }
}
