/*
 * Paged list of money records for one account type, which is read from the arguments and chooses
 * the label and the adapter. A FilterEvent from the default EventBus changes the record type and
 * reloads. loadRecords sends a search request, and RecordListResponseListener applies the result
 * back through the static accessors here. Page state lives in the inherited currentPage, firstPage
 * and pageSize fields. A value of -1 marks a first load for account types other than 1:
 * loadRecords requests firstPage without showing the loading dialog. Account type 1 also writes
 * the available amount into the user's balance.
 */
package app.chart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRecordListResponse;
import com.bratarel.licai.fep.message.protocol.SearchMoneyRecordListRequest;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.mine.Activity_MoneyFlow_Tab;

import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.adapter2.RecordAdapter;
import app.util.DialogManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoneyFlowFragment extends PullToRefreshListFragment {
  public RecordAdapter adapter;
  /**
   * Record type sent with each request: 0 until a FilterEvent supplies an index.
   */
  public int recordType = 0;
  /**
   * Replaced in onViewReady by the argument value, and only type 1 keeps real page numbers and
   * updates the balance.
   */
  public int accountType = 1;

  /**
   * Static accessors used by RecordListResponseListener: every list accessor returns pullList, and
   * each page accessor returns either currentPage or firstPage, as its body shows.
   */
  public static PullToRefreshListView getListView(MoneyFlowFragment fragment) {
    return fragment.pullList;
  }

  public static int getSelectedPage(MoneyFlowFragment fragment) {
    return fragment.currentPage;
  }

  public static int getInitialPage(MoneyFlowFragment fragment) {
    return fragment.firstPage;
  }

  public static RecordAdapter getAdapter(MoneyFlowFragment fragment) {
    return fragment.adapter;
  }

  public static int getFirstPage(MoneyFlowFragment fragment) {
    return fragment.firstPage;
  }

  public static int getDefaultPage(MoneyFlowFragment fragment) {
    return fragment.firstPage;
  }

  public static PullToRefreshListView getEmptyListView(MoneyFlowFragment fragment) {
    return fragment.pullList;
  }

  public static PullToRefreshListView getRecordListView(MoneyFlowFragment fragment) {
    return fragment.pullList;
  }

  public static int getPageIndex(MoneyFlowFragment fragment) {
    return fragment.firstPage;
  }

  public static int getPageOffset(MoneyFlowFragment fragment) {
    return fragment.firstPage;
  }

  public static int getPendingPage(MoneyFlowFragment fragment) {
    return fragment.currentPage;
  }

  public static int getBasePage(MoneyFlowFragment fragment) {
    return fragment.firstPage;
  }

  public static PullToRefreshListView getContentListView(MoneyFlowFragment fragment) {
    return fragment.pullList;
  }

  public static PullToRefreshListView getRefreshListView(MoneyFlowFragment fragment) {
    return fragment.pullList;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Registration spans attach to detach, so filter events arrive for as long as the fragment is
    // attached.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.createView(R.layout.fragment_money_flow, inflater, container, savedInstanceState);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEvent(Activity_MoneyFlow_Tab.FilterEvent event) {
    recordType = event.index;
    // Account type 1 restarts at firstPage with the loading dialog; other types use -1, which
    // loadRecords turns into firstPage.
    currentPage = accountType == 1 ? firstPage : -1;
    loadRecords(currentPage, pageSize);
  }

  public static void cacheResponse(MoneyFlowFragment fragment, GetRecordListResponse response) {
    fragment.updateBalance(response);
  }

  /**
   * These page setters all write currentPage and return the page they were given.
   */
  public static int setCurrentPage(MoneyFlowFragment fragment, int page) {
    fragment.currentPage = page;
    return page;
  }

  public static int setPendingPage(MoneyFlowFragment fragment, int page) {
    fragment.currentPage = page;
    return page;
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
    // getInt returns 0 when the key is absent, and 0 takes the non-1 path below.
    accountType = getArguments().getInt("extra_bundle");
    if (accountType == 2) {
      ((TextView) findViewByIdSafe(R.id.tv_cash)).setText("联豆数量 (个)");
    }
    adapter = new RecordAdapter(getContext(), accountType);
    pullList.setAdapter(adapter);
    // For example, with accountType 2 currentPage becomes -1, so the request asks for firstPage
    // but the loading dialog is skipped unless firstPage itself is -1.
    currentPage = accountType == 1 ? currentPage : -1;
    loadRecords(currentPage, pageSize);
  }

  public static int setSelectedPage(MoneyFlowFragment fragment, int page) {
    fragment.currentPage = page;
    return page;
  }

  public final void loadRecords(int targetPage, int pageSize) {
    // -1 resolves to firstPage; the dialog below shows only when the caller passed firstPage
    // directly.
    int requredPage = targetPage == -1 ? firstPage : targetPage;
    SearchMoneyRecordListRequest request = new SearchMoneyRecordListRequest();
    request.setRecordtype(recordType);
    request.setPageno(requredPage);
    request.setAccountType(accountType);
    request.setPagesize(pageSize);
    if (targetPage == firstPage) {
      DialogManager.showDefaultLoading(getActivity());
    }
    // The listener gets both the raw targetPage, used to recognise first loads, and the resolved
    // page, which it stores as currentPage when records arrive.
    ApiClient.getInstance(getContext()).send(this, request, GetRecordListResponse.class, new RecordListResponseListener(this, targetPage, requredPage), responseCallback);
  }

  public final void updateBalance(GetRecordListResponse response) {
    if (accountType == 1) {
      // Only account type 1 touches the balance, and a null response sets it to 0.0.
      ZKBCApplication.getInstance().getUserInfo().balamount = response == null ? 0.0 : response.availableAmount;
    }
  }

  @Override
  public void loadPage(int targetPage) {
    loadRecords(targetPage, pageSize);
  }
}
