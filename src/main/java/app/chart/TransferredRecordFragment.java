/*
 * Lists a project's completed transfers, paged in a pull-to-refresh list. onViewReady reads the
 * project id and source name from the arguments, builds the adapter with the name and loads the
 * current page. loadPage routes later pages through the same loadRecords. The first page replaces
 * the rows, later pages append, and currentPage advances only when a page returns rows. An empty
 * first page swaps the list for the empty view.
 */
package app.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ProjectConvertsRequest;
import com.bratarel.licai.fep.message.protocol.ProjectConvertsResponse;
import com.bratarel.licai.ui.adapter.AdapterLianShengTransferedRecord;

import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.AppToast;
import app.util.DialogManager;

/**
 * 转投完成
 */
public class TransferredRecordFragment extends PullToRefreshListFragment {
  public long projectId;
  public AdapterLianShengTransferedRecord transferredAdapter;

  public TransferredRecordFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return createView(R.layout.pull_refresh_listview, inflater, container, savedInstanceState);
  }

  @Override
  public void onViewReady() {
    super.onViewReady();

    // A missing id becomes 0; here it is only sent in the request, not given to the adapter.
    projectId = getArguments().getLong("extra_bundle", 0);
    // The source name defaults to an empty string and is fixed in the adapter for its lifetime.
    String projectName = getArguments().getString("extra_key_source_name", "");

    transferredAdapter = new AdapterLianShengTransferedRecord(projectName);

    pullList.setAdapter(transferredAdapter);

    // A currentPage of -1 is turned into firstPage by loadRecords.
    loadRecords(currentPage, pageSize);
  }

  @Override
  public void loadPage(int page) {
    loadRecords(page, pageSize);
  }

  public final void loadRecords(int page, int pagesize) {
    // -1: no page set yet, start from the first page
    final int finalPage;
    if (page == -1) {
      finalPage = firstPage;
    } else {
      finalPage = page;
    }

    ProjectConvertsRequest req = new ProjectConvertsRequest();
    req.pageno = finalPage;
    req.pagesize = pagesize;
    req.projectId = projectId;
    req.status = 2; // 2: completed

    // Checked on the resolved page, so an initial -1 request also shows the dialog.
    if (finalPage == firstPage) {
      DialogManager.showDefaultLoading(getContext());
    }

    ApiClient.getInstance(getContext()).send(this, req, ProjectConvertsResponse.class, (response, map) -> {
      // Returns before any view work if the host activity is no longer usable.
      if (isActivityUnavailable()) return;
      DialogManager.resetLoading();
      pullList.onRefreshComplete();
      if (!ApiClient.checkResponse(getContext(), response, null, currentPage == firstPage || page == firstPage)) {
        // After a failed first request currentPage becomes firstPage, not -1.
        if (currentPage == -1) currentPage = firstPage;
        return;
      }

      if (response.projectConverts == null || response.projectConverts.size() <= 0) {
        if (finalPage == firstPage) {
          currentPage = firstPage;
          pullList.setVisibility(View.GONE);
          pullList.getRefreshableView().setVisibility(View.GONE);
          // Until the first empty result the id finds a ViewStub. Inflating it once leaves a real
          // view under that lookup, so later empty results take the else branch and just show it.
          if (findViewByIdSafe(R.id.loading_empty_view) instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) findViewByIdSafe(R.id.loading_empty_view);
            viewStub.inflate();
            findViewByIdSafe(R.id.loading_empty_view).setVisibility(View.VISIBLE);
            TextView emptyText = (TextView) findViewByIdSafe(R.id.tv_empty_loading);
            emptyText.setText("暂时没有符合条件的记录");
          } else {
            findViewByIdSafe(R.id.loading_empty_view).setVisibility(View.VISIBLE);
          }
        } else {
          // Already listed rows remain; a toast says there is no more data.
          AppToast.showResText(R.string.tips_no_more_data);
        }
        updatePullMode(0, 0);
      } else {
        pullList.setVisibility(View.VISIBLE);
        pullList.getRefreshableView().setVisibility(View.VISIBLE);
        currentPage = finalPage;
        if (finalPage == firstPage) {
          // Clears an empty view left by an earlier empty load; nothing to hide while it is still
          // a stub.
          if (!(findViewByIdSafe(R.id.loading_empty_view) instanceof ViewStub)) {
            findViewByIdSafe(R.id.loading_empty_view).setVisibility(View.GONE);
          }
          transferredAdapter.setItems(response.projectConverts);
        } else {
          transferredAdapter.addItems(response.projectConverts);
        }
        transferredAdapter.notifyDataSetChanged();
        // Note totalRows here, e.g. 30 rows held of 30 total after a single full page.
        updatePullMode(transferredAdapter.getCount(), response.totalRows);
      }
    }, responseCallback);
  }

  @Override
  public String getTitle() {
    return "4.5.1.1.4" + "  " + "转投完成";
  }
}
