/*
 * Shows a list of the user's fixed-term investment records, one ProjectInvestment per row. getView
 * reuses a row's holder through the view tag and calls ViewHolder.bind. bind fills amounts, rates
 * and dates and switches whole groups of rows on or off by repaymentType. getView then attaches
 * click listeners that open dialogs. One dialog is a static repay-interest hint. Another breaks
 * down the interest into its positive extras. Two more fetch rule text through ContentLoader by
 * key. Listeners capture the item bound in that same call, so they are set again on every getView
 * and every bind. A recycled row therefore never acts on a previous item.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRecordsResponse;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;

import app.adapter.ObjectListAdapter;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.preferences.ContentLoader;
import app.adapter2.RefundExplainListener;
import app.adapter2.LoanedRecordDialogListener;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class AdapterLianshengFixedLoanedRecord extends ObjectListAdapter<MyProjectInvestmentRecordsResponse.ProjectInvestment> {
   /**
    * Reuses convertView when one is given. Otherwise it inflates a new row and stores its holder
    * as the tag. Either way the row is rebound to the item at position before its listeners are
    * replaced.
    */
   @Override
   public View getView(int position, View convertView, final ViewGroup parent) {
      ViewHolder holder;

      if (convertView == null) {
         // The row is inflated with no parent, so the root's layout_ attributes are not resolved
         // against the list at inflation time.
         convertView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.listitem_lianshenglicai_fixed_loaned_record, null);
         holder = new ViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         // A recycled convertView must have come from this adapter. Its tag has to be a
         // ViewHolder, or the cast fails.
         holder = (ViewHolder) convertView.getTag();
      }

      // Declared final so the detail dialog listener below can read this row's interest figures
      // when it is clicked.
      final MyProjectInvestmentRecordsResponse.ProjectInvestment item = getItem(position);
      // bind runs before the listeners are set. bind also installs its own listeners on views
      // inside the holder.
      holder.bind(parent.getContext(), item, position);

      //返息说明
      holder.mTextReceivedInterestHint.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Opens a cancelable dialog from the dialog_repay_interest_hint layout with a single
            // confirm label.
            DialogManager dialog = DialogManager.getInstance();
            Context context = v.getContext();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setCancelable2(true);
            options.setConfirmText("我知道了");
            View layout = dialog.showWithOptions(context, R.layout.dialog_repay_interest_hint, options);

            // The text_to_finance link inside that dialog opens tab index 1 through Navigator.
            layout.findViewById(R.id.text_to_finance).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  Navigator.openTab(v.getContext(), 1);
               }
            });
         }
      });
      //回款明细
      holder.mTextReceivedInterestDetail.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Builds a breakdown dialog for this item. The base interest is always shown. The
            // three optional extras each get a row only when positive.
            DialogManager dialog = DialogManager.getInstance();
            Context context = v.getContext();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setCancelable2(true);
            options.setConfirmText("我知道了");
            View layout = dialog.showWithOptions(context, R.layout.dialog_repay_interest_detail, options);
            TextView textInterest = (TextView) layout.findViewById(R.id.text_calculate_interest);
            // Each amount is the formatDefault text followed by a separately styled 元 in the
            // interest_yuan size. The number and the unit therefore render at different sizes.
            SpanBuilder interestBuilder = new SpanBuilder();
            interestBuilder.appendText(NumberFormatter.formatDefault(item.projectInterest));
            SpanBuilder.SpanStyle interestSpan = new SpanBuilder.SpanStyle();
            interestSpan.setSize(v.getResources().getDimensionPixelSize(R.dimen.interest_yuan));
            interestBuilder.appendStyled("元", interestSpan);
            textInterest.setText(interestBuilder.getText());

            // A value of zero or less hides the row with GONE. Each extra row's visibility is set
            // in both branches, so it never depends on the layout's default.
            if (item.continueInvestAwardInterest > 0) {
               layout.findViewById(R.id.layout_bu_zhu).setVisibility(View.VISIBLE);
               TextView buzhu = (TextView) layout.findViewById(R.id.text_calculate_interest_buzhu);
               SpanBuilder buzhuBuilder = new SpanBuilder();
               buzhuBuilder.appendText(NumberFormatter.formatDefault(item.continueInvestAwardInterest));
               SpanBuilder.SpanStyle buzhuSpan = new SpanBuilder.SpanStyle();
               buzhuSpan.setSize(v.getResources().getDimensionPixelSize(R.dimen.interest_yuan));
               buzhuBuilder.appendStyled("元", buzhuSpan);
               buzhu.setText(buzhuBuilder.getText());
            } else {
               layout.findViewById(R.id.layout_bu_zhu).setVisibility(View.GONE);
            }
            // This is the same pattern for the convert interest row.
            if (item.convertInterest > 0) {
               layout.findViewById(R.id.layout_en_hui).setVisibility(View.VISIBLE);
               TextView enhui = (TextView) layout.findViewById(R.id.text_calculate_interest_enhui);
               SpanBuilder enhuiBuilder = new SpanBuilder();
               enhuiBuilder.appendText(NumberFormatter.formatDefault(item.convertInterest));
               SpanBuilder.SpanStyle enhuiSpan = new SpanBuilder.SpanStyle();
               enhuiSpan.setSize(v.getResources().getDimensionPixelSize(R.dimen.interest_yuan));
               enhuiBuilder.appendStyled("元", enhuiSpan);
               enhui.setText(enhuiBuilder.getText());
            } else {
               layout.findViewById(R.id.layout_en_hui).setVisibility(View.GONE);
            }
            // This is the same pattern for the bonus row.
            if (item.bonus > 0) {
               layout.findViewById(R.id.layout_hong_bao).setVisibility(View.VISIBLE);
               TextView hongbao = (TextView) layout.findViewById(R.id.text_calculate_interest_hongbao);
               SpanBuilder hongbaoBuilder = new SpanBuilder();
               hongbaoBuilder.appendText(NumberFormatter.formatDefault(item.bonus));
               SpanBuilder.SpanStyle hongbaoSpan = new SpanBuilder.SpanStyle();
               hongbaoSpan.setSize(v.getResources().getDimensionPixelSize(R.dimen.interest_yuan));
               hongbaoBuilder.appendStyled("元", hongbaoSpan);
               hongbao.setText(hongbaoBuilder.getText());
            } else {
               layout.findViewById(R.id.layout_hong_bao).setVisibility(View.GONE);
            }

            // Only when all three extras are zero or less are the calculation hint and
            // layout_interest made visible. For example, award 0, convert 0 and bonus 0 shows
            // them. Bonus 5 leaves them as the layout defines them.
            if (item.continueInvestAwardInterest<=0&&item.convertInterest<=0&&item.bonus<=0) {
               layout.findViewById(R.id.text_calculate_hint).setVisibility(View.VISIBLE);
               layout.findViewById(R.id.layout_interest).setVisibility(View.VISIBLE);
            }
         }
      });
      // Tapping the quit-date hint loads and shows the exit rules text through showInterestRules.
      holder.mTextQuitDateHint.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            showInterestRules(v.getContext());
         }
      });
      return convertView;
   }

   /**
    * Shows a loading dialog, then asks ContentLoader for the content under the key
    * TuiZhiYuERiShuoMing; the result goes to RefundExplainListener, which is given this adapter and
    * the context.
    */
   public final void showInterestRules(final Context context) {
      // Every call starts a new load, so each tap shows a loading dialog and issues its own
      // request.
      DialogManager.showDefaultLoading(context);
      final ContentLoader loginInstance = ContentLoader.getInstance();
      loginInstance.load(context, "TuiZhiYuERiShuoMing", new RefundExplainListener(this, context));
   }

   /**
    * Its fields are filled by the generated binding when it is constructed. Each id must exist in
    * the row layout, or construction fails.
    */
   public static class ViewHolder {
      @BindView(R.id.text_principal)
      public TextView mTextPrincipal;
      @BindView(R.id.text_received_interest)
      public TextView mTextReceivedInterest;
      @BindView(R.id.text_received_interest_hint)
      public TextView mTextReceivedInterestHint;
      @BindView(R.id.text_received_interest_detail)
      public TextView mTextReceivedInterestDetail;
      @BindView(R.id.text_project_name)
      public TextView mTextProjectName;
      @BindView(R.id.text_quit_type)
      public TextView mTextQuitType;
      @BindView(R.id.text_quit_type_hint)
      public TextView mTextQuitTypeHint;
      @BindView(R.id.text_rate)
      public TextView mTextRate;
      @BindView(R.id.tv_promise_rate_hint)
      public TextView tvPromiseRateHint;
      @BindView(R.id.tv_promise_rate)
      public TextView tvPromiseRate;
      @BindView(R.id.text_recast_rate)
      public TextView mTextRecastRate;
      @BindView(R.id.text_recast_rate_hint)
      public TextView mTextRecastRateHint;
      @BindView(R.id.tv_convert_rate_hint)
      public TextView tvConvertRateHint;
      @BindView(R.id.tv_convert_rate)
      public TextView tvConvertRate;
      @BindView(R.id.tv_reward_rate_hint)
      public TextView tvRewardRateHint;
      @BindView(R.id.tv_reward_rate)
      public TextView tvRewardRate;
      @BindView(R.id.text_loan_date)
      public TextView mTextLoanDate;
      @BindView(R.id.text_start_date)
      public TextView mTextStartDate;
      @BindView(R.id.text_start_date_hint)
      public TextView mTextStartDateHint;
      @BindView(R.id.text_end_date)
      public TextView mTextEndDate;
      @BindView(R.id.text_end_date_hint)
      public TextView mTextEndDateHint;
      @BindView(R.id.text_quit_date_hint)
      public TextView mTextQuitDateHint;
      @BindView(R.id.text_quit_date)
      public TextView mTextQuitDate;
      @BindView(R.id.tv_repay_type_hint)
      public TextView tvRepayTypeHint;
      @BindView(R.id.tv_repay_type)
      public TextView tvRepayType;
      @BindView(R.id.tv_installments_hint)
      public TextView tvInstallmentsHint;
      @BindView(R.id.tv_installments)
      public TextView tvInstallments;
      @BindView(R.id.tv_installment_check)
      public TextView tvInstallmentCheck;
      @BindView(R.id.tv_principal_hint2)
      public TextView tvPrincipalHint2;
      @BindView(R.id.tv_principal2)
      public TextView tvPrincipal2;
      @BindView(R.id.tv_source_hint)
      public TextView tvSourceHint;
      @BindView(R.id.tv_source)
      public TextView tvSource;

      @BindView(R.id.text_recast_type_hint)
      public TextView mTextRecastTypeHint;
      @BindView(R.id.text_recast_type_desc)
      public TextView mTextRecastTypeDesc;

      @BindView(R.id.rl_change_recast_type)
      public RelativeLayout rlChangeRecastType;
      @BindView(R.id.tv_change_recast_type_hint)
      public TextView tvChangeRecastTypeHint;
      @BindView(R.id.tv_change_recast_type)
      public TextView tvChangeRecastType;

      @BindView(R.id.rl_average_recast_type)
      public RelativeLayout rlAverageRecastType;
      @BindView(R.id.tv_average_recast_type_hint)
      public TextView tvAverageRecastTypeHint;
      @BindView(R.id.tv_average_recast_type)
      public TextView tvAverageRecastType;
      @BindView(R.id.tv_recast_detail)
      public TextView tvRecastDetail;
      @BindView(R.id.tv_min_recast_tip)
      public TextView tvMinRecastTip;

      public ViewHolder(View view) {
         // Looks up and runs the generated _ViewBinding for this class, which fills every
         // @BindView field from view.
         ButterKnife.bind(this, view);
      }

      public void bind(final Context context, final MyProjectInvestmentRecordsResponse.ProjectInvestment item, int position) {
         // 还款方式不是1或3时显示退出和日期信息
         boolean show = !(item.repaymentType == 3 || item.repaymentType == 1);
         // show also drives the repay-type, installments and second-principal group the opposite
         // way. Only one of the two groups is visible at a time. For example, repaymentType 2
         // gives show true, so the quit and date rows appear and the installment rows go GONE.
         // repaymentType 3 reverses that.
         mTextPrincipal.setText(NumberFormatter.formatDefault(item.repaidPrincipal) + "元");
         mTextReceivedInterest.setText(NumberFormatter.formatDefault(item.repaidInterest) + "元");
         // The same description text is appended to the project name and reused later for
         // tvRepayType.
         String type = RepaymentTypeLookup.describe(item.repaymentType);
         mTextProjectName.setText(item.projectName + type);
         mTextQuitType.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextQuitTypeHint.setVisibility(show ? View.VISIBLE : View.GONE);
         // The text is set whether or not the row is visible.
         mTextQuitType.setText("到期一次性退出");
         mTextRate.setText(NumberFormatter.formatOptionalDecimals(item.actualInterestRate) + "%");
         tvPromiseRate.setText(NumberFormatter.formatOptionalDecimals(item.interestRate) + "%");
         // Each optional rate row and its hint are shown only for a positive rate. Both branches
         // set visibility, because a recycled row may still show the previous item's state.
         if (item.continueInvestAwardInterestRate > 0) {
            mTextRecastRate.setVisibility(View.VISIBLE);
            mTextRecastRateHint.setVisibility(View.VISIBLE);
            mTextRecastRate.setText(NumberFormatter.formatOptionalDecimals(item.continueInvestAwardInterestRate) + "%");
         } else {
            mTextRecastRate.setVisibility(View.GONE);
            mTextRecastRateHint.setVisibility(View.GONE);
         }
         if (item.convertInterestRate > 0) {
            tvConvertRate.setVisibility(View.VISIBLE);
            tvConvertRateHint.setVisibility(View.VISIBLE);
            tvConvertRate.setText(NumberFormatter.formatOptionalDecimals(item.convertInterestRate) + "%");
         } else {
            tvConvertRate.setVisibility(View.GONE);
            tvConvertRateHint.setVisibility(View.GONE);
         }
         if (item.bonusRate > 0) {
            tvRewardRate.setVisibility(View.VISIBLE);
            tvRewardRateHint.setVisibility(View.VISIBLE);
            tvRewardRate.setText(NumberFormatter.formatOptionalDecimals(item.bonusRate) + "%");
         } else {
            tvRewardRate.setVisibility(View.GONE);
            tvRewardRateHint.setVisibility(View.GONE);
         }

         // The loan time includes hours and minutes. The value, end and due dates below use the
         // date only.
         mTextLoanDate.setText(DateUtils.formatDateTime(item.createdAt, "yyyy-MM-dd HH:mm"));
         mTextStartDate.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextStartDateHint.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextStartDate.setText(DateUtils.formatDateTime(item.valueDate, "yyyy-MM-dd"));
         mTextEndDate.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextEndDateHint.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextEndDate.setText(DateUtils.formatDateTime(item.valueDateEnd, "yyyy-MM-dd"));
         mTextQuitDate.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextQuitDateHint.setVisibility(show ? View.VISIBLE : View.GONE);
         mTextQuitDate.setText(DateUtils.formatDateTime(item.dueDate, "yyyy-MM-dd"));
         tvRepayTypeHint.setVisibility(show ? View.GONE : View.VISIBLE);
         tvRepayType.setVisibility(show ? View.GONE : View.VISIBLE);
         tvRepayType.setText(type);
         tvInstallmentsHint.setVisibility(show ? View.GONE : View.VISIBLE);
         tvInstallments.setVisibility(show ? View.GONE : View.VISIBLE);
         tvInstallmentCheck.setVisibility(show ? View.GONE : View.VISIBLE);
         // The period count gets 期 appended, so 12 becomes "12期".
         tvInstallments.setText(item.repaymentPeriod + "期");

         // Opens the return plan screen for this item's id, with the hold flag set. The listener
         // is replaced on each bind, so it always carries the current item.
         tvInstallmentCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(v.getContext(), ActivityReturnPlan.class);
               intent.putExtra("extra_key_is_hold", true);
               intent.putExtra("extra_key_investment_id", item.id);
               v.getContext().startActivity(intent);
            }
         });
         tvPrincipalHint2.setVisibility(show ? View.GONE : View.VISIBLE);
         tvPrincipal2.setVisibility(show ? View.GONE : View.VISIBLE);
         // This shows the same repaidPrincipal as mTextPrincipal, in the installment group's row.
         tvPrincipal2.setText(NumberFormatter.formatDefault(item.repaidPrincipal) + "元");


         // There are three outcomes. show true gives the change-recast row. repaymentType 3 gives
         // the per-period recast row with its detail link and tip. repaymentType 1 gives only the
         // fixed "不复投" description.
         if (show) {
            rlChangeRecastType.setVisibility(View.VISIBLE);
            rlAverageRecastType.setVisibility(View.GONE);
            mTextRecastTypeHint.setVisibility(View.GONE);
            mTextRecastTypeDesc.setVisibility(View.GONE);
            // Only the hint text is clickable, not the whole row. It loads the recast rules
            // through showRules.
            tvChangeRecastTypeHint.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  showRules(context);
               }

            });
            // The continueInvestType code is turned into display text by MaturityActionLookup.
            tvChangeRecastType.setText(MaturityActionLookup.describe(item.continueInvestType));
         } else {
            if (item.repaymentType == 3) {
               rlChangeRecastType.setVisibility(View.GONE);
               mTextRecastTypeHint.setVisibility(View.GONE);
               mTextRecastTypeDesc.setVisibility(View.GONE);
               rlAverageRecastType.setVisibility(View.VISIBLE);
               tvAverageRecastTypeHint.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     showRules(context);
                  }

               });
               // The same description as in the change-recast case is used here, prefixed with 每期
               // because it applies to each period.
               tvAverageRecastType.setText("每期" + MaturityActionLookup.describe(item.continueInvestType));

               // Delegates to tvInstallmentCheck. A click runs the return-plan listener set
               // earlier in this method, so it opens the plan for the current item.
               tvRecastDetail.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     tvInstallmentCheck.callOnClick();
                  }
               });
               // The tip appears only when continueInvestLimitAmount is positive and
               // continueInvestType is 1. The formatted limit fills the placeholder in
               // repaid_min_principal_tip. For example, a limit of 0 hides the tip.
               if (item.continueInvestLimitAmount > 0 && 1 == item.continueInvestType) {
                  tvMinRecastTip.setVisibility(View.VISIBLE);
                  tvMinRecastTip.setText(context.getString(R.string.repaid_min_principal_tip, NumberFormatter.formatDefault(item.continueInvestLimitAmount)));
               } else {
                  tvMinRecastTip.setVisibility(View.GONE);
               }
            } else {
               rlChangeRecastType.setVisibility(View.GONE);
               rlAverageRecastType.setVisibility(View.GONE);
               mTextRecastTypeHint.setVisibility(View.VISIBLE);
               mTextRecastTypeDesc.setVisibility(View.VISIBLE);
               mTextRecastTypeDesc.setText("不复投");
            }

         }
         //来源于复投
         if (show) {
            // The net effect is that the source row is visible only when show is true and
            // sourceType is 3. For example, show true with sourceType 2 hides it.
            tvSourceHint.setVisibility(View.VISIBLE);
            tvSource.setVisibility(View.VISIBLE);
            if (item.sourceType == 3) {
               tvSource.setText("复投出借");
            } else {
               tvSourceHint.setVisibility(View.GONE);
               tvSource.setVisibility(View.GONE);
            }
         } else {
            tvSourceHint.setVisibility(View.GONE);
            tvSource.setVisibility(View.GONE);
         }
      }

      /**
       * Same pattern as showInterestRules, with the key FuTouGuiZeShuoMing and LoanedRecordDialogListener,
       * which is given this holder rather than the adapter.
       */
      public final void showRules(final Context context) {
         // Called from the recast hint clicks set up in bind, using the context passed to bind.
         DialogManager.showDefaultLoading(context);
         final ContentLoader loginInstance = ContentLoader.getInstance();
         loginInstance.load(context, "FuTouGuiZeShuoMing", new LoanedRecordDialogListener(this, context));
      }
   }

}
