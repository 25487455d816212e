/*
 * Shows the user's queued project entries in a paged pull-to-refresh list, under a header of two
 * icon-marked notes, and lets the user cancel an entry. initViews fixes the page size at 40, wires
 * the adapter's cancel and image callbacks to dialogs, and loads the current page; loadPage sends
 * later pages through the same loadQueues. A confirmed cancel sends one request, and its reply
 * goes to a ProjectQueueCancelCallback that receives this activity. The empty state lives in a
 * ViewStub, which is inflated on the first empty first page and afterwards only shown or hidden.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CancelProjectQueueRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectQueuesResponse;
import com.bratarel.licai.fep.message.protocol.SearchRedeemItemsRequest;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.Adapter_Project_Queue;

import app.network.ApiClient;
import app.mine.listeners.ProjectQueueCancelCallback;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.SpanBuilder;

import java.util.List;

public class ActivityProjectQueue extends Activity_PullList_base {
  public Adapter_Project_Queue queueAdapter;

  /**
   * Static accessor that exposes the activity's pageSize to code outside this class.
   */
  public static int pageSizeOf(ActivityProjectQueue queue) {
    return queue.pageSize;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_queue);
  }

  /**
   * Static entry point that runs loadQueues on the given activity with the given page number and
   * size.
   */
  public static void requestQueues(ActivityProjectQueue queue, int pageNo, int pageSize) {
    queue.loadQueues(pageNo, pageSize);
  }

  @Override
  public void initViews() {
    super.initViews();

    setTitleText("我的排队");
    setupBackButton();

    // Set before the first load below, so every request from this screen asks for 40 rows.
    pageSize = 40;

    queueAdapter = new Adapter_Project_Queue();
    View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_project_queue, null);
    // Each header line is built as an image span, two spaces, then the string resource, and the
    // resulting builder text is cast to SpannableStringBuilder for setText.
    SpanBuilder successBuilder = new SpanBuilder();
    successBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this,
            R.drawable.ic_common_red_circle), 100));
    successBuilder.appendText("  ");
    successBuilder.appendText(getString(R.string.text_queue_success));
    final SpannableStringBuilder success = (SpannableStringBuilder) successBuilder.getText();
    SpanBuilder effectiveBuilder = new SpanBuilder();
    effectiveBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this,
            R.drawable.ic_common_red_circle), 100));
    effectiveBuilder.appendText("  ");
    effectiveBuilder.appendText(getString(R.string.text_queue_effective));
    final SpannableStringBuilder effective = (SpannableStringBuilder) effectiveBuilder.getText();
    ((TextView) headerView.findViewById(R.id.tv_queue_is_success)).setText(success);
    ((TextView) headerView.findViewById(R.id.tv_queue_is_effective)).setText(effective);
    // The header goes on the pull-to-refresh wrapper before its adapter is set.
    listView.addHeaderView(headerView);
    listView.setAdapter(queueAdapter);
    // set listener
    queueAdapter.setCancelListener((context, project, position) -> {
      // An entry marked as cancelable gets a confirm dialog whose single listener runs cancelQueue
      // with the entry id. Any other entry gets an informational dialog saying a queue cannot be
      // cancelled on the same day but can be cancelled the next day.
      if (project.canCancel) {
        showDialogWithButtonType("小连提示", "确认要取消排队吗？",
                "确认", "再想想", 3,
                new View.OnClickListener[]{new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // cancel
                    cancelQueue(project.id);
                  }
                }});
      } else {
        showConfirmDialog("小连提示", "当天不可取消，第二天可取消排队", "我知道了", true,
                new View.OnClickListener[0]);
      }
    });
    // Tapping an entry's image shows a dialog saying the data is not yet available and suggesting
    // a check five minutes after payment.
    queueAdapter.setImageClickListener(v ->
        showConfirmDialog("小连提示", "系统暂未获取，建议付款5分钟后查看", "我知道了", true,
                new View.OnClickListener[0]));
    loadQueues(currentPage, pageSize);
  }

  /**
   * Shows the loading dialog and sends the cancel for one queue id; ProjectQueueCancelCallback
   * handles the reply, and failures go to the base class's errorListener.
   */
  public void cancelQueue(int queueId) {
    DialogManager.showDefaultLoading(this);
    CancelProjectQueueRequest request = new CancelProjectQueueRequest();
    request.id = queueId;
    ApiClient.getInstance(getContext2()).send(this, request, ResponseSupport.class, new ProjectQueueCancelCallback(this), errorListener);
  }

  public final void loadQueues(int pageNo, int pageSize) {
    // A page number of -1 is sent as page 1. Example: -1 requests page 1 and then replaces the
    // list, but it skips the loading dialog, which is shown only when pageNo is exactly 1.
    int reqPageNo = (pageNo == -1) ? 1 : pageNo;

    final SearchRedeemItemsRequest searchRedeemItemsRequest = new SearchRedeemItemsRequest();
    searchRedeemItemsRequest.setMessageId("searchProjectQueues");
    searchRedeemItemsRequest.setPageno(reqPageNo);
    searchRedeemItemsRequest.setPagesize(pageSize);
    // The search asks only for queue statuses 1 and 4.
    searchRedeemItemsRequest.statuses = new int[]{1, 4};

    if (pageNo == 1) {
      DialogManager.showDefaultLoading(this);
    }

    ApiClient.getInstance(getContext2()).send(this, searchRedeemItemsRequest, SearchProjectQueuesResponse.class,
        (searchResponse, headers) -> {
          if (isFinishingOrDestroyed()) return;

          // The last argument is true whenever this is a first-page load or the screen is still on
          // its first page.
          if (!ApiClient.checkResponse(getContext2(), searchResponse, null, currentPage == 1 || pageNo == 1))
            return;
          listView.onRefreshComplete();
          final List<SearchProjectQueuesResponse.ProjectQueue> queues = searchResponse.projectQueues;
          final int queueSize = queues == null ? 0 : queues.size();
          if (queueSize > 0) {
            listView.setVisibility(View.VISIBLE);
            listView.getRefreshableView().setVisibility(View.VISIBLE);
            // currentPage moves only when rows come back, so an empty later page leaves it
            // unchanged.
            currentPage = reqPageNo;
            if (reqPageNo == 1) {
              // While the id still resolves to the ViewStub, the empty view was never inflated, so
              // there is nothing to hide.
              if (!(findViewById(R.id.ll_error_or_project_empty) instanceof ViewStub)) {
                findViewById(R.id.ll_error_or_project_empty).setVisibility(View.GONE);
              }
              // Page 1 replaces the adapter's items and later pages append; the count after either
              // step goes to updateLoadState with the server's total rows.
              queueAdapter.setItems(searchResponse.projectQueues);
            } else {
              queueAdapter.addItems(searchResponse.projectQueues);
            }
            queueAdapter.notifyDataSetChanged();
            updateLoadState(queueAdapter.getCount(), searchResponse.totalrows);
          } else {
            // Only an empty first page swaps the list for the empty view; an empty later page
            // keeps its rows and shows a no-more toast.
            if (reqPageNo == 1) {
              currentPage = 1;
              listView.setVisibility(View.GONE);
              listView.getRefreshableView().setVisibility(View.GONE);
              // The first empty result inflates the stub; later ones find the inflated view under
              // the same id and just make it visible, and the message is set in both cases.
              if (findViewById(R.id.ll_error_or_project_empty) instanceof ViewStub) {
                ViewStub stub = (ViewStub) findViewById(R.id.ll_error_or_project_empty);
                stub.inflate();
                ((TextView) findViewById(R.id.faq_empty)).setText("暂时没有符合条件的记录");
              } else {
                findViewById(R.id.ll_error_or_project_empty).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.faq_empty)).setText("暂时没有符合条件的记录");
              }
            } else {
              AppToast.showResText(R.string.tip_no_more);
            }
            // Both empty cases report zero loaded and zero total to the base class.
            updateLoadState(0, 0);
          }
        }, errorListener);
  }


  @Override
  public void loadPage(int page) {
    loadQueues(page, pageSize);
  }

  @Override
  public String getPageName() {
    return "4.6我的排队";
  }
}
