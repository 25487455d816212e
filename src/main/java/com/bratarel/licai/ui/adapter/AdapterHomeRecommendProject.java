/*
 * Supplies the rows of a home-page list of recommended projects and draws a group header above the
 * first row of each recommendation group. setData has to be called before rows are drawn: it
 * supplies the recommendation list, a map from row position to group index, and rates that every
 * row shares. getView reuses tagged row views. It works out whether the row begins a new group by
 * comparing it with the previous position, then passes the group and shared values to
 * ViewHolder.bind, which sets texts, spans, visibilities and images. It also wires the click
 * handlers for the row and the award hint.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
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
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.adapter.ObjectListAdapter;
import app.repayment.RepaymentTypeLookup;
import app.util.AppUtils;
import app.util.Navigator;
import app.util.ListUtil;
import app.util.AppToast;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.ButterBinder;
import app.util.TypefaceCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Map;

public class AdapterHomeRecommendProject extends ObjectListAdapter<HomeIndexResponse.ProjectView> {

    /**
     * Groups that rows point into through groupIndexByPosition; an empty or null list means no row
     * has a group.
     */
    public List<HomeIndexResponse.Recommendation> recommendations;
    /**
     * Maps a list position to an index in recommendations. A position with no entry has no group
     * and gets no header.
     */
    public Map<Integer, Integer> groupIndexByPosition;
    /**
     * One award rate used for every row, not a per-project value; a value above zero picks the
     * award layout over the hint layout.
     */
    public double awardRate;
    /**
     * Picks how the recast layouts are hidden: true makes them INVISIBLE so they keep their space,
     * false makes them GONE.
     */
    public boolean recastHintVisible;
    public double maxAwardRate;

    /**
     * Stores the given references and values as they are; nothing here redraws the list, so rows
     * only pick up the new values the next time they are bound.
     */
    public void setData(List<HomeIndexResponse.Recommendation> recommendations, Map<Integer, Integer> groupIndexByPosition, double awardRate, double maxAwardRate, boolean recastHintVisible) {
        this.recommendations = recommendations;
        this.groupIndexByPosition = groupIndexByPosition;
        this.awardRate = awardRate;
        this.recastHintVisible = recastHintVisible;
        this.maxAwardRate = maxAwardRate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A missing tag means the view was not made by this adapter, so a fresh row is inflated
        // rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(parent.getContext(), 2131493065, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HomeIndexResponse.ProjectView projectView = getItem(position);
        boolean header;
        // Position 0 always counts as a header. Any later row counts as one when it is not in the
        // same group as the row above. Example: map {0:0, 1:0, 2:1} gives headers at positions 0
        // and 2. With no map every row is flagged, but bind still hides the header whenever
        // getRecommendation returns null.
        if (position == 0) {
            header = true;
        } else {
            header = position > 0 && !isSameGroup(position - 1, position);
        }
        viewHolder.bind(parent.getContext(), projectView, position, header, getRecommendation(position), awardRate, maxAwardRate, recastHintVisible);

        // Listeners are set again on every bind because the row views are reused for other
        // projects.
        viewHolder.mTextAwardRateHint.setOnClickListener(view -> Navigator.openWebViewConfig(view.getContext(), WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams(AppUtils.getPageUrl("AidBonusDetail")))));

        convertView.setOnClickListener(view -> {
            // A project that cannot be invested in and has quitType 1 only shows a toast. A
            // non-investable project of any other quitType still opens the invest screen.
            if (!projectView.investEnabled && projectView.quitType == 1) {
                AppToast.showBottomShort(view.getContext().getString(2131755362));
                return;
            }

            // Project id, quitType and repaymentType are passed as extras under fixed keys, so the
            // opened screen must read those same keys.
            Intent intent = new Intent(view.getContext(), Activity_Invest_RisePlan.class);
            intent.putExtra("projectId", projectView.id);
            intent.putExtra("extra_key_project_quit_type", projectView.quitType);
            intent.putExtra("extra_key_liandingtou_type", projectView.repaymentType);
            view.getContext().startActivity(intent);
        });
        return convertView;
    }

    /**
     * Returns null if the map is missing, the list is empty, the position is unmapped, or the
     * mapped index is out of range. Example: with two recommendations, map {5:3} gives null for
     * position 5, and map {5:1} gives the second recommendation.
     */
    public final HomeIndexResponse.Recommendation getRecommendation(int position) {
        if (groupIndexByPosition == null) {
            return null;
        }
        if (ListUtil.isEmpty(recommendations)) {
            return null;
        }
        // Checking for null before unboxing keeps the int assignment below from throwing on an
        // unmapped position.
        if (groupIndexByPosition.get(position) == null) {
            return null;
        }
        int index = groupIndexByPosition.get(position);
        if (index >= 0 && index < recommendations.size()) {
            return recommendations.get(index);
        } else {
            return null;
        }
    }

    /**
     * Returns false if either position is unmapped or there is no group data, so such a row is
     * always treated as starting a new group. equals is used on purpose: == on boxed Integers
     * compares object identity and can fail for equal values outside the small-integer cache.
     */
    public final boolean isSameGroup(int position1, int position2) {
        if (groupIndexByPosition == null) {
            return false;
        }
        if (ListUtil.isEmpty(recommendations)) {
            return false;
        }
        if (groupIndexByPosition.get(position1) == null || groupIndexByPosition.get(position2) == null) {
            return false;
        }
        return groupIndexByPosition.get(position1).equals(groupIndexByPosition.get(position2));
    }

    /**
     * Holds the views of one row. It is created once for each inflated row and stored as that
     * row's tag, so bind has to overwrite any state left by the project shown before.
     */
    static class ViewHolder {

        @BindView(R.id.layout_group_header)
        public RelativeLayout mLayoutGroupHeader;
        @BindView(R.id.image_project_group)
        public ImageView mImageProjectGroup;
        @BindView(R.id.text_group_name)
        public TextView mTextGroupName;
        @BindView(R.id.text_group_tag)
        public TextView mTextGroupTag;
        @BindView(R.id.text_project_name)
        public TextView mTextProjectName;
        @BindView(R.id.text_project_recast)
        public TextView mTextProjectRecast;
        @BindView(R.id.text_project_redpacket)
        public TextView mTextProjectRedPacket;
        @BindView(R.id.text_rate)
        public TextView mTextRate;
        @BindView(R.id.text_rate_desc)
        public TextView mTextRateDesc;
        @BindView(R.id.layout_rate)
        public LinearLayout mLayoutRate;
        @BindView(R.id.text_aid_rate)
        public TextView mTextAwardRate;
        @BindView(R.id.layout_aid_rate)
        public LinearLayout mLayoutAwardRate;
        @BindView(R.id.text_aid_rate_hint)
        public TextView mTextAwardRateHint;
        @BindView(R.id.layout_aid_rate_hint)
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
        @BindView(R.id.ll_body)
        public RelativeLayout llBody;
        @BindView(R.id.iv_recommend_investment_countdown)
        public ImageView ivInvestReward;

        public ViewHolder(View view) {
            // Binding must come first; the typeface calls below would hit null fields otherwise.
            ButterBinder.bindTarget(this, view);
            mTextRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            mTextAwardRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            mTextRecastRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            tvMaxRecastRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
            tvMaxAwardRate.setTypeface(TypefaceCache.getDefaultTypeface(view.getContext()));
        }

        public void bind(Context context, HomeIndexResponse.ProjectView projectView, int position, boolean header,
                         HomeIndexResponse.Recommendation recommendation, double awardRate, double maxAwardRate, boolean recastHintVisible) {
            // group header
            if (recommendation == null) {
                mLayoutGroupHeader.setVisibility(View.GONE);
            } else {
                mTextGroupName.setText(recommendation.name);
                SpanBuilder spanBuilder = new SpanBuilder();
                // The slogan is split on commas, and each part is styled as a tag. Between two
                // parts a styled "|" is added with two spaces on each side, so "A,B" becomes "A  |
                // B". Java's split drops trailing empty parts, so "A," gives only "A".
                if (!TextUtils.isEmpty(recommendation.slogan)) {
                    final String[] tags = recommendation.slogan.split(",");
                    if (tags != null && tags.length > 0) {
                        final int length = tags.length;
                        for (int index = 0; index < length; ++index) {
                            String tag = tags[index];
                            SpanBuilder.SpanStyle tagStyle = new SpanBuilder.SpanStyle();
                            tagStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
                            tagStyle.setForegroundColor(ContextCompat.getColor(context, 2131099912));
                            spanBuilder.appendStyled(tag, tagStyle);
                            if (index + 1 < length) {
                                spanBuilder.appendText("  ");
                                SpanBuilder.SpanStyle dividerStyle = new SpanBuilder.SpanStyle();
                                dividerStyle.setSize(context.getResources().getDimensionPixelSize(2131165267));
                                dividerStyle.setForegroundColor(ContextCompat.getColor(context, 2131099919));
                                spanBuilder.appendStyled("|", dividerStyle);
                                spanBuilder.appendText("  ");
                            }
                        }
                    }
                }
                mTextGroupTag.setText(spanBuilder.getText());
                // The header row is filled for every grouped row but shown only on the row that
                // begins its group.
                mLayoutGroupHeader.setVisibility(header ? View.VISIBLE : View.GONE);

                if (!TextUtils.isEmpty(recommendation.titleImage)) {
                    // The image address is URL-decoded before Picasso loads it.
                    Picasso.with(context).load(Uri.decode(recommendation.titleImage)).into(mImageProjectGroup);
                } else {
                    // Cancelling the pending load stops an image requested for a previous project
                    // from arriving in this reused view after it has been cleared.
                    Picasso.with(context).cancelRequest(mImageProjectGroup);
                    mImageProjectGroup.setImageDrawable(null);
                }
            }

            // project
            if (projectView.quitType == 1) {
                SpanBuilder nameBuilder = new SpanBuilder();
                nameBuilder.appendText("锁定 ");
                nameBuilder.appendSized(String.valueOf(projectView.lockPeriod),
                        context.getResources().getDimensionPixelSize(2131165266));
                nameBuilder.appendText(projectView.phaseUnit != 1 ? " 个月 " : " 天 ");
                nameBuilder.appendText("可申请债转");
                mTextProjectName.setText(nameBuilder.getText());
            } else if (projectView.quitType == 2) {
                String repaymentType = RepaymentTypeLookup.describe(projectView.repaymentType);
                SpanBuilder nameBuilder = new SpanBuilder();
                nameBuilder.appendSized(String.valueOf(projectView.lockPeriod),
                        context.getResources().getDimensionPixelSize(2131165266));
                nameBuilder.appendText(projectView.phaseUnit != 1 ? " 个月 " : " 天 ");
                nameBuilder.appendText(repaymentType);
                mTextProjectName.setText(nameBuilder.getText());
            }

            SpanBuilder rateBuilder = new SpanBuilder();
            // The base rate gets a smaller "%" after it. The red-packet tag shows only when the
            // project allows coupons, and the recast tag only when its continue-invest rate is
            // above zero.
            rateBuilder.appendText(NumberFormatter.formatOneOrTwoDecimals(projectView.interestRateBase));
            SpanBuilder.SpanStyle rateStyle = new SpanBuilder.SpanStyle();
            rateStyle.setSize(context.getResources().getDimensionPixelSize(2131165265));
            rateBuilder.appendStyled("%", rateStyle);
            mTextRate.setText(rateBuilder.getText());
            mTextProjectRecast.setVisibility(projectView.continueInvestAwardInterestRate > 0.0 ? View.VISIBLE : View.GONE);
            mTextProjectRedPacket.setVisibility(projectView.canUseCoupon ? View.VISIBLE : View.GONE);

            SpanBuilder awardBuilder = new SpanBuilder();
            SpanBuilder.SpanStyle plusStyle = new SpanBuilder.SpanStyle();
            plusStyle.setSize(context.getResources().getDimensionPixelSize(2131165484));
            // Award text is "+", the shared award rate, then "%". The sign and the percent use the
            // smaller size and the number keeps the view's size.
            awardBuilder.appendStyled("+", plusStyle);
            awardBuilder.appendText(NumberFormatter.formatOneOrTwoAlt(awardRate));
            SpanBuilder.SpanStyle awardPercentStyle = new SpanBuilder.SpanStyle();
            awardPercentStyle.setSize(context.getResources().getDimensionPixelSize(2131165484));
            awardBuilder.appendStyled("%", awardPercentStyle);
            mTextAwardRate.setText(awardBuilder.getText());

            SpanBuilder maxAwardBuilder = new SpanBuilder();
            maxAwardBuilder.appendText(NumberFormatter.formatOneOrTwoAlt(maxAwardRate));
            SpanBuilder.SpanStyle maxAwardPercentStyle = new SpanBuilder.SpanStyle();
            maxAwardPercentStyle.setSize(context.getResources().getDimensionPixelSize(2131165484));
            maxAwardBuilder.appendStyled("%", maxAwardPercentStyle);
            tvMaxAwardRate.setText(maxAwardBuilder.getText());

            // Either the award layout or its hint layout is shown, never both. The hint click
            // needs a logged-in user; otherwise it opens the terms screen with a fixed type, code
            // and title.
            if (awardRate > 0.0) {
                mLayoutAwardRate.setVisibility(View.VISIBLE);
                mLayoutAwardRateHint.setVisibility(View.GONE);
            } else {
                mLayoutAwardRate.setVisibility(View.GONE);
                mLayoutAwardRateHint.setVisibility(View.VISIBLE);
                mLayoutAwardRateHint.setOnClickListener(view -> {
                    if (!ZKBCApplication.getInstance().isLoggedIn()) {
                        AppToast.showBottomShort("您还没有登录，请先登录");
                        return;
                    }

                    Intent intent = new Intent(view.getContext(), Activity_useTerm.class);
                    intent.putExtra("TYPE_TERM", 18);
                    intent.putExtra("code", "ChaoJiJiaXiShuoMing");
                    intent.putExtra("title", "超级助力");
                    view.getContext().startActivity(intent);
                });
            }

            SpanBuilder recastBuilder = new SpanBuilder();
            recastBuilder.appendText(NumberFormatter.formatOneOrTwoAlt(projectView.convertInterestRate));
            SpanBuilder.SpanStyle recastPercentStyle = new SpanBuilder.SpanStyle();
            recastPercentStyle.setSize(context.getResources().getDimensionPixelSize(2131165484));
            recastBuilder.appendStyled("%", recastPercentStyle);
            mTextRecastRate.setText(recastBuilder.getText());

            SpanBuilder maxRecastBuilder = new SpanBuilder();
            maxRecastBuilder.appendText(NumberFormatter.formatOneOrTwoAlt(projectView.inAddInterestRate));
            SpanBuilder.SpanStyle maxRecastPercentStyle = new SpanBuilder.SpanStyle();
            maxRecastPercentStyle.setSize(context.getResources().getDimensionPixelSize(2131165484));
            maxRecastBuilder.appendStyled("%", maxRecastPercentStyle);
            tvMaxRecastRate.setText(maxRecastBuilder.getText());

            // The real rate wins when convertInterestRate is above zero. Otherwise the hint shows
            // when inAddInterestRate is above zero, and if neither rate is positive both layouts
            // become placeholders. Example: convert 0 and inAdd 1.5 shows only the hint, with the
            // rate layout hidden per recastHintVisible.
            int recastHintViewVisibility = recastHintVisible ? View.INVISIBLE : View.GONE;
            if (projectView.convertInterestRate > 0.0) {
                mLayoutRecastRate.setVisibility(View.VISIBLE);
                mLayoutRecastRateHint.setVisibility(recastHintViewVisibility);
            } else if (projectView.inAddInterestRate > 0.0) {
                mLayoutRecastRate.setVisibility(recastHintViewVisibility);
                mLayoutRecastRateHint.setVisibility(View.VISIBLE);
            } else {
                mLayoutRecastRate.setVisibility(recastHintViewVisibility);
                mLayoutRecastRateHint.setVisibility(recastHintViewVisibility);
            }

            // 不可投资时显示的标识
            mImageProjectUnused.setVisibility(projectView.investEnabled ? View.GONE : View.VISIBLE);
            // The marker image is chosen by quitType only when the project cannot be invested in;
            // otherwise the marker is hidden.
            if (!projectView.investEnabled) {
                if (projectView.quitType == 1) {
                    mImageProjectUnused.setImageResource(2131231074);
                } else {
                    mImageProjectUnused.setImageResource(2131231075);
                }
            }

            // Only the first lottery is used. The icon shows only when that lottery can still be
            // received and has an icon URL.
            final HomeIndexResponse.Lottery lottery = ListUtil.getFirst(projectView.lotteries);
            if (lottery != null && lottery.canReceiveLotteryCount && !TextUtils.isEmpty(lottery.linkIconUrl)) {
                ivInvestReward.setVisibility(View.VISIBLE);
                int mRoundingSize = AppUtils.dpToPx(18, context);
                RequestCreator request = Picasso.with(context).load(lottery.linkIconUrl);
                // A width of 0 makes Picasso scale to the 18dp height and keep the aspect ratio.
                request.resize(0, mRoundingSize);
                request.placeholder(2131231036);
                request.into(ivInvestReward);
                ivInvestReward.setOnClickListener(v -> Navigator.openUrlWithOptions(context, lottery.linkUrl, false, false));
            } else {
                ivInvestReward.setVisibility(View.GONE);
            }
        }
    }

}
