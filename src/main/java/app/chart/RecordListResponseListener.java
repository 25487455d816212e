/*
 * Applies one page of money records to its MoneyFlowFragment, reading and writing the fragment's
 * state through its static accessors. A valid non-empty page replaces or extends the adapter's
 * records, and an empty first page shows the empty view. Either case updates the pull mode. A
 * failed check only repairs a -1 current page.
 */
package app.chart;

import android.view.View;
import android.view.ViewStub;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRecordListResponse;

import app.network.ApiClient;
import app.util.AppToast;
import app.network.ResponseHeadersListener;

import java.util.Map;

public class RecordListResponseListener implements ResponseHeadersListener<GetRecordListResponse> {
  public final MoneyFlowFragment owner;
  /**
   * targetPage is the page as requested, which may be -1, and pageNo is the resolved page that was
   * actually sent.
   */
  public final int targetPage;
  public final int pageNo;

  public RecordListResponseListener(MoneyFlowFragment owner, int targetPage, int pageNo) {
    this.owner = owner;
    this.targetPage = targetPage;
    this.pageNo = pageNo;
  }

  @Override
  public void onResponse(GetRecordListResponse response, Map<String, String> map) {
    // The refresh indicator stops on every response, before any validation.
    MoneyFlowFragment.getListView(owner).onRefreshComplete();
    // The last argument is true when the current page or the requested page equals firstPage.
    if (ApiClient.checkResponse(owner.getContext(), response, null, MoneyFlowFragment.getSelectedPage(owner) == MoneyFlowFragment.getPageIndex(owner) || targetPage == MoneyFlowFragment.getPageOffset(owner))) {
      if (response.getRecords() != null && response.getRecords().size() > 0) {
        MoneyFlowFragment.getContentListView(owner).setVisibility(View.VISIBLE);
        MoneyFlowFragment.getRefreshListView(owner).getRefreshableView().setVisibility(View.VISIBLE);
        // currentPage moves to pageNo only when records actually arrived.
        MoneyFlowFragment.setPendingPage(owner, pageNo);
        if (pageNo == MoneyFlowFragment.getInitialPage(owner)) {
          // Before its first inflation the id still finds the ViewStub, which is left alone; an
          // already inflated empty view is hidden.
          if (!(owner.findViewByIdSafe(R.id.emptyView) instanceof ViewStub)) {
            owner.findViewByIdSafe(R.id.emptyView).setVisibility(View.GONE);
          }
          MoneyFlowFragment.cacheResponse(owner, response);
          MoneyFlowFragment.getAdapter(owner).setRecords(response.getRecords());
        } else {
          MoneyFlowFragment.getAdapter(owner).addRecords(response.getRecords());
        }
        MoneyFlowFragment.getAdapter(owner).notifyDataSetChanged();
        owner.updatePullMode(MoneyFlowFragment.getAdapter(owner).getCount(), response.getTotalrows());
      } else {
        // An empty first page resets currentPage, updates the balance, hides the list and shows
        // the empty view, inflating the stub on first use; an empty later page only shows a toast.
        if (pageNo == MoneyFlowFragment.getFirstPage(owner)) {
          MoneyFlowFragment.setSelectedPage(owner, MoneyFlowFragment.getDefaultPage(owner));
          MoneyFlowFragment.cacheResponse(owner, response);
          MoneyFlowFragment.getEmptyListView(owner).setVisibility(View.GONE);
          MoneyFlowFragment.getRecordListView(owner).getRefreshableView().setVisibility(View.GONE);
          if (owner.findViewByIdSafe(R.id.emptyView) instanceof ViewStub) {
            (((ViewStub) owner.findViewByIdSafe(R.id.emptyView))).inflate();
          } else {
            owner.findViewByIdSafe(R.id.emptyView).setVisibility(View.VISIBLE);
          }
        } else {
          AppToast.showResText(R.string.message_no_more_data);
        }
        // Both empty cases reset the pull mode with zero counts.
        owner.updatePullMode(0, 0);
      }
    } else if (MoneyFlowFragment.getPendingPage(owner) == -1) {
      MoneyFlowFragment.setCurrentPage(owner, MoneyFlowFragment.getBasePage(owner));
    }
  }
}
