/*
 * Renders return-calendar entries, one investment phase per recycled row, and opens explanation
 * dialogs from taps inside the row. getView keeps one ReturnViewHolder per row view and calls bind
 * for each position; bind picks one of two layouts in the row by repayment type, fills it from the
 * phase and its optional project investment, and sets click listeners that open the interest
 * breakdown dialog, the help dialog, the return plan screen, or an explanation loaded through
 * ContentLoader and shown by RepayExplainCallback. Fields of a missing project investment fall
 * back to empty text or zero so the row still binds.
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
import app.preferences.ContentLoader;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

/**
 * 回款日历
 */
public class ReturnCalendarAdapter2 extends ObjectListAdapter<ReturnCalendarListResponse.ProjectInvestmentPhaseView> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131493094, null);
            holder = new ReturnViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReturnViewHolder) convertView.getTag();
        }

        ReturnCalendarListResponse.ProjectInvestmentPhaseView targetItem = getItem(position);
        // The item comes from ObjectListAdapter by position and may be null; bind handles that
        // case.
        holder.bind(parent.getContext(), targetItem, position);
        return convertView;
    }

    /**
     * 回款日历信息条目
     */
    static class ReturnViewHolder {
        /**
         * Only the root is kept; bind looks each child view up again on every call.
         */
        public View rootView;

        public ReturnViewHolder(View root) {
            rootView = root;
        }

        /**
         * Both layouts sit inside one row; bind toggles which one is visible and then fills only
         * that one. Listeners are set again on each call, replacing those of the phase the row
         * showed before, so taps act on the phase now bound.
         */
        public void bind(Context context, final ReturnCalendarListResponse.ProjectInvestmentPhaseView projectInvestmentPhaseView, int position) {
            // A null phase returns before any view is touched, so a recycled row keeps whatever it
            // showed last.
            if (projectInvestmentPhaseView == null) {
                return;
            }

            // Only types 1 and 3 select the per-phase layout; any other value, including 0,
            // selects the withdrawal layout.
            int repaymentType = projectInvestmentPhaseView.repaymentType;
            LinearLayout withdrawalLayout = rootView.findViewById(2131296820);
            LinearLayout termLayout = rootView.findViewById(2131296819);
            // repayment types 1 and 3 use the per-phase layout
            boolean isSimple = repaymentType == 1 || repaymentType == 3;

            // Visibility is set on every bind in both directions, so a recycled row that switches
            // between repayment types hides the other layout. For example type 3 shows the
            // per-phase layout and type 2 the withdrawal layout.
            if (isSimple) {
                withdrawalLayout.setVisibility(View.GONE);
                termLayout.setVisibility(View.VISIBLE);
            } else {
                withdrawalLayout.setVisibility(View.VISIBLE);
                termLayout.setVisibility(View.GONE);
            }

            if (isSimple) {
                TextView txtRepaidAmount = rootView.findViewById(2131297529);
                TextView txtRepaidPrincipal = rootView.findViewById(2131297543);
                TextView txtRepaidInterest = rootView.findViewById(2131297540);
                TextView helpHold = rootView.findViewById(2131297542);
                TextView helpAccruedInterest2 = rootView.findViewById(2131297541);
                TextView txtCurrentNumber = rootView.findViewById(2131297534);
                TextView txtPhaseTimes = rootView.findViewById(2131297557);
                TextView txtValueDate = rootView.findViewById(2131297561);
                TextView txtValueDateEnd = rootView.findViewById(2131297558);
                TextView txtRepaidAt = rootView.findViewById(2131297536);
                TextView txtProductNameTitle = rootView.findViewById(2131297546);
                TextView txtExitType = rootView.findViewById(2131297554);
                TextView txtPhaseLabel = rootView.findViewById(2131297539);
                TextView btnPlanDetail = rootView.findViewById(2131297538);
                TextView txtInvestAmountTitle = rootView.findViewById(2131297544);
                TextView txtInterestRateTitle = rootView.findViewById(2131297531);
                TextView txtActualInterestRateTitle = rootView.findViewById(2131297528);
                LinearLayout layoutItemConvertInvest = rootView.findViewById(2131296812);
                TextView txtConvertInvestFavourableRate = rootView.findViewById(2131297532);
                LinearLayout layoutItemBonusRate = rootView.findViewById(2131296816);
                TextView txtBonusRate = rootView.findViewById(2131297555);
                TextView txtCreatedAtTitle = rootView.findViewById(2131297533);
                TextView txtContinueInvestType = rootView.findViewById(2131297549);

                txtRepaidAmount.setTypeface(TypefaceCache.getDefaultTypeface(context));
                // This layout's headline is the phase amount, while the withdrawal layout shows
                // repaidAmount.
                txtRepaidAmount.setText(NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.amount));
                txtRepaidPrincipal.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.repaidPrincipal)));
                txtRepaidInterest.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.repaidInterest)));

                // The empty-string prefix turns the int into text; passing the int directly would
                // make setText treat it as a string resource id.
                txtCurrentNumber.setText("" + projectInvestmentPhaseView.currentNumber);
                // The phase number appears twice in this layout, here and as the phase label, each
                // suffixed with 期.
                txtPhaseTimes.setText(projectInvestmentPhaseView.phaseNumber + "期");
                // Value start and end dates are shown as year-month-day only.
                txtValueDate.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.valueDate, "yyyy-MM-dd"));
                txtValueDateEnd.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.valueDateEnd, "yyyy-MM-dd"));
                // The repaid date is shown only for a phase whose status counts as normal; any
                // other status shows --.
                if (ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(projectInvestmentPhaseView.status)) {
                    txtRepaidAt.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.repaidAt, "yyyy-MM-dd"));
                } else {
                    txtRepaidAt.setText("--");
                }

                // The type description is looked up once and used twice: appended to the project
                // name in the title, and alone as the exit type. With no project investment the
                // title is just the description.
                String typeDescription = RepaymentTypeLookup.describe(projectInvestmentPhaseView.repaymentType);
                txtProductNameTitle.setText((projectInvestmentPhaseView.projectInvestment == null ? "" : projectInvestmentPhaseView
                        .projectInvestment.projectName) + typeDescription);
                txtExitType.setText(typeDescription);
                txtPhaseLabel.setText(projectInvestmentPhaseView.phaseNumber + "期");

                // Each investment figure falls back to zero when the project investment is null;
                // the doubled percent in the format adds a literal percent sign after the rates.
                txtInvestAmountTitle.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView
                        .projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.investAmount)));
                txtActualInterestRateTitle.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(projectInvestmentPhaseView
                        .projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.actualInterestRate)));
                txtInterestRateTitle.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(projectInvestmentPhaseView
                        .projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.interestRate)));

                double convertInvestFavorableRate = projectInvestmentPhaseView.projectInvestment == null
                        ? 0.00d
                        : projectInvestmentPhaseView.projectInvestment.convertInterestRate;
                // The convert-invest row is made visible only for a positive rate. Zero or
                // negative hides it.
                if (convertInvestFavorableRate > 0.00d) {
                    layoutItemConvertInvest.setVisibility(View.VISIBLE);
                    // For example a rate of 1.2 shows the row with the formatted 1.2 and a percent
                    // sign.
                    txtConvertInvestFavourableRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals
                            (convertInvestFavorableRate)));
                } else {
                    layoutItemConvertInvest.setVisibility(View.GONE);
                }
                // The bonus row follows the same rule as the convert row above: shown with its
                // rate only when the rate is above zero.
                double bonusRate = projectInvestmentPhaseView.projectInvestment == null ? 0.00d : projectInvestmentPhaseView
                        .projectInvestment.bonusRate;
                if (bonusRate > 0.00d) {
                    layoutItemBonusRate.setVisibility(View.VISIBLE);
                    txtBonusRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(bonusRate)));
                } else {
                    layoutItemBonusRate.setVisibility(View.GONE);
                }

                // Creation time is shown to the minute; with no investment an empty string goes to
                // the formatter.
                txtCreatedAtTitle.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.projectInvestment == null ?
                        "" : projectInvestmentPhaseView.projectInvestment.createdAt, "yyyy-MM-dd HH:mm"));
                // With no investment the maturity action is described for code 0.
                txtContinueInvestType.setText(MaturityActionLookup.describe(projectInvestmentPhaseView.projectInvestment == null ? 0 :
                        projectInvestmentPhaseView.projectInvestment.continueInvestType));

                // The hold help and accrued interest labels open the same dialogs that the
                // withdrawal layout opens from its own labels.
                helpHold.setOnClickListener(v -> {
                    showHelp(context, projectInvestmentPhaseView);
                });

                helpAccruedInterest2.setOnClickListener(v -> {
                    showInterestBreakdown(context, projectInvestmentPhaseView);
                });

                // Opens the return plan screen for this phase's investment, with extra_key_is_hold
                // set to true.
                btnPlanDetail.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ActivityReturnPlan.class);
                    intent.putExtra("extra_key_is_hold", true);
                    intent.putExtra("extra_key_investment_id", projectInvestmentPhaseView.projectInvestmentId);
                    context.startActivity(intent);
                });
            } else {
                // The withdrawal layout has its own set of views, so ids differ from the per-phase
                // layout even for the same fields.
                TextView txtRepaidAmount = rootView.findViewById(2131297267);
                TextView txtRepaidPrincipal = rootView.findViewById(2131297411);
                TextView txtRepaidInterest = rootView.findViewById(2131297369);
                TextView txtDetailRepaidAccruedInterest = rootView.findViewById(2131297374);
                TextView txtIntroduceAccruedInterest = rootView.findViewById(2131297376);
                TextView txtProductName = rootView.findViewById(2131297418);
                TextView txtExitType = rootView.findViewById(2131297424);
                TextView txtInvestAmount = rootView.findViewById(2131297387);
                TextView txtInterestRate = rootView.findViewById(2131297312);
                TextView txtActualInterestRate = rootView.findViewById(2131297259);
                TextView txtContinueInvestAwardInterestRate = rootView.findViewById(2131297430);
                LinearLayout layoutItemContinueInvest = rootView.findViewById(2131296788);
                TextView txtConvertInvestAwardInterestRate = rootView.findViewById(2131297314);
                LinearLayout layoutItemConvertInvest = rootView.findViewById(2131296768);
                TextView txtBonusRate = rootView.findViewById(2131297455);
                LinearLayout layoutItemBonusRate = rootView.findViewById(2131296794);
                TextView txtTotalInterest = rootView.findViewById(2131297361);
                TextView txtCreatedAt = rootView.findViewById(2131297320);
                TextView txtValueDate = rootView.findViewById(2131297520);
                TextView txtValueDateEnd = rootView.findViewById(2131297521);
                TextView txtDueDateTitle = rootView.findViewById(2131297335);
                TextView txtDueDate = rootView.findViewById(2131297334);
                TextView txtContinueInvestType = rootView.findViewById(2131297433);

                txtRepaidAmount.setTypeface(TypefaceCache.getDefaultTypeface(context));
                // amount
                txtRepaidAmount.setText(NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.repaidAmount));
                // Principal and interest use the same formatter as the headline; the %s format
                // only passes the text through.
                txtRepaidPrincipal.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.repaidPrincipal)));
                txtRepaidInterest.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.repaidInterest)));

                // The project name and the repayment type description form the title, as in the
                // per-phase layout.
                txtProductName.setText((projectInvestmentPhaseView.projectInvestment == null ? "" : projectInvestmentPhaseView.projectInvestment
                        .projectName) + RepaymentTypeLookup.describe(projectInvestmentPhaseView.repaymentType));
                // Unlike the per-phase layout, the exit type here is a fixed text instead of the
                // type description.
                txtExitType.setText("到期一次性退出");
                txtInvestAmount.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView
                        .projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.investAmount)));
                txtActualInterestRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(projectInvestmentPhaseView
                        .projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.actualInterestRate)));
                txtInterestRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(projectInvestmentPhaseView
                        .projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.interestRate)));
                double continueInvestAwardInterestRate = projectInvestmentPhaseView.projectInvestment == null
                        ? 0.00d
                        : projectInvestmentPhaseView.projectInvestment.continueInvestAwardInterestRate;
                // Each extra-rate row below is made visible only when its rate is positive. Zero
                // or negative hides the row.
                if (continueInvestAwardInterestRate > 0.00d) {
                    layoutItemContinueInvest.setVisibility(View.VISIBLE);
                    txtContinueInvestAwardInterestRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals
                            (continueInvestAwardInterestRate)));
                } else {
                    layoutItemContinueInvest.setVisibility(View.GONE);
                }

                // The convert rate comes from the same convertInterestRate field the per-phase
                // layout uses.
                double convertInvestAwardInterestRate = projectInvestmentPhaseView.projectInvestment == null ? 0.00d : projectInvestmentPhaseView
                        .projectInvestment.convertInterestRate;
                if (convertInvestAwardInterestRate > 0.00d) {
                    layoutItemConvertInvest.setVisibility(View.VISIBLE);
                    txtConvertInvestAwardInterestRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(convertInvestAwardInterestRate)));
                } else {
                    layoutItemConvertInvest.setVisibility(View.GONE);
                }

                // Same bonus rule as above; a missing investment reads as zero and hides the row.
                double bonusRate = projectInvestmentPhaseView.projectInvestment == null ? 0.00d : projectInvestmentPhaseView.projectInvestment.bonusRate;
                if (bonusRate > 0.00d) {
                    layoutItemBonusRate.setVisibility(View.VISIBLE);
                    txtBonusRate.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(bonusRate)));
                } else {
                    layoutItemBonusRate.setVisibility(View.GONE);
                }
                // Total interest here is the repaid interest, the same value as the interest line
                // above, with 元 appended.
                txtTotalInterest.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(projectInvestmentPhaseView.repaidInterest)));
                txtCreatedAt.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.projectInvestment == null ?
                        "" : projectInvestmentPhaseView.projectInvestment.createdAt, "yyyy-MM-dd HH:mm"));
                txtValueDate.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.valueDate, "yyyy-MM-dd"));
                txtValueDateEnd.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.valueDateEnd, "yyyy-MM-dd"));

                // The due date shows -- when it is empty or the status is not normal, so a date is
                // formatted only when both checks pass.
                if (TextUtils.isEmpty(projectInvestmentPhaseView.dueDate)
                        || !ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(projectInvestmentPhaseView.status)) {
                    txtDueDate.setText("--");
                } else {
                    txtDueDate.setText(DateUtils.formatDateTime(projectInvestmentPhaseView.dueDate, "yyyy-MM-dd"));
                }
                // Maturity action text reads code 0 when the investment is missing, matching the
                // per-phase layout.
                txtContinueInvestType.setText(MaturityActionLookup.describe(projectInvestmentPhaseView.projectInvestment == null ? 0 :
                        projectInvestmentPhaseView.projectInvestment.continueInvestType));

                // Tapping the due date title shows the loading indicator, then loads the
                // explanation text under its key; RepayExplainCallback dismisses the indicator on
                // success or failure and shows the dialog on the tapped view's context.
                txtDueDateTitle.setOnClickListener(v -> {
                    DialogManager.showDefaultLoading(v.getContext());
                    ContentLoader.getInstance().load(v.getContext(), "TuiZhiYuERiShuoMing", new RepayExplainCallback(this,
                            v));
                });

                // Both detail links reuse the dialogs that the per-phase layout opens.
                txtDetailRepaidAccruedInterest.setOnClickListener(v -> {
                    showInterestBreakdown(context, projectInvestmentPhaseView);
                });

                txtIntroduceAccruedInterest.setOnClickListener(v -> {
                    showHelp(context, projectInvestmentPhaseView);
                });
            }
        }

        /**
         * Opens a dialog listing the phase's interest parts. Project interest is always filled;
         * each of the three extra parts (continue-invest award, convert-invest award, bonus) has
         * its own row that is shown with its value only when above zero and hidden otherwise. Each
         * figure is built with SpanBuilder as the formatted number followed by 元 in a span whose
         * size comes from one dimension resource.
         */
        public final void showInterestBreakdown(Context context, ReturnCalendarListResponse.ProjectInvestmentPhaseView target) {
            DialogManager dm = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            // The dialog view returned by DialogManager is where every view below is looked up.
            View dialogView = dm.showWithOptions(context, 2131493004, options);

            TextView txtProjectInterest = dialogView.findViewById(2131297782);
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText(NumberFormatter.formatDefault(target.projectInterest));
            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
            spanStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
            spanBuilder.appendStyled("元", spanStyle);
            txtProjectInterest.setText(spanBuilder.getText());
            // For example a continue-invest award of 3.5 shows its row with the formatted 3.5 and
            // 元, while 0 hides the row.
            if (target.continueInvestAwardInterest > 0d) {
                dialogView.findViewById(2131296836).setVisibility(View.VISIBLE);
                TextView txtRepaidInterestContinueInvest = dialogView.findViewById(2131297783);
                spanBuilder = new SpanBuilder();
                spanBuilder.appendText(NumberFormatter.formatDefault(target.continueInvestAwardInterest));
                spanStyle = new SpanBuilder.SpanStyle();
                spanStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
                spanBuilder.appendStyled("元", spanStyle);
                txtRepaidInterestContinueInvest.setText(spanBuilder.getText());
            } else {
                dialogView.findViewById(2131296836).setVisibility(View.GONE);
            }
            // Convert-invest award row, same rule as the row above.
            if (target.convertInvestAwardInterest > 0d) {
                dialogView.findViewById(2131296849).setVisibility(View.VISIBLE);
                TextView txtRepaidInterestConvertInvest = dialogView.findViewById(2131297849);
                spanBuilder = new SpanBuilder();
                spanBuilder.appendText(NumberFormatter.formatDefault(target.convertInvestAwardInterest));
                spanStyle = new SpanBuilder.SpanStyle();
                spanStyle.setSize(context.getResources().getDimensionPixelSize(2131165268));
                spanBuilder.appendStyled("元", spanStyle);
                txtRepaidInterestConvertInvest.setText(spanBuilder.getText());
            } else {
                dialogView.findViewById(2131296849).setVisibility(View.GONE);
            }
            if (target.bonus > 0d) {
                dialogView.findViewById(2131296841).setVisibility(View.VISIBLE);
                TextView txtRepaidInterestBonus = dialogView.findViewById(2131297802);
                spanBuilder = new SpanBuilder();
                spanBuilder.appendText(NumberFormatter.formatDefault(target.bonus));
                spanStyle = new SpanBuilder.SpanStyle();
                // The size comes from the dialog view's resources here and from the context's in
                // the rows above, for the same dimension id.
                spanStyle.setSize(dialogView.getResources().getDimensionPixelSize(2131165268));
                spanBuilder.appendStyled("元", spanStyle);
                txtRepaidInterestBonus.setText(spanBuilder.getText());
            } else {
                dialogView.findViewById(2131296841).setVisibility(View.GONE);
            }
            // When none of the three extras is above zero, two more views are made visible;
            // nothing here hides them, so otherwise they keep their layout visibility.
            if (target.continueInvestAwardInterest <= 0d && target.convertInvestAwardInterest <= 0d && target.bonus <= 0d) {
                dialogView.findViewById(2131297240).setVisibility(View.VISIBLE);
                dialogView.findViewById(2131297237).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens the help dialog with cancel and confirm buttons; one view inside it opens the
         * terms of use through Navigator.
         */
        public final void showHelp(final Context context, ReturnCalendarListResponse
                .ProjectInvestmentPhaseView target) {
            DialogManager dm = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dm.showWithOptions(context, 2131493005, options);
            // The link opens the terms on the tapped view's context.
            dialog.findViewById(2131297630).setOnClickListener(v -> {
                Navigator.openUseTerm(v.getContext());
            });
        }
    }

}
