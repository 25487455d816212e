/*
 * Binds a list of ReturnCalendarListResponse.ProjectInvestmentPhaseView items to rows for a
 * repayment calendar. Each row uses one of two layouts chosen by the adapter-wide viewType: 1 and
 * 3 get one layout, every other value gets the other. getView inflates a row only when no recycled
 * view is offered, keeps a ViewHolder in the view's tag and hands the item to ViewHolder.bindItem,
 * which fills the texts and attaches click listeners. Those listeners open a help dialog, an
 * interest breakdown and a refund-date explanation whose text is fetched through ContentLoader and
 * shown by RefundExplainViewListener.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;

import app.adapter.ObjectListAdapter;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.preferences.ContentLoader;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

public class ReturnCalendarAdapter extends ObjectListAdapter<ReturnCalendarListResponse.ProjectInvestmentPhaseView> {
    /**
     * Read on every getView and bind. Recycled rows are reused without checking which layout they
     * were inflated from, so this value must stay fixed once rows exist, or one layout's view ids
     * would be looked up in the other layout.
     */
    public int viewType;

    /**
     * @param type viewType
     */
    public ReturnCalendarAdapter(int type){
        viewType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the list has no recycled row to offer. With a null root, the inflated
        // layout's own root layout parameters are not applied.
        if (convertView == null) {
            // Types 1 and 3 share one layout; any other value, including 0 or a negative number,
            // uses the second. bindItem applies the same split, so the view ids it looks up match
            // the inflated layout.
            if (viewType == 1 || viewType == 3) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(2131493092, null);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(2131493091, null);
            }
            holder = new ViewHolder(convertView);
            // The tag keeps the holder with its row, so a recycled row is rebound through the same
            // holder object in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnCalendarListResponse.ProjectInvestmentPhaseView pipV = getItem(position);
        // Data is rebound on every call, recycled rows included. Every text, visibility and
        // listener that bindItem sets therefore overwrites what the previous item left behind.
        holder.bindItem(parent.getContext(), pipV, position, viewType);
        return convertView;
    }

    /**
     * 回款日历列表项
     */
    static class ViewHolder {
        /**
         * Row view in which bindItem looks up its child views on each bind; the holder keeps no
         * other state.
         */
        public View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        /**
         * Fills one row from pipV. The viewType test picks the set of view ids that matches the
         * layout getView inflated. A missing projectInvestment is tolerated throughout by falling
         * back to an empty name or date and to zero amounts and rates.
         */
        public void bindItem(Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView pipV, int position, int viewType) {
            // Layout for types other than 1 and 3. It shows the repaid amount as the headline,
            // plus the invest date, up to three award rates and a refund-date explanation link.
            if (viewType != 1 && viewType != 3) {
                TextView amountView = itemView.findViewById(2131297267);
                TextView principalView = itemView.findViewById(2131297411);
                TextView interestView = itemView.findViewById(2131297369);
                TextView detailView = itemView.findViewById(2131297374);
                TextView helpView = itemView.findViewById(2131297376);
                TextView titleView = itemView.findViewById(2131297418);
                TextView typeView = itemView.findViewById(2131297424);
                TextView investView = itemView.findViewById(2131297387);
                TextView baseRate = itemView.findViewById(2131297312);
                TextView actualRate = itemView.findViewById(2131297259);
                TextView continueAwardTv = itemView.findViewById(2131297430);
                LinearLayout continueAwardLayout = itemView.findViewById(2131296788);
                TextView convertAwardTv = itemView.findViewById(2131297314);
                LinearLayout convertAwardLayout = itemView.findViewById(2131296768);
                TextView bonus = itemView.findViewById(2131297455);
                LinearLayout bonusLayout = itemView.findViewById(2131296794);
                TextView interest2View = itemView.findViewById(2131297361);
                TextView investDate = itemView.findViewById(2131297320);
                TextView valueDateView = itemView.findViewById(2131297520);
                TextView valueDateEndView = itemView.findViewById(2131297521);
                TextView explanation = itemView.findViewById(2131297335);
                TextView refundDate = itemView.findViewById(2131297334);
                TextView continueType = itemView.findViewById(2131297433);

                amountView.setTypeface(TypefaceCache.getDefaultTypeface(context));
                // The headline here is repaidAmount; the type 1 and 3 branch shows pipV.amount
                // instead.
                amountView.setText(NumberFormatter.formatTwoDecimalsAlt(pipV.repaidAmount));
                principalView.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(pipV.repaidPrincipal)));
                interestView.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(pipV.repaidInterest)));

                // The title is the project name followed directly by the repayment-type
                // description, with no separator: name "A" and description "B" give "AB". With no
                // projectInvestment, only "B" remains.
                String repay = RepaymentTypeLookup.describe(pipV.repaymentType);
                String pName = pipV.projectInvestment == null ? "" : pipV.projectInvestment.projectName;
                titleView.setText(pName + repay);
                typeView.setText(repay);
                investView.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.investAmount)));
                // "%%" in the format yields a literal percent sign, so each formatted rate is
                // followed by "%".
                actualRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.actualInterestRate)));
                baseRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.interestRate)));

                double jxgl = pipV.projectInvestment == null ? 0.0 : pipV.projectInvestment.continueInvestAwardInterestRate;
                // Each award row is shown only for a strictly positive rate. Zero, a negative
                // value or a missing projectInvestment hides the whole row with GONE, so it takes
                // no space. Both branches assign visibility on every bind because rows are
                // recycled.
                if (jxgl > 0.0) {
                    continueAwardLayout.setVisibility(View.VISIBLE);
                    continueAwardTv.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(jxgl)));
                } else {
                    continueAwardLayout.setVisibility(View.GONE);
                }

                double interestRate = pipV.projectInvestment == null ? 0.0 : pipV.projectInvestment.convertInterestRate;
                if (interestRate > 0.0) {
                    convertAwardLayout.setVisibility(View.VISIBLE);
                    convertAwardTv.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(interestRate)));
                } else {
                    convertAwardLayout.setVisibility(View.GONE);
                }

                double bonusRate = pipV.projectInvestment == null ? 0.0 : pipV.projectInvestment.bonusRate;
                if (bonusRate > 0.0) {
                    bonusLayout.setVisibility(View.VISIBLE);
                    bonus.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(bonusRate)));
                } else {
                    bonusLayout.setVisibility(View.GONE);
                }

                interest2View.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(pipV.repaidInterest)));
                investDate.setText(DateUtils.formatDateTime(pipV.projectInvestment == null ? "" : pipV.projectInvestment.createdAt, "yyyy-MM-dd HH:mm"));
                valueDateView.setText(DateUtils.formatDateTime(pipV.valueDate, "yyyy-MM-dd"));
                valueDateEndView.setText(DateUtils.formatDateTime(pipV.valueDateEnd, "yyyy-MM-dd"));

                // A refund date appears only when repaidAt is non-empty and
                // ProjectInvestmentPhaseStatus.isNormal accepts the status; otherwise the row
                // shows "--".
                if (!TextUtils.isEmpty(pipV.repaidAt) && ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(pipV.status)) {
                    refundDate.setText(DateUtils.formatDateTime(pipV.repaidAt, "yyyy-MM-dd"));
                } else {
                    refundDate.setText("--");
                }
                continueType.setText(MaturityActionLookup.describe(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.continueInvestType));

                // The loading indicator shown here is reset by RefundExplainViewListener whether
                // the content arrives or fails. That listener also takes its dialog context from
                // the clicked view v.
                explanation.setOnClickListener(v -> {
                    DialogManager.showDefaultLoading(v.getContext());
                    ContentLoader.getInstance().load(v.getContext(), "TuiZhiYuERiShuoMing", new RefundExplainViewListener(ViewHolder.this, v));
                });
                // Listeners are reassigned on every bind and capture the current pipV. A recycled
                // row's clicks therefore act on the item now bound, not on the one it showed
                // before.
                helpView.setOnClickListener(v -> showHelpDialog(context, pipV));
                detailView.setOnClickListener(v -> showInterestDetail(context, pipV));
            } else {
                TextView amountView = itemView.findViewById(2131297267);
                TextView principalView = itemView.findViewById(2131297411);
                TextView interestView = itemView.findViewById(2131297369);
                TextView helpView = itemView.findViewById(2131297376);
                TextView detailView = itemView.findViewById(2131297374);
                TextView periodView = itemView.findViewById(2131297323);
                TextView termView = itemView.findViewById(2131297493);
                TextView valueDateView = itemView.findViewById(2131297526);
                TextView valueDateEndView = itemView.findViewById(2131297522);
                TextView refundDate = itemView.findViewById(2131297337);
                TextView projectName = itemView.findViewById(2131297418);
                TextView repaymentType = itemView.findViewById(2131297450);
                TextView termView2 = itemView.findViewById(2131297366);
                TextView lookDetails = itemView.findViewById(2131297365);
                TextView invest_amount = itemView.findViewById(2131297412);
                TextView readyRate = itemView.findViewById(2131297312);
                TextView actualRate = itemView.findViewById(2131297259);
                TextView convertAwardTv = itemView.findViewById(2131297314);
                TextView bonusTv = itemView.findViewById(2131297455);
                LinearLayout layoutHuan = itemView.findViewById(2131296768);
                LinearLayout layoutGive = itemView.findViewById(2131296794);
                TextView openTime = itemView.findViewById(2131297320);
                TextView continueType = itemView.findViewById(2131297433);

                amountView.setTypeface(TypefaceCache.getDefaultTypeface(context));
                amountView.setText(NumberFormatter.formatTwoDecimalsAlt(pipV.amount));
                principalView.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(pipV.repaidPrincipal)));
                interestView.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(pipV.repaidInterest)));

                // Concatenating with "" hands setText text rather than a number, because the int
                // overload of setText expects a resource id.
                periodView.setText("" + pipV.currentNumber);
                // phaseNumber is followed by "期", e.g. 12 gives "12期"; the same text goes to both
                // term views.
                termView.setText(pipV.phaseNumber + "期");
                termView2.setText(pipV.phaseNumber + "期");

                valueDateView.setText(DateUtils.formatDateTime(pipV.valueDate, "yyyy-MM-dd"));
                valueDateEndView.setText(DateUtils.formatDateTime(pipV.valueDateEnd, "yyyy-MM-dd"));

                // Unlike the other layout, only the status is checked here before repaidAt is
                // formatted.
                if (ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(pipV.status)) {
                    refundDate.setText(DateUtils.formatDateTime(pipV.repaidAt, "yyyy-MM-dd"));
                } else {
                    refundDate.setText("--");
                }

                String repay = RepaymentTypeLookup.describe(pipV.repaymentType);
                String pName = pipV.projectInvestment == null ? "" : pipV.projectInvestment.projectName;
                projectName.setText(pName + repay);
                repaymentType.setText(repay);
                invest_amount.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.investAmount)));
                actualRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.actualInterestRate)));
                readyRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.interestRate)));

                // This layout has no continue-invest award row. The convert and bonus rows follow
                // the same positive-only rule as in the other branch.
                double interestRate = pipV.projectInvestment == null ? 0.0 : pipV.projectInvestment.convertInterestRate;
                if (interestRate > 0.0) {
                    layoutHuan.setVisibility(View.VISIBLE);
                    convertAwardTv.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(interestRate)));
                } else {
                    layoutHuan.setVisibility(View.GONE);
                }

                double bonusRate = pipV.projectInvestment == null ? 0.0 : pipV.projectInvestment.bonusRate;
                if (bonusRate > 0.0f) {
                    layoutGive.setVisibility(View.VISIBLE);
                    bonusTv.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(bonusRate)));
                } else {
                    layoutGive.setVisibility(View.GONE);
                }

                openTime.setText(DateUtils.formatDateTime(pipV.projectInvestment == null ? "" : pipV.projectInvestment.createdAt, "yyyy-MM-dd HH:mm"));
                continueType.setText(MaturityActionLookup.describe(pipV.projectInvestment == null ? 0 : pipV.projectInvestment.continueInvestType));
                helpView.setOnClickListener(v -> showHelpDialog(context, pipV));
                detailView.setOnClickListener(v -> showInterestDetail(context, pipV));
                // Opens ActivityReturnPlan for this item's investment. It passes true under
                // extra_key_is_hold and the item's projectInvestmentId under
                // extra_key_investment_id.
                lookDetails.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ActivityReturnPlan.class);
                    intent.putExtra("extra_key_is_hold", true);
                    intent.putExtra("extra_key_investment_id", pipV.projectInvestmentId);
                    context.startActivity(intent);
                });
            }
        }

        /**
         * Shows the interest breakdown dialog for one item: the total projectInterest, then up to
         * three award lines for continue-invest, convert and bonus. Each amount has a 元 unit sized
         * from a dimension resource, built through SpanBuilder.
         */
        public final void showInterestDetail(Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView pipV) {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions op1 = new DialogManager.DialogOptions();
            op1.setShowCancel(true);
            op1.setConfirmText("我知道了");
            View interestDialog = dialogManager.showWithOptions(context, 2131493004, op1);

            TextView interestTv = interestDialog.findViewById(2131297782);
            SpanBuilder interestSpan = new SpanBuilder();
            // Number and unit are appended as separate spans, so only the 元 suffix receives the
            // size from the unit style.
            interestSpan.appendText(NumberFormatter.formatDefault(pipV.projectInterest));
            SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
            unitStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
            interestSpan.appendStyled("元", unitStyle);
            interestTv.setText(interestSpan.getText());

            // Each award line becomes visible only for an amount above zero and is set GONE
            // otherwise, so a zero award leaves no empty line.
            if (pipV.continueInvestAwardInterest > 0.0) {
                interestDialog.findViewById(2131296836).setVisibility(View.VISIBLE);
                TextView continueAward = interestDialog.findViewById(2131297783);
                SpanBuilder continueSpan = new SpanBuilder();
                continueSpan.appendText(NumberFormatter.formatDefault(pipV.continueInvestAwardInterest));
                SpanBuilder.SpanStyle unitStyle2 = new SpanBuilder.SpanStyle();
                unitStyle2.setSize(context.getResources().getDimensionPixelSize(2131165268));
                continueSpan.appendStyled("元", unitStyle2);
                continueAward.setText(continueSpan.getText());
            } else {
                interestDialog.findViewById(2131296836).setVisibility(View.GONE);
            }

            if (pipV.convertInvestAwardInterest > 0.0) {
                interestDialog.findViewById(2131296849).setVisibility(View.VISIBLE);
                TextView convertAward = interestDialog.findViewById(2131297849);
                SpanBuilder convertSpan = new SpanBuilder();
                convertSpan.appendText(NumberFormatter.formatDefault(pipV.convertInvestAwardInterest));
                SpanBuilder.SpanStyle unitStyle3 = new SpanBuilder.SpanStyle();
                unitStyle3.setSize(context.getResources().getDimensionPixelSize(2131165268));
                convertSpan.appendStyled("元", unitStyle3);
                convertAward.setText(convertSpan.getText());
            } else {
                interestDialog.findViewById(2131296849).setVisibility(View.GONE);
            }

            if (pipV.bonus > 0.0) {
                interestDialog.findViewById(2131296841).setVisibility(View.VISIBLE);
                TextView giveAward = interestDialog.findViewById(2131297802);
                SpanBuilder giveSpan = new SpanBuilder();
                giveSpan.appendText(NumberFormatter.formatDefault(pipV.bonus));
                SpanBuilder.SpanStyle unitStyle4 = new SpanBuilder.SpanStyle();
                unitStyle4.setSize(interestDialog.getResources().getDimensionPixelSize(2131165268));
                giveSpan.appendStyled("元", unitStyle4);
                giveAward.setText(giveSpan.getText());
            } else {
                interestDialog.findViewById(2131296841).setVisibility(View.GONE);
            }

            // 没有任何奖励收益时显示合计标题和分割线
            if (pipV.continueInvestAwardInterest <= 0.0 && pipV.convertInvestAwardInterest <= 0.0 && pipV.bonus <= 0.0) {
                // Reached only when no award line is visible. Amounts 0, 0 and 0 get here, while a
                // single bonus of 0.01 skips it.
                interestDialog.findViewById(2131297240).setVisibility(View.VISIBLE);
                interestDialog.findViewById(2131297237).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows the help dialog and wires one view inside it to Navigator.openUseTerm, using the
         * clicked view's context.
         */
        public final void showHelpDialog(Context context, ReturnCalendarListResponse.ProjectInvestmentPhaseView pipV) {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions op1 = new DialogManager.DialogOptions();
            op1.setShowCancel(true);
            op1.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(context, 2131493005, op1);
            View helpView = dialog.findViewById(2131297630);
            helpView.setOnClickListener(v -> Navigator.openUseTerm(v.getContext()));
        }
    }
}
