/*
 * Builds a full-screen popup anchored at the bottom that lists investment contracts by name,
 * followed by a cancel row. setContracts stores the list and builds the popup, so it must come
 * before showPopup, which does nothing while no popup exists. One shared listener serves every
 * row, the cancel row and the dimmed backdrop: a row's tag holds its list index, and a valid index
 * opens that contract's preview in a web view. Every click then dismisses the popup. release
 * dismisses it and clears the held references.
 */
package app.invest.riseplan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.rey.material.widget.TextView;

import app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 投资合同列表弹出框
 */
public class ContractPopup {

    public Activity activity;
    public PopupWindow popup;
    public LinearLayout listContainer;
    /**
     * List that row tags index into; the click listener checks indices against its current size
     * when a click happens.
     */
    public List<SearchMyInvestListResponse.InvestContract> contracts;

    public View.OnClickListener itemClickListener;

    /**
     * A null activity is ignored and leaves the field null.
     */
    public ContractPopup(Activity activity) {
        if (activity != null)
            this.activity = activity;
    }

    public void setContracts(List<SearchMyInvestListResponse.InvestContract> contracts) {
        this.contracts = contracts;
        // Each call builds a new popup; the earlier popup reference is replaced without being
        // dismissed.
        buildPopup();
    }

    public void dismissPopup() {
        // Does nothing when no popup has been built or when it is not showing.
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    /**
     * 关闭弹出框并释放持有的引用
     */
    public void release() {
        // Dismisses first, while the popup reference is still set, and only then drops the
        // references.
        dismissPopup();
        this.contracts = null;
        this.itemClickListener = null;
        this.popup = null;
        this.activity = null;
    }

    /**
     * Show the popup
     */
    public void showPopup() {
        // Needs a prior setContracts; calls made while the popup is already visible are ignored.
        if (popup == null || popup.isShowing())
            return;

        // The animation runs on the list container only, so the dim backdrop is not animated.
        Animation anim = AnimationUtils.loadAnimation(activity, com.bratarel.licai.R.anim.anim_7f010027);
        listContainer.startAnimation(anim);
        // Anchored to the decor view with bottom and horizontal-center gravity and zero offset.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Create popup
     */
    public final void buildPopup() {
        // 重置当前弹出框
        listContainer = null;
        popup = null;

        // Item click listener
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row and the backdrop carry no tag, so tapping them only dismisses; a
                // row's int tag is read back through String.valueOf and parseInt.
                if (v.getTag() != null) {
                    int position = Integer.parseInt(String.valueOf(v.getTag()));
                    // The bounds check skips the preview if the list no longer has this index.
                    if (position >= 0 && position < contracts.size()) {
                        openPreview(contracts.get(position));
                    }
                }
                // Every click closes the popup, including one on a row that just opened a preview.
                dismissPopup();
            }
        };

        /*
         * create main layout
         */
        LinearLayout mainLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        mainLayout.setLayoutParams(layoutparams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // A transparent full-screen parent with bottom gravity keeps the white list at the bottom
        // and lets the popup's dim background show above it.
        mainLayout.setBackgroundResource(android.R.color.transparent);
        mainLayout.setGravity(Gravity.BOTTOM);

        listContainer = new LinearLayout(activity);
        layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listContainer.setLayoutParams(layoutparams);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setBackgroundResource(android.R.color.white);

        // 按钮布局参数
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(45.0f, activity));
        buttonLayoutParams.gravity = Gravity.CENTER;

        // 添加合同到弹出框

        if (contracts != null && !contracts.isEmpty()) {
            // Each contract adds a tagged row and then a divider; a null or empty list leaves only
            // the cancel row.
            for (int i = 0; i < contracts.size(); i++) {
                // 合同条目
                TextView itemTextView = (TextView) View.inflate(activity, 2131493112, null);
                itemTextView.setText(contracts.get(i).name);
                // The index becomes the tag the listener parses back; for example, the third
                // contract is tagged 2.
                itemTextView.setTag(i);
                itemTextView.setOnClickListener(itemClickListener);

                // 按钮分割线
                View seperateView = new View(activity);
                // The divider height of 1 is in pixels, not dp.
                LinearLayout.LayoutParams sepearteLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                seperateView.setLayoutParams(sepearteLayoutParams);
                seperateView.setBackgroundResource(2131099919);

                // add
                listContainer.addView(itemTextView, buttonLayoutParams);
                listContainer.addView(seperateView);
            }
        }

        // 取消按钮
        TextView cancelTextView = (TextView) View.inflate(activity, 2131493112, null);
        cancelTextView.setTextColor(ContextCompat.getColor(activity, 2131099816));
        cancelTextView.setText("取消");
        cancelTextView.setOnClickListener(itemClickListener);


        // Taps on the empty area reach the shared listener with no tag and so just dismiss.
        mainLayout.setOnClickListener(itemClickListener);

        // 添加按钮
        listContainer.addView(cancelTextView, buttonLayoutParams);
        mainLayout.addView(listContainer);
        // 生成弹出框
        popup = new PopupWindow(mainLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        // Semi-transparent black whose alpha 0x9a dims the screen behind the list.
        popup.setBackgroundDrawable(new ColorDrawable(0x9a000000));
    }

    /**
     * 打开合同预览
     */
    public final void openPreview(SearchMyInvestListResponse.InvestContract contract) {
        String url = contract.previewUrl;
        // 判断url是否有效
        if (URLUtil.isValidUrl(url)) {
            Intent intent = new Intent(activity, WebViewOuterActivity.class);
            intent.putExtra("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG",
                    WebViewOuterActivity.WebViewFragment.WebViewConfig.createRefreshable(ZKBCApplication.getInstance().appendCommonParams(url)));

            MobclickAgent.onEvent(activity, "Invest_agreement");

            intent.putExtra("title", contract.name);
            activity.startActivity(intent);
        }
    }
}
