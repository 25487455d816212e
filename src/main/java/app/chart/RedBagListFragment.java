/*
 * Shows red bags of one status in a pull-to-refresh list, with an action button that withdraws
 * coupons. initFragment runs its setup once per instance: it reads the status, builds the adapter
 * and a header view for totals, wires the button and requests the current page. loadRedBags sends
 * the list request with a RedMoneyListCallback, which writes its results back into this fragment's
 * public fields (currentPage, giftMoneys, footerView, totalText, redBagAdapter).
 * requestCouponWithdraw sends the withdrawal with a CouponWithdrawCallback, which reloads page
 * firstPage afterwards. The instance is retained across configuration changes.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CouponWithDrawResponse;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListRequest;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.rey.material.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.adapter2.GiftMoneyAdapter;
import app.ui.listener.PullToRefreshListFragment;
import app.util.DialogManager;
import app.network.ApiClient;
import com.umeng.analytics.MobclickAgent;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class RedBagListFragment extends PullToRefreshListFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public final String tagName = RedBagListFragment.class.getSimpleName();

    /**
     * The status is sent with every list request and is 0 unless the arguments supply one.
     * RedMoneyListCallback handles 0, 1, 2 and 3 as separate cases.
     */
    public int status = 0;
    /**
     * Inflated from the footer layout but added to the list as a header. It starts hidden, and
     * RedMoneyListCallback shows it for some replies.
     */
    public View footerView;
    public TextView totalText;
    public GiftMoneyAdapter redBagAdapter;
    /**
     * The last page of gifts received, set by RedMoneyListCallback.
     */
    public List<GetRedMoneyListResponse.GiftMoney> giftMoneys;
    /**
     * The activity from onAttach, used as the adapter's context.
     */
    public Context hostActivity;
    /**
     * Set true by the first initFragment and never cleared.
     */
    public boolean initialized;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retained so the fragment and its fields outlive activity recreation; initFragment
        // repeats the call.
        setRetainInstance(true);
        // Logs the browse event every time the view is created, including when it is recreated.
        MobclickAgent.onEvent(getActivity().getApplicationContext(), "Browse_redbag");
        return createView(R.layout.fragment_red_pkg_list, inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Setup and the first request run once per instance. Without this, a repeated initFragment
        // on the retained instance would build a new adapter and footer and send another request.
        if (initialized) {
            return;
        }
        initialized = true;
        this.setRetainInstance(true);
        if (getArguments() != null) {
            // The status is an int inside a nested bundle, both stored under extra_bundle.
            // Whenever arguments exist, that nested bundle must be present.
            status = getArguments().getBundle("extra_bundle").getInt("extra_bundle");
        }

        footerView = View.inflate(getContext(), R.layout.layout_red_packet_footer, null);
        totalText = (TextView) footerView.findViewById(R.id.text_total);

        redBagAdapter = new GiftMoneyAdapter(hostActivity);
        pullList.setAdapter(redBagAdapter);
        // The footer layout goes in as a header, so it sits above the first row.
        pullList.addHeaderView(footerView);
        pullList.setBackgroundColor(ContextCompat.getColor(getContext(), R.color
                .common_bg_gray));
        // Stays hidden until a reply shows it.
        footerView.setVisibility(View.GONE);
        Button button = (Button) findViewByIdSafe(R.id.button_action);
        button.setText("转出到余额");
        findViewByIdSafe(R.id.button_action).setOnClickListener(new DelegatingClickListener(this));
        // The first load uses whatever currentPage the base class holds at this point.
        reloadFirstPage();
    }

    @Override
    public String getTitle() {
        return tagName;
    }

    public final void reloadFirstPage() {
        // Requests currentPage with the current status, not a fixed page.
        loadRedBags(currentPage, status);
    }

    public final void requestCouponWithdraw() {
        RequestSupport request = new RequestSupport();
        // A plain request whose message id selects the withdrawal; only the session id is added to
        // it.
        request.setMessageId("couponWithdraw");
        request.setSessionId(P2PLoginResponse.sSessionId);
        // The loading dialog is shown before sending, and only a success listener is passed.
        DialogManager.showDefaultLoading(getActivity());
        ApiClient.getInstance(getContext()).send(this, request, CouponWithDrawResponse.class, new CouponWithdrawCallback(this));
    }

    public final void loadRedBags(final int pageNo, final int redBagType) {
        GetRedMoneyListRequest getRedMoneyListRequest = new GetRedMoneyListRequest();
        // The session id is read from the static login field at the moment the request is built.
        getRedMoneyListRequest.setSessionId(P2PLoginResponse.sSessionId);
        getRedMoneyListRequest.setStatus(redBagType);
        getRedMoneyListRequest.setPageno(pageNo);
        getRedMoneyListRequest.setPagesize(pageSize);
        getRedMoneyListRequest.vtag = "cashBackCoupon";
        // Only a firstPage request shows the loading dialog.
        if (pageNo == firstPage) {
            DialogManager.showDefaultLoading(getActivity());
        }
        // The callback captures pageNo and redBagType at send time, so each reply is applied with
        // its own request's values even if status changes meanwhile.
        ApiClient.getInstance(getContext()).send(this, getRedMoneyListRequest, GetRedMoneyListResponse.class, new RedMoneyListCallback(this, pageNo, redBagType), responseCallback);
    }

    @Override
    public void loadPage(int pageNo) {
        // Paging from the base class always uses the fragment's current status.
        loadRedBags(pageNo, status);
    }
}
