/*
 * Binds a list of project records to rows on the home screen, drawing consecutive records that
 * share a project group code as one visual block. getItemViewType compares each record's group
 * code with its neighbours to classify it as first, middle, last or alone in its run. getView
 * reuses or inflates a row and lets the ViewHolder fill texts, rates, badges and images from the
 * record. It then styles the row from that classification and wires the row's click handlers. Two
 * adapter-wide settings, keepHiddenSpace and maxAwardRate, are read on every bind, so changing
 * them affects rows only as they are bound again.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.HomeIndexResponse;
import com.bratarel.licai.fep.message.protocol.SearchProjectsResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.ButterBinder;
import app.util.ListUtil;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

import com.squareup.picasso.Picasso;

/**
 * Item view types: 0 = first of a group, 1 = last of a group, 2 = inside a group, 3 = alone in its group.
 */
public class Adapter_Home_Project_List extends ObjectListAdapter<SearchProjectsResponse.ProjectsList> {

    // holder of the first item of a group whose quit type is 2
    public ViewHolder quitTypeHolder;
    /**
     * When true, hidden recast-rate layouts become INVISIBLE rather than GONE, so they keep their
     * space in the row.
     */
    public boolean keepHiddenSpace;
    /**
     * A single value shown in every row's maximum award rate text, unlike the other rates, which
     * come from each record.
     */
    public double maxAwardRate;

    public void setKeepHiddenSpace(boolean keepHiddenSpace) {
        this.keepHiddenSpace = keepHiddenSpace;
    }

    @Override
    public int getItemViewType(int position) {
        // A lone record has no neighbours to compare. Handling it here also keeps the position + 1
        // and position - 1 lookups below within range.
        if (getCount() == 1) {
            return 3;
        }
        // first item
        if (position == 0) {
            SearchProjectsResponse.ProjectsList item;
            SearchProjectsResponse.ProjectsList nextItem;

            item = getItem(position);
            nextItem = getItem(position + 1);
            // Group codes are compared with equals, so each compared record needs a non-null
            // projectGroupCode.
            boolean nextSame = item.projectGroupCode.equals(nextItem.projectGroupCode);

            if (nextSame) {
                return 0;
            } else {
                return 3;
            }
        }
        // last item
        else if (position == getCount() - 1) {
            SearchProjectsResponse.ProjectsList item;
            SearchProjectsResponse.ProjectsList previousItem;

            item = getItem(position);
            previousItem = getItem(position - 1);
            boolean previousSame = item.projectGroupCode.equals(previousItem.projectGroupCode);

            if (previousSame) {
                return 1;
            } else {
                return 3;
            }
        }
        // middle
        else {
            SearchProjectsResponse.ProjectsList item;
            SearchProjectsResponse.ProjectsList previousItem;
            SearchProjectsResponse.ProjectsList nextItem;

            item = getItem(position);
            previousItem = getItem(position - 1);
            nextItem = getItem(position + 1);
            boolean previousSame = item.projectGroupCode.equals(previousItem.projectGroupCode);
            boolean nextSame = item.projectGroupCode.equals(nextItem.projectGroupCode);
            // Example with group codes A, A, B, B, B: position 1 matches only its previous
            // neighbour and gets 1, position 2 matches only its next neighbour and gets 0, and
            // position 3 matches both and gets 2.
            if (previousSame && nextSame) {
                return 2;
            } else if (previousSame) {
                return 1;
            } else if (nextSame) {
                return 0;
            } else {
                return 3;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled view without a tag has no holder attached, so it is treated like a missing
        // view and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(parent.getContext(), 2131493075, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchProjectsResponse.ProjectsList item = getItem(position);

        // True exactly when the record starts a new run of group codes, which are the same cases
        // that get view type 0 or 3.
        boolean showProjectGroupIcon = position == 0
                || position > 0 && !(getItem(position - 1).projectGroupCode.equals(item.projectGroupCode));
        viewHolder.bindProject(parent.getContext(), item, position, showProjectGroupIcon, keepHiddenSpace, maxAwardRate);
        // For a group whose quit type is 2, the holder of its first row is kept. With several such
        // groups, the field points to whichever of those rows was bound most recently.
        if (showProjectGroupIcon && item.quitType == 2) {
            quitTypeHolder = viewHolder;
        }
        // Styling runs after bindProject, so the background, divider and badge margin depend only
        // on the record's place in its run.
        int itemViewType = getItemViewType(position);
        viewHolder.applyItemStyle(parent.getContext(), itemViewType);

        // Listeners are set anew on every bind, replacing those left from the record the recycled
        // row showed before.
        viewHolder.mTextRecastRateHint.setOnClickListener(v -> {
            Navigator.openWebViewConfig(v.getContext(),
                    WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("ProjectConvertHomePage"))));
        });
        viewHolder.mTextAwardRateHint.setOnClickListener(v -> {
            Navigator.openWebViewConfig(v.getContext(),
                    WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.getPageUrl("AidBonusDetail"))));
        });
        // The lambda captures this position's item, which is why the row listener must be replaced
        // on each bind.
        convertView.setOnClickListener((view) -> {
            // Only quit type 1 records that cannot be invested in are stopped with a toast. A quit
            // type 2 record opens the invest screen even when investEnabled is false.
            if (!item.investEnabled && item.quitType == 1) {
                AppToast.showBottomShort(view.getContext().getString(2131755362));
                return;
            }
            Intent intent = new Intent(view.getContext(), Activity_Invest_RisePlan.class);
            intent.putExtra("projectId", item.id);
            intent.putExtra("extra_key_project_quit_type", item.quitType);
            intent.putExtra("extra_key_liandingtou_type", item.repaymentType);
            view.getContext().startActivity(intent);
        });

        return convertView;
    }

    /**
     * Holds a row's views. They are bound once when the row is inflated and reused for each record
     * the row later shows.
     */
    static class ViewHolder {
        @BindView(R.id.image_project_group)
        public ImageView mImageProjectGroup;
        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.text_project_recast)
        public TextView mTextProjectRecast;
        @BindView(R.id.text_project_red_packet)
        public TextView mTextProjectRedPacket;
        @BindView(R.id.text_rate)
        public TextView mTextRate;
        @BindView(R.id.text_rate_desc)
        public TextView mTextRateDesc;
        @BindView(R.id.layout_rate)
        public LinearLayout mLayoutRate;
        @BindView(R.id.text_award_rate)
        public TextView mTextAwardRate;
        @BindView(R.id.layout_award_rate)
        public LinearLayout mLayoutAwardRate;
        @BindView(R.id.text_award_rate_hint)
        public TextView mTextAwardRateHint;
        @BindView(R.id.layout_award_rate_hint)
        public LinearLayout mLayoutAwardRateHint;
        @BindView(R.id.tv_max_award_rate)
        public TextView tvMaxAwardRate;
        @BindView(R.id.tv_max_recast_rate)
        public TextView tvMaxRecastRate;
        @BindView(R.id.text_recast_rate)
        public TextView mTextRecastRate;
        @BindView(R.id.layout_recast_rate)
        public LinearLayout mLayoutRecastRate;
        @BindView(R.id.text_recast_rate_hint)
        public TextView mTextRecastRateHint;
        @BindView(R.id.layout_recast_rate_hint)
        public LinearLayout mLayoutRecastRateHint;
        @BindView(R.id.image_project_unused)
        public ImageView mImageProjectUnused;
        @BindView(R.id.layout_content)
        public RelativeLayout mLayoutContent;
        @BindView(R.id.view_divide)
        public View mViewDivide;
        @BindView(R.id.iv_invest_reward)
        public ImageView ivInvestReward;

        public ViewHolder(View view) {
            // Binding must come first, because the typeface calls below dereference the bound
            // fields.
            ButterBinder.bindTarget(this, view);
            mTextRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            mTextAwardRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            mTextRecastRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            tvMaxRecastRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            tvMaxAwardRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
        }

        public void bindProject(Context context, SearchProjectsResponse.ProjectsList item, int position, boolean showProjectGroup, boolean keepHiddenSpace, double maxAwardRate) {
            // For rows inside a group the icon is hidden, not removed, yet the image load below
            // still runs for them.
            mImageProjectGroup.setVisibility(showProjectGroup ? View.VISIBLE : View.GONE);
            if (item.projectGroupIcon != null && item.projectGroupIcon.length() > 0) {
                String imageUrl = Uri.decode(item.projectGroupIcon);
                Picasso.with(context).load(imageUrl)
                        .placeholder(2131231032)
                        .into(mImageProjectGroup);
            } else {
                // On a reused row, a pending Picasso load for an earlier record could still fill
                // this image, so it is cancelled before the drawable is cleared.
                Picasso.with(context).cancelRequest(mImageProjectGroup);
                mImageProjectGroup.setImageDrawable(null);
            }
            // Only quit types 1 and 2 set the name text. phaseUnit 1 picks the day unit and any
            // other value picks the month unit, and the lock period is drawn at a larger size
            // taken from a dimension resource.
            if (item.quitType == 1) {
                mTextProjectName.setText(new SpanBuilder()
                        .appendText("锁定 ")
                        .appendSized(String.valueOf(item.lockPeriod), context.getResources().getDimensionPixelSize(2131165266))
                        .appendText((item.phaseUnit == 1 ? " 天 " : " 个月 "))
                        .appendText("可申请债转")
                        .getText());
            } else if (item.quitType == 2) {
                // For quit type 2, the text after the period comes from RepaymentTypeLookup for
                // the record's repayment type.
                String describe = RepaymentTypeLookup.describe(item.repaymentType);
                mTextProjectName.setText(new SpanBuilder()
                        .appendSized(String.valueOf(item.lockPeriod), context.getResources().getDimensionPixelSize(2131165266))
                        .appendText(item.phaseUnit == 1 ? "天 " : "个月 ")
                        .appendText(describe)
                        .getText());
            }
            // The base rate is formatted as a number and followed by a percent sign drawn in a
            // smaller size from a dimension resource.
            mTextRate.setText(
                    new SpanBuilder()
                            .appendText(NumberFormatter.formatOneOrTwoDecimals(item.interestRateBase))
                            .appendStyled("%", new SpanBuilder.SpanStyle().setSize(context.getResources().getDimensionPixelSize(2131165265))).getText());
            mTextProjectRecast.setVisibility(item.continueInvestAwardInterestRate > 0 ? View.VISIBLE : View.GONE);
            mTextProjectRedPacket.setVisibility(item.canUseCoupon ? View.VISIBLE : View.GONE);
            mTextAwardRate.setText(
                    new SpanBuilder()
                            .appendStyled("+", new SpanBuilder.SpanStyle().setSize(context.getResources().getDimensionPixelSize(2131165484)))
                            .appendText(NumberFormatter.formatOneOrTwoAlt(item.interestAwardRate))
                            .appendStyled("%", new SpanBuilder.SpanStyle().setSize(context.getResources().getDimensionPixelSize(2131165484)))
                            .getText());
            tvMaxAwardRate.setText(
                    new SpanBuilder()
                            .appendText(NumberFormatter.formatOneOrTwoAlt(maxAwardRate))
                            .appendStyled("%", new SpanBuilder.SpanStyle().setSize(context.getResources().getDimensionPixelSize(2131165484)))
                            .getText());
            // A positive award rate shows its value, while zero or a negative rate shows the hint
            // layout instead.
            if (item.interestAwardRate > 0) {
                mLayoutAwardRate.setVisibility(View.VISIBLE);
                mLayoutAwardRateHint.setVisibility(View.GONE);
            } else {
                mLayoutAwardRate.setVisibility(View.GONE);
                mLayoutAwardRateHint.setVisibility(View.VISIBLE);
                // The hint opens a terms page only for a logged-in user; otherwise a toast is
                // shown and nothing opens.
                mLayoutAwardRateHint.setOnClickListener(v -> {
                    if (!ZKBCApplication.getInstance().isLoggedIn()) {
                        AppToast.showBottomShort("您还没有登录，请先登录");
                        return;
                    }
                    Intent intent = new Intent(v.getContext(), Activity_useTerm.class);
                    intent.putExtra("TYPE_TERM", 18);
                    intent.putExtra("code", "ChaoJiJiaXiShuoMing");
                    intent.putExtra("title", "超级助力");
                    v.getContext().startActivity(intent);
                });
            }
            mTextRecastRate.setText(
                    new SpanBuilder()
                            .appendText(NumberFormatter.formatOneOrTwoAlt(item.convertInterestRate))
                            .appendStyled("%", new SpanBuilder.SpanStyle().setSize(context.getResources().getDimensionPixelSize(2131165484)))
                            .getText());
            tvMaxRecastRate.setText(
                    new SpanBuilder()
                            .appendText(NumberFormatter.formatOneOrTwoAlt(item.inAddInterestRate))
                            .appendStyled("%", new SpanBuilder.SpanStyle().setSize(context.getResources().getDimensionPixelSize(2131165484)))
                            .getText());
            // Example: with convertInterestRate 0 and inAddInterestRate 1.5, the rate layout takes
            // this hidden state and the hint layout is shown. With both at 0, both layouts take
            // it.
            int visibility = keepHiddenSpace ? View.INVISIBLE : View.GONE;
            if (item.convertInterestRate > 0) {
                mLayoutRecastRate.setVisibility(View.VISIBLE);
                mLayoutRecastRateHint.setVisibility(visibility);
            } else if (item.inAddInterestRate > 0) {
                mLayoutRecastRate.setVisibility(visibility);
                mLayoutRecastRateHint.setVisibility(View.VISIBLE);
            } else {
                mLayoutRecastRate.setVisibility(visibility);
                mLayoutRecastRateHint.setVisibility(visibility);
            }
            mImageProjectUnused.setVisibility(item.investEnabled ? View.GONE : View.VISIBLE);
            // The badge image depends on the quit type: type 1 has its own drawable and every
            // other type shares the second one.
            if (!item.investEnabled) {
                if (item.quitType == 1) {
                    mImageProjectUnused.setImageResource(2131231074);
                } else {
                    mImageProjectUnused.setImageResource(2131231075);
                }
            }
            // Only the first lottery entry is considered. The reward icon appears when that entry
            // allows receiving and has a non-empty icon URL.
            HomeIndexResponse.Lottery lottery = ListUtil.getFirst(item.lotteries);
            if (lottery != null && lottery.canReceiveLotteryCount && !TextUtils.isEmpty(lottery.linkIconUrl)) {
                ivInvestReward.setVisibility(View.VISIBLE);
                // Height is fixed at 18 dp, and width 0 is passed to resize so Picasso scales the
                // width to keep the icon's aspect ratio.
                int height = AppUtils.dpToPx(18, context);
                Picasso.with(context).load(lottery.linkIconUrl)
                        .resize(0, height)
                        .placeholder(2131231036)
                        .into(ivInvestReward);
                // Opens the lottery's link URL with both option flags false.
                ivInvestReward.setOnClickListener(v -> {
                    Navigator.openUrlWithOptions(context, lottery.linkUrl, false, false);
                });
            } else {
                ivInvestReward.setVisibility(View.GONE);
            }
        }

        /**
         * Rows of types 0 and 2 are followed by another row of the same group, so only they show
         * the divider. Type 2 alone uses a different bottom margin for the not-investable badge.
         * Any value outside 0 to 3 leaves the row's previous style in place.
         */
        public void applyItemStyle(Context context, int itemViewType) {
            switch (itemViewType) {
                case 3:
                    mLayoutContent.setBackgroundResource(2131231055);
                    mViewDivide.setVisibility(View.GONE);
                    // The params object is changed in place and then set back, which makes the
                    // view lay out again with the new margin.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageProjectUnused.getLayoutParams();
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(2131165355);
                    mImageProjectUnused.setLayoutParams(layoutParams);
                    break;
                case 0:
                    mLayoutContent.setBackgroundResource(2131231058);
                    mViewDivide.setVisibility(View.VISIBLE);
                    layoutParams = (RelativeLayout.LayoutParams) mImageProjectUnused.getLayoutParams();
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(2131165355);
                    mImageProjectUnused.setLayoutParams(layoutParams);
                    break;
                case 2:
                    mLayoutContent.setBackgroundResource(2131231057);
                    mViewDivide.setVisibility(View.VISIBLE);
                    layoutParams = (RelativeLayout.LayoutParams) mImageProjectUnused.getLayoutParams();
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(2131165354);
                    mImageProjectUnused.setLayoutParams(layoutParams);
                    break;
                case 1:
                    mLayoutContent.setBackgroundResource(2131231056);
                    mViewDivide.setVisibility(View.GONE);
                    layoutParams = (RelativeLayout.LayoutParams) mImageProjectUnused.getLayoutParams();
                    layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(2131165355);
                    mImageProjectUnused.setLayoutParams(layoutParams);
                    break;
            }
        }
    }

    /**
     * Rows already on screen keep the old value until they are bound again.
     */
    public void setMaxAwardRate(double maxAwardRate) {
        this.maxAwardRate = maxAwardRate;
    }

}
