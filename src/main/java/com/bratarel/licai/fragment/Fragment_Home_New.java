/*
 * Runs the home screen list. On first set-up it requests the advert data and the home index. A
 * pull refresh through loadPage repeats both requests, but passes a pull-refresh flag so the
 * pop-up advert dialog is not filled again. The index reply is flattened by flattenProjects into
 * one project list, plus a map from list position to recommendation group, and both go to the
 * adapter. The advert reply goes through applyAdverts, which routes each item by its position
 * string to the header carousel, the scrolling notice, the invite rule, the pop-up carousel or the
 * activity image. Both replies write to the adapter, header views and dialog built in onViewReady
 * and setupDialog, so those must exist before any reply arrives.
 */
package com.bratarel.licai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAdvertImageResponse;
import com.bratarel.licai.fep.message.protocol.GetAdvertRequest;
import com.bratarel.licai.fep.message.protocol.HomeIndexRequest;
import com.bratarel.licai.fep.message.protocol.HomeIndexResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.adapter.AdapterHomeRecommendProject;
import com.bratarel.licai.ui.mine.ActivityPlatformNotice;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.widget.ScrollForeverTextView;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.bratarel.slider.library.SliderLayout;

import app.chart.HomeLoginCallback;
import app.chart.HomeScrollListener;
import app.network.ApiClient;
import app.ui.listener.PullToRefreshListFragment;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Navigator;
import app.util.Prefs;
import app.util.StringUtils;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class Fragment_Home_New extends PullToRefreshListFragment implements View.OnClickListener, BaseSliderView.OnSliderClickListener {

    /**
     * Bound by Fragment_Home_New_ViewBinding. applyAdverts makes it visible and loads an image
     * into it when an ActivityBanner item arrives.
     */
    @BindView(R.id.ad_)
    public ImageView ad_;
    @BindView(R.id.re_listnull)
    public RelativeLayout re_listnull;
    /**
     * Header carousel that holds one slide per Home_Banner advert with a non-blank image URL. Its
     * slides are rebuilt on every applyAdverts call.
     */
    public SliderLayout topBanner;
    /**
     * Carousel inside popupDialog that holds the ForcedBanner slides; showDialogIfReady opens the
     * dialog only when this carousel has at least one slide.
     */
    public SliderLayout dialogBanner;
    public ScrollForeverTextView noticeView;
    public Dialog popupDialog;
    public TextView inviteText;
    public View headerView;
    public View footerView;
    public RelativeLayout rootLayout;
    /**
     * Adapter item count after the last non-empty index reply; restoreState uses it as the page
     * size for its type 32 reload.
     */
    public int projectCount = 0;
    public AdapterHomeRecommendProject homeRecommendAdapter;

    /**
     * Rebuilt on each applyAdverts call from the Home_Notice items that have a non-blank title,
     * and left null when there are none.
     */
    public GetAdvertImageResponse.ResponseData noticeData = null;
    /**
     * While true, tapping the invite text when logged out opens the login screen instead of the
     * invite page; each InviteFriends advert overwrites it.
     */
    public boolean inviteAuthorizedOnly = true;
    public boolean advertReloadPending = false;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // The adapter is created in onViewReady, so that must run first. An empty adapter means no
        // index has been shown yet, so both requests start, with adverts marked as not a pull
        // refresh so a ForcedBanner dialog may appear.
        if (homeRecommendAdapter.getCount() == 0) {
            loadAdverts(false);
            loadHomeIndex(firstPage);
        }
    }

    /**
     * Shows the loading dialog and sends the index request; the reply callback updates the list in
     * place.
     */
    public final void loadHomeIndex(int targetPage) {

        HomeIndexRequest request = new HomeIndexRequest();
        DialogManager.showDefaultLoading(getContext());
        ApiClient.getInstance(getContext()).send(this, request, HomeIndexResponse.class, (data, originalRequest) -> {
            // Ends the refresh animation and the loading dialog before the response check, so they
            // stop on a failed reply too.
            if (pullList != null) {
                pullList.onRefreshComplete();
            }
            DialogManager.resetLoading();
            // On a failed check the callback returns and the list keeps its previous items.
            if (!ApiClient.checkResponse(getContext(), data, null, true)) {
                return;
            }

            /**
             * 更新昨日收益
             */
            if (getActivity() != null && getActivity() instanceof TabHostActivity) {
                ((TabHostActivity) getActivity()).checkAidBonus(data.yesterdayBonus);
            }

            // Example: two groups, A with projects a0 and a1 and B with b0, flatten to [a0, a1,
            // b0] with linePoints {0→0, 1→0, 2→1}.
            if (ListUtil.isEmpty(data.recommendations) == false) {
                Map<Integer, Integer> linePoints = new HashMap<>();
                // A one-element array so flattenProjects can report a second result; it stays
                // false unless some project has a positive extra rate.
                Boolean[] hasInterest = {false};
                List<HomeIndexResponse.ProjectView> list = flattenProjects(data.recommendations, linePoints, hasInterest);
                homeRecommendAdapter.setData(data.recommendations, linePoints, data.interestAwardDayRate,
                        data.maxInterestAwardRate, hasInterest[0]);
                homeRecommendAdapter.setItems(list);
                projectCount = homeRecommendAdapter.getCount();
                updatePullMode(projectCount, list.size());
            } else {
                // An empty or null recommendation list still reaches notifyDataSetChanged below,
                // but the adapter keeps whatever items it had.
                updatePullMode(0, 0);
            }
            homeRecommendAdapter.notifyDataSetChanged();

        }, this.responseCallback);

    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // Header and footer are inflated without a parent and attached to the list as extra rows,
        // so they scroll with the projects.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_list, null);
        topBanner = (SliderLayout) headerView.findViewById(R.id.home_carousel_banner);
        noticeView = (ScrollForeverTextView) headerView.findViewById(R.id.home_notice);
        inviteText = (TextView) headerView.findViewById(R.id.invite_friend);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_home_list, null);

        pullList.addHeaderView(headerView);
        pullList.addFooterView(footerView);

        // Must follow the header lookups above, since it attaches listeners to headerView and
        // inviteText.
        bindHeaderClicks();
        bindFooterClicks();

        homeRecommendAdapter = new AdapterHomeRecommendProject();
        pullList.setVisibility(View.VISIBLE);
        pullList.setAdapter(homeRecommendAdapter);

        pullList.setOnScrollListener(new HomeScrollListener(this));

        initHelper(headerView);

        // Creates popupDialog and dialogBanner. applyAdverts clears dialogBanner without a null
        // check, so this must run before an advert reply arrives.
        setupDialog();
    }

    /**
     * Each footer entry opens a web view page. Its URL is built from a fixed page key by
     * AppUtils.buildSecurityUrl, with session parameters appended.
     */
    public final void bindFooterClicks() {
        footerView.findViewById(R.id.footer_loan_info).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("sspt"))));
        });
        footerView.findViewById(R.id.footer_custodian).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("yhcg"))));
        });
        footerView.findViewById(R.id.footer_credit).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("xecg"))));
        });
        footerView.findViewById(R.id.footer_deposit).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("dcfh"))));
        });
        footerView.findViewById(R.id.footer_platform_guarantee).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("yzdb"))));
        });
        footerView.findViewById(R.id.footer_creditor_transfer).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("ygxp"))));
        });
        footerView.findViewById(R.id.footer_recharge).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("dzcz"))));
        });
        footerView.findViewById(R.id.footer_withdraw).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendSessionParams(AppUtils.buildSecurityUrl("lszc"))));
        });
    }

    /**
     * Header entries: the notice line opens the notice activity, and the explain and service
     * entries open pages with common parameters rather than session parameters.
     */
    public final void bindHeaderClicks() {
        headerView.findViewById(R.id.roll_tv).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(v.getContext(), ActivityPlatformNotice.class);
            startActivity(intent);
        });
        headerView.findViewById(R.id.explain_lay).setOnClickListener(v1 -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("Disclosure"))));
        });
        headerView.findViewById(R.id.home_service_phone).setOnClickListener(v -> {
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendCommonParams(AppUtils.getDefaultUrl())));
        });
        inviteText.setOnClickListener(v -> {
            // When login is required and the user is logged out, only the login screen opens and
            // the invite page is skipped.
            if (inviteAuthorizedOnly && !ZKBCApplication.getInstance().isLoggedIn()) {
                startActivity(new Intent(getActivity(), Activity_login.class));
                return;
            }
            Navigator.openWebViewConfig(getActivity(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                    ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("Invite"))));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 919 is handled; after it returns, the account is requested through
        // HomeLoginCallback only if the user is now logged in.
        if (requestCode == 919) {
            if (ZKBCApplication.getInstance().isLoggedIn()) {
                requestAccount(true, null, new HomeLoginCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pop-up's close button is routed here by setupDialog; clicks from any other view
        // are ignored.
        if (v.getId() == R.id.dialog_close) {
            if (this.popupDialog != null) {
                popupDialog.dismiss();
            }
            this.popupDialog.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make sure this Fragment is recreated
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's createView builds the layout; rootLayout is looked up from it by
        // fragment_root.
        View view = createView(R.layout.fragment_home_content, inflater, container, savedInstanceState);

        rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_root);

        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses the pop-up and stops auto cycling on both carousels before the base teardown,
        // so neither the dialog window nor the cycling outlives the fragment.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        if (dialogBanner != null) {
            dialogBanner.stopAutoCycle();
        }
        if (topBanner != null) {
            topBanner.stopAutoCycle();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the pop-up once per view set-up. It is full-screen, a touch outside does not close
     * it, and its close button reports to onClick.
     */
    public void setupDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_lucky, null);
        ImageView dialogClose = (ImageView) view.findViewById(R.id.dialog_close);
        dialogBanner = (SliderLayout) view.findViewById(R.id.lucky_carousel_banner);
        popupDialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        popupDialog.setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT, so the dialog content fills both width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        popupDialog.setContentView(view, params);
        dialogClose.setOnClickListener(this);
    }

    public void refresh() {
        // Skipped when the fragment is not attached, because the request and its callback need the
        // context.
        if (isAdded()) {
            loadHomeIndex(firstPage);
        }
    }

    public void reloadHomeIndex() {
        // Same guard and first-page index reload as refresh; adverts are not requested.
        if (isAdded()) {
            loadHomeIndex(firstPage);
        }
    }

    public final void loadAdverts(boolean isPullRefresh) {
        // All seven advert positions are requested in one comma-separated list, so one reply feeds
        // every advert area.
        GetAdvertRequest advert = new GetAdvertRequest(
                "Home_Banner," + "Home_Notice," + "InviteFriends," + "NewActivities," + "ForcedBanner," +
                "BottomBanner," + "ActivityBanner");
        ApiClient.getInstance(getActivity()).sendQuiet(this, advert, GetAdvertImageResponse.class,
                (data, originalRequest) -> {
                    // A failed check or a transport error calls applyAdverts with null, which
                    // hides the notice and header carousel. A successful reply with null data
                    // changes nothing.
                    if (!ApiClient.checkResponse(getActivity(), data, null, true)) {
                        applyAdverts(null, isPullRefresh);
                        return;
                    }
                    if (data != null && data.getData() != null) {
                        applyAdverts(data.getData(), isPullRefresh);
                    }
                }, errorHolder -> applyAdverts(null, isPullRefresh));
    }

    public final void applyAdverts(GetAdvertImageResponse.ResponseData data, boolean isPullRefresh) {
        // Returns before any clearing, so the pop-up slides, ad_ and inviteAuthorizedOnly keep
        // their earlier state.
        if (data == null || data.items == null || data.items.size() <= 0) {
            noticeView.setVisibility(View.GONE);
            topBanner.setVisibility(View.GONE);
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Both carousels and the notice list are cleared first so repeated loads do not duplicate
        // slides. On a pull refresh ForcedBanner items are skipped, so the pop-up carousel stays
        // empty and no dialog shows.
        topBanner.removeAllSliders();
        dialogBanner.removeAllSliders();
        noticeData = null;
        boolean bannerAdded = false;
        // Items with null data match no branch. NewActivities items have no branch and
        // BottomBanner items change nothing, so only five positions have any effect.
        for (GetAdvertImageResponse.ResponseData.Items adItem : data.items) {
            if (adItem.data != null && !StringUtils.isBlank(adItem.data.imageUrl)
                    && "Home_Banner".equals(adItem.position)) {
                DefaultSliderView bannerItem = new DefaultSliderView(getActivity());
                bannerItem.image(adItem.data.imageUrl);
                bannerItem.setScaleType(BaseSliderView.ScaleType.Fit);
                bannerItem.setOnSliderClickListener(this);
                Bundle bundle = new Bundle();
                // The item is stored under "extra". onSliderClick reads it back under the same key when a
                // slide is tapped.
                bundle.putSerializable("extra", adItem);
                bannerItem.bundle(bundle);
                topBanner.addSlider(bannerItem);
                bannerAdded = true;
            } else if (adItem.data != null && "Home_Notice".equals(adItem.position)) {
                if (!StringUtils.isBlank(adItem.data.title)) {
                    if (noticeData == null) {
                        noticeData = new GetAdvertImageResponse.ResponseData();
                        noticeData.items = new ArrayList<>();
                    }
                    noticeData.items.add(adItem);
                }
            } else if (adItem.data != null && "InviteFriends".equals(adItem.position)) {
                // 更新邀请邦
                inviteAuthorizedOnly = adItem.data.authorizedOnly;
            } else if (adItem.data != null && "ForcedBanner".equals(adItem.position)) {
                // 弹窗
                if (isPullRefresh == false) {
                    // A quantity of 0 means no daily limit. Otherwise a counter keyed by advert id
                    // and the formatted current date is checked and then raised. Example: with a
                    // quantity of 2 and a counter of 1, the slide is added and the counter becomes
                    // 2; on the next load 2 < 2 fails, so the slide is skipped. A new date string
                    // gives a fresh key.
                    if (adItem.data.dailyShowQuantity == 0 || Prefs.getIntPref(adItem.id + "_" + AppUtils
                            .formatDateYmd(System.currentTimeMillis())) < adItem.data.dailyShowQuantity) {
                        DefaultSliderView bannerItem = new DefaultSliderView(getActivity());
                        bannerItem.image(adItem.data.imageUrl);
                        bannerItem.setScaleType(BaseSliderView.ScaleType.Fit);
                        bannerItem.setOnSliderClickListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra", adItem);
                        bannerItem.bundle(bundle);
                        dialogBanner.addSlider(bannerItem);
                        // The count rises when the slide is added, which happens before
                        // showDialogIfReady actually opens the dialog.
                        if (adItem.data.dailyShowQuantity > 0) {
                            int showTimes = Prefs.getIntPref(adItem.id + "_" +
                                                             AppUtils.formatDateYmd(System.currentTimeMillis()));
                            Prefs.putIntPref("", adItem.id + "_" +
                                                 AppUtils.formatDateYmd(System.currentTimeMillis()), showTimes + 1);
                        }
                    }
                }
            } else if (adItem.data != null && "BottomBanner".equals(adItem.position)) {
                // 底部广告
            } else if (adItem.data != null && "ActivityBanner".equals(adItem.position)) {
                // The image goes through a transform from AppUtils.createActivityHelper. Tapping
                // it opens the advert only for a logged-in user and otherwise opens login.
                ad_.setVisibility(View.VISIBLE);
                RequestCreator creator = Picasso.with(getActivity()).load(adItem.data.imageUrl);
                creator.transform(AppUtils.createActivityHelper(getActivity()));
                creator.into(ad_);
                ad_.setOnClickListener(v -> {
                    if (!ZKBCApplication.getInstance().isLoggedIn()) {
                        startActivity(new Intent(getActivity(), Activity_login.class));
                    } else {
                        GetAdvertImageResponse.ResponseData.Items.openIntent(getActivity(), adItem, false);
                    }
                });
            }
        }

        // The carousel is shown only if at least one Home_Banner slide was added; each slide stays
        // for 4000 ms.
        if (bannerAdded) {
            topBanner.setVisibility(View.VISIBLE);
            topBanner.setPresetTransformer(SliderLayout.Transformer.Accordion);
            topBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            topBanner.setCustomAnimation(null);
            topBanner.setDuration(4000);
        } else {
            topBanner.setVisibility(View.GONE);
        }
        // Runs after the loop so every ForcedBanner slide is already in the dialog carousel.
        showDialogIfReady();
        if (noticeData == null || noticeData.items.isEmpty()) {
            noticeView.setVisibility(View.GONE);
        } else {
            String msg = noticeData.getNoticeText();
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(msg);
            // Compares the notice's drawn width with the screen width minus 32 dp.
            float textInitWidth = noticeView.getPaint().measureText(msg);
            float noticeWidth = getContext().getResources().getDisplayMetrics().widthPixels -
                                AppUtils.dpToPx(32.0f, getActivity());
            // Example: a notice width of 1000 px and a text width of 300 px give 1000 / 300 ≈
            // 3.33, so the loop runs for i = 0 to 3 and the text appears 4 times, each copy
            // followed by spaces.
            if (textInitWidth < noticeWidth) {
                // Repeat the notice so that it fills the scrolling line
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i <= (noticeWidth / textInitWidth); i++) {
                    String nullText = msg + "            ";
                    builder.append(nullText);
                }
                noticeView.setText(builder);
            }
        }
    }

    public final void showDialogIfReady() {
        // The dialog opens only when the pop-up carousel holds at least one slide, and it always
        // starts from the first slide.
        if (dialogBanner != null && dialogBanner.getSliderAdapter() != null && dialogBanner.getSliderAdapter().getCount() > 0) {
            dialogBanner.setPresetTransformer(SliderLayout.Transformer.Accordion);
            dialogBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            dialogBanner.setCustomAnimation(null);
            dialogBanner.setCurrentPosition(0);
            if (this.popupDialog != null) {
                popupDialog.show();
            }
        }
    }

    @Override
    public void loadPage(final int targetPage) {
        // Adverts are flagged as a pull refresh here, so this path never refills or opens the
        // pop-up.
        loadHomeIndex(targetPage);
        loadAdverts(true);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Both carousels use this listener. The advert is read back from the "extra" key that
        // applyAdverts stored.
        GetAdvertImageResponse.ResponseData.Items data = (GetAdvertImageResponse.ResponseData.Items) slider.getBundle()
                .getSerializable("extra");
        GetAdvertImageResponse.ResponseData.Items.openIntent(getActivity(), data, false);
        // The pop-up is closed even when the tapped slide came from the header carousel.
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog.cancel();
        }
    }

    @Override
    public boolean isAlive() {
        // The base class gets the login state as its liveness answer.
        return ZKBCApplication.getInstance().isLoggedIn();
    }

    public final List<HomeIndexResponse.ProjectView> flattenProjects(List<HomeIndexResponse.Recommendation> projects,
                                                                Map<Integer, Integer> lines, Boolean[] hasInterest) {
        // Returns null for a null input. loadHomeIndex only calls this with a non-empty list, so
        // the result it uses is never null.
        if (projects == null) {
            return null;
        }
        List<HomeIndexResponse.ProjectView> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < projects.size(); i++) {
            for (HomeIndexResponse.ProjectView project : projects.get(i).projects) {
                list.add(project);
                int index = count++;
                // Maps each flat position to the index of its group, in group order. The map is
                // filled in place and is not cleared first.
                lines.put(index, i);
                // Once set to true, the flag is never set back to false here; the caller supplies
                // the false start value.
                if (project.convertInterestRate > 0 || project.inAddInterestRate > 0) {
                    if (hasInterest != null && hasInterest.length > 0) {
                        hasInterest[0] = true;
                    }
                }
            }
        }
        return list;
    }

    @Override
    public boolean restoreState(Bundle inState) {
        // inState must be non-null, because getInt is called on it directly.
        boolean restored = super.restoreState(inState);
        switch (inState.getInt("type")) {
            case 0:
                // Type 0 reloads the first page through loadPage, which also reloads adverts as a
                // pull refresh.
                loadPage(firstPage);
                return true;
            case 32: {
                // Type 32 sets pageSize to the number of items shown before the reload, then sets
                // it to 10 afterwards.
                this.pageSize = projectCount;
                this.loadPage(firstPage);
                this.pageSize = 10;
                return true;
            }
            default:
                return restored;
        }
    }

    @Override
    public String getTitle() {
        // Returns a fixed title string.
        return "1.0首页";
    }
}
