/*
 * Shows the user's total asset balance above a two-tab pager of yesterday's income and cumulative
 * income fragments. initViews starts a single getMyAsset request. On success the total is
 * formatted into the balance view, and the whole response is handed to each tab fragment that
 * implements DataLoadListener. The fragments list is filled by setupTabs and must already exist
 * when the response arrives.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fragment.FragmentIncomeTotal;
import com.bratarel.licai.fragment.FragmentIncomeYesterday;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.network.ApiClient;
import app.adapter2.TabPagerAdapter;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * @see com.bratarel.licai.fragment.FragmentIncomeYesterday
 * @see com.bratarel.licai.fragment.FragmentIncomeTotal
 */
public class ActivityProjectIncomeDetail extends Activity_tablayout_base {
  @BindView(R.id.tv_assets_balance_amount) public TextView mTextBalance;
  /**
   * Created in setupTabs and read by loadBalance's callback to forward the asset response.
   */
  public List<Fragment> fragments;
  /**
   * The last successful getMyAsset response; it stays null until one arrives.
   */
  public GetMyAssetResponse assetResponse;
  /**
   * Tab labels are matched to fragments by index, so their order must follow the order in which
   * fragments are added.
   */
  public String[] titles = new String[] {"昨日收益", "历史累计收益"};

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_tab_layout);
    ButterKnife.bind(this);
    mTextBalance.setTypeface(TypefaceCache.getDefaultTypeface(this));
  }

  @Override public void initViews() {
    super.initViews();
    setTitleText("收益明细");
    setupBackButton();

    loadBalance();
  }

  @Override public void setupTabs() {
    fragments = new ArrayList<>();
    fragments.add(new FragmentIncomeYesterday());
    fragments.add(new FragmentIncomeTotal());

    // Setting the offscreen limit to the fragment count (2) keeps both tab pages retained when
    // they are not visible.
    viewPager.setOffscreenPageLimit(fragments.size());

    viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
    viewPager.setCurrentItem(0);
  }

  /**
   * Implemented by tab fragments that receive the loaded asset data.
   * @see ActivityProjectIncomeDetail#fragments
   */
  public interface DataLoadListener<T> {
    /**
     * Called on each listening fragment after a successful asset response, with the activity's
     * context and the full response.
     */
    void onDataLoaded(Context context, T data);
  }

  public final void loadBalance() {
    DialogManager.showDefaultLoading(this);

    final RequestSupport request = new RequestSupport();
    request.setMessageId("getMyAsset");

    ApiClient.getInstance(getContext2()).send(this, request, GetMyAssetResponse.class,
            (response, headers) -> {
              // The response is dropped when the activity is closing, so views and fragments are
              // not touched after teardown.
              if (isFinishingOrDestroyed()) return;

              if (!ApiClient.checkResponse(getContext2(), response, null, true))
                return;

              assetResponse = response;
              mTextBalance.setText(NumberFormatter.formatDefault(response.totalAsset));

              // Fragments that do not implement DataLoadListener are skipped; the unchecked cast
              // assumes every listener accepts GetMyAssetResponse.
              for (Fragment fragment : fragments) {
                if (fragment instanceof DataLoadListener) {
                  ((DataLoadListener<GetMyAssetResponse>)fragment).onDataLoaded(
                          getContext2(), response);
                }
              }
            },
            error -> DialogManager.resetLoading());
  }
}
