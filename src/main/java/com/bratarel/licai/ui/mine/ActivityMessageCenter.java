/*
 * Lists in-app messages page by page in a pull-to-refresh list and marks them read on the server.
 * initViews grabs the inner ListView, wires item clicks and loads the current page; loadPage
 * reuses loadMails, whose callback hands non-empty pages to showMails. Opening a message starts
 * the detail screen and calls markRead, which keeps the local read flag and the app-wide unread
 * counter in step with the server. The title-bar button calls readAllMessages, which zeroes that
 * counter and marks every loaded row read.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMessageDetailResponse;
import com.bratarel.licai.fep.message.protocol.GetMessageInfoListRequest;
import com.bratarel.licai.fep.message.protocol.ReadMessageRequest;
import com.bratarel.licai.fep.message.protocol.SearchMessageCenterListResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_PullList_base;

import app.adapter2.MailListAdapter;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityMessageCenter extends Activity_PullList_base implements AdapterView.OnItemClickListener {

    /**
     * This is the inner list of the pull-to-refresh wrapper, and item clicks are registered on it.
     */
    public ListView mailListView;
    public MailListAdapter mailAdapter;


    /**
     * Rebuilds the adapter when none exists or when currentPage is 1, and appends otherwise.
     * loadMails sets currentPage before calling this, so page 1 replaces the rows and page 2
     * onward adds to them.
     */
    public void showMails(List<SearchMessageCenterListResponse.ElementInnerMail> mails) {
        if (mailAdapter == null || currentPage == 1) {
            mailAdapter = new MailListAdapter(ActivityMessageCenter.this);
            mailAdapter.setMails(mails);
            mailListView.setAdapter(mailAdapter);
        } else {
            mailAdapter.addMails(mails);
        }
        mailAdapter.notifyDataSetChanged();
    }

    public final void loadMails(int pageNo) {
        GetMessageInfoListRequest req = new GetMessageInfoListRequest();
        req.setPageno(pageNo);
        req.setPagesize(pageSize);
        // Only an explicit page 1 shows the blocking loading dialog; later pages show none.
        if (pageNo == 1) {
            DialogManager.showDefaultLoading(ActivityMessageCenter.this);
        }
        ApiClient.getInstance(ActivityMessageCenter.this)
                .send(this, req, SearchMessageCenterListResponse.class, (response, headers) -> {
                    if (isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();
                    listView.onRefreshComplete();
                    // Returns early when the check fails; the flag passed to it is true only for
                    // page 1.
                    if (!ApiClient.checkResponse(ActivityMessageCenter.this, response, null, pageNo == 1)) return;
                    if (response.innerMailList != null && response.innerMailList.size() > 0) {
                        // currentPage must be set before showMails, which reads it to choose
                        // between replacing and appending.
                        currentPage = pageNo;
                        showMails(response.innerMailList);
                        updateLoadState(mailAdapter.getCount(), response.getTotalrows());
                    } else {
                        // An empty first page installs an adapter with no mails on the wrapper
                        // list, clearing any old rows. The toast below is shown for an empty page
                        // of any number.
                        if (pageNo == 1) {
                            mailAdapter = new MailListAdapter(ActivityMessageCenter.this);
                            mailAdapter.setMails(null);
                            listView.setAdapter(mailAdapter);
                        }
                        updateLoadState(0, 0);
                        AppToast.showResText(R.string.no_net);
                    }
                }, errorListener);
    }

    @Override public void initViews() {
        super.initViews();
        mailListView = listView.getRefreshableView();
        mailListView.setOnItemClickListener(this);
        loadMails(currentPage);
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_well_list);

        setTitleText("消息中心");
        setupBackButton();
        // Records a screen-view analytics event through the Umeng SDK each time the screen is
        // created.
        MobclickAgent.onEvent(getApplicationContext(), "Browse_MessageCenter");
        showButton("全部已读", v -> readAllMessages());
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final SearchMessageCenterListResponse.ElementInnerMail mailInfo = (SearchMessageCenterListResponse.ElementInnerMail) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", mailInfo.getId());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(ActivityMessageCenter.this, Message_Centers_Details.class);
        startActivity(intent);
        // The unread icon is hidden at once and tagged with the mail id. markRead restores it on
        // failure only while the tag still matches, so a row whose tag has since changed is left
        // alone.
        View viewHint = view.findViewById(R.id.mail_icon);
        viewHint.setTag(mailInfo.getId());
        viewHint.setVisibility(View.GONE);
        markRead(mailInfo, viewHint);
    }

    public final void readAllMessages() {
        DialogManager.showDefaultLoading(this);
        ReadMessageRequest request = new ReadMessageRequest();
        request.setReadAll(true);
        ApiClient.getInstance(this)
                .send(this, request, GetMessageDetailResponse.class, (response, headers) -> {
                    if(ApiClient.checkResponse(this, response, null, true)) {
                        // The app-wide unread counter is cleared only after a successful response.
                        // A network error goes to the second callback, which dismisses the dialog
                        // and shows a toast.
                        ZKBCApplication.getInstance().getUserInfo().unReadInnerMailCount = 0;
                        // The adapter is null if no page has loaded yet, and then there are no
                        // rows to update.
                        if(mailAdapter != null) {
                            mailAdapter.markAllRead();
                        }
                    }
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.net_unavailable);
                });
    }

    @Override public void loadPage(int pageNo) {
        loadMails(pageNo);
    }


    public final void markRead(final SearchMessageCenterListResponse.ElementInnerMail mailInfo, final View viewHint) {
        // An already-read mail sends no request, so its icon simply stays hidden.
        if (!mailInfo.getIsread()) {
            ReadMessageRequest reqRead =
                    new ReadMessageRequest();
            // The request takes a list of ids, and here it carries just this one.
            List<Integer> mids = new ArrayList<>(1);
            mids.add(mailInfo.getId());
            reqRead.setIds(mids);
            ApiClient.getInstance(ActivityMessageCenter.this)
                    .send(ActivityMessageCenter.this,
                            reqRead,
                            GetMessageDetailResponse.class,
                            (responseRead, headers) -> {
                                if (ApiClient.checkResponse(ActivityMessageCenter.this, responseRead, null, false)) {
                                    mailInfo.setIsread(true);
                                    // The guard keeps the shared unread counter from going below
                                    // zero, e.g. after readAllMessages has already set it to 0.
                                    if (ZKBCApplication.getInstance().getUserInfo().unReadInnerMailCount > 0) {
                                        ZKBCApplication.getInstance().getUserInfo().unReadInnerMailCount--;
                                    }
                                } else if (viewHint != null && Integer.valueOf(mailInfo.getId()).equals(viewHint.getTag())) {
                                    viewHint.setVisibility(View.VISIBLE);
                                }
                            }, error -> {
                                if (viewHint != null && Integer.valueOf(mailInfo.getId()).equals(viewHint.getTag())) {
                                    viewHint.setVisibility(View.VISIBLE);
                                }
                            });
        }
    }


    @Override public String getPageName() {
        return "4.3消息中心";
    }
}
