/*
 * Binds the views of Activity_Invest_RisePlan's layout to its fields and attaches click listeners
 * under ButterKnife's Unbinder contract. The constructor looks up every view in source by id and
 * casts it to its field type. For clickable views it also keeps the raw View in a field of this
 * binding and gives it a listener built from this binding and the target. unbind reverses this in
 * one pass: it clears target's view fields, then detaches each stored listener and drops the
 * stored view. unbind may run only once.
 */
package com.bratarel.licai.ui.invest;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import app.invest.riseplan.AllMoneyClickListener;
import app.invest.riseplan.InvestNowClickListener;
import app.invest.riseplan.ProjectInfoClickListener;
import app.invest.riseplan.ProjectInfoClickListenerEight;
import app.invest.riseplan.ProjectInfoClickListenerFive;
import app.invest.riseplan.ProjectInfoClickListenerFour;
import app.invest.riseplan.ProjectInfoClickListenerNine;
import app.invest.riseplan.ProjectInfoClickListenerSeven;
import app.invest.riseplan.ProjectInfoClickListenerSix;
import app.invest.riseplan.ProjectInfoClickListenerThree;
import app.invest.riseplan.ProjectInfoClickListenerTwo;
import app.invest.riseplan.RechargeClickListener;
import app.invest.riseplan.ResultCloseClickListener;

public class Activity_Invest_RisePlan_ViewBinding implements Unbinder {

    /**
     * Activity whose fields receive the views; unbind sets it to null and uses that null to detect
     * a second call.
     */
    public Activity_Invest_RisePlan target;

    /**
     * Every lookup here is required: ButterKnife's Utils throws an IllegalStateException naming
     * the quoted field or method when source lacks the id or the view has another type, so the
     * layout must contain each id below.
     */
    public Activity_Invest_RisePlan_ViewBinding(Activity_Invest_RisePlan target, View source) {
        this.target = target;
        // Plain fields take one findRequiredViewAsType call each, which finds and casts in a
        // single step.
        target.topPartScroll = Utils.findRequiredViewAsType(source, R.id.top_part_scroll, "field 'topPartScroll'", ScrollView.class);
        target.ivLianlian = Utils.findRequiredViewAsType(source, R.id.iv_lianlian, "field 'ivLianlian'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvServiceCenter = Utils.findRequiredViewAsType(source, R.id.tv_service_center, "field 'tvServiceCenter'", TextView.class);
        target.tvServiceCenterResult = Utils.findRequiredViewAsType(source, R.id.tv_service_center_result, "field 'tvServiceCenterResult'", TextView.class);
        target.reslutLinear = Utils.findRequiredViewAsType(source, R.id.reslut_linear, "field 'reslutLinear'", LinearLayout.class);
        target.mTextProjectRate = Utils.findRequiredViewAsType(source, R.id.text_project_rate, "field 'mTextProjectRate'", TextView.class);
        target.mTextProjectTime = Utils.findRequiredViewAsType(source, R.id.text_project_time, "field 'mTextProjectTime'", TextView.class);
        target.mTextProjectQuitType = Utils.findRequiredViewAsType(source, R.id.text_project_quit_type, "field 'mTextProjectQuitType'", TextView.class);
        target.mTextProjectRedPacket = Utils.findRequiredViewAsType(source, R.id.text_project_red_packet, "field 'mTextProjectRedPacket'", TextView.class);
        target.mTextProjectRecast = Utils.findRequiredViewAsType(source, R.id.text_project_recast, "field 'mTextProjectRecast'", TextView.class);
        target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
        target.tvRateHint = Utils.findRequiredViewAsType(source, R.id.tv_rate_hint, "field 'tvRateHint'", TextView.class);
        target.ivInvestReward = Utils.findRequiredViewAsType(source, R.id.iv_invest_reward, "field 'ivInvestReward'", ImageView.class);
        target.mTextUserCanUseBalance = Utils.findRequiredViewAsType(source, R.id.text_user_can_use_balance, "field 'mTextUserCanUseBalance'", TextView.class);
        target.mTextProjectCanInvestMoney = Utils.findRequiredViewAsType(source, R.id.text_project_can_invest_money, "field 'mTextProjectCanInvestMoney'", TextView.class);
        target.mTextUserCanInvestMoney = Utils.findRequiredViewAsType(source, R.id.text_user_can_invest_money, "field 'mTextUserCanInvestMoney'", TextView.class);
        target.tvUserLeftInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_left_invest_money, "field 'tvUserLeftInvestMoney'", TextView.class);
        target.tvUserLeftInvestMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_user_left_invest_money_unit, "field 'tvUserLeftInvestMoneyUnit'", TextView.class);
        target.tvUserLeftInvestMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_user_left_invest_money_hint, "field 'tvUserLeftInvestMoneyHint'", TextView.class);
        target.mEditInputAmount = Utils.findRequiredViewAsType(source, R.id.edit_input_amount, "field 'mEditInputAmount'", EditText.class);
        target.mTextInputTips = Utils.findRequiredViewAsType(source, R.id.text_input_tips, "field 'mTextInputTips'", TextView.class);
        // CheckBox and Button here are the com.rey.material widgets, not the android.widget ones,
        // so the layout must use those classes or the cast fails.
        target.mCheckInvestAgreement = Utils.findRequiredViewAsType(source, R.id.check_invest_agreement, "field 'mCheckInvestAgreement'", CheckBox.class);
        target.mTextProjectAgreement = Utils.findRequiredViewAsType(source, R.id.text_project_agreement, "field 'mTextProjectAgreement'", TextView.class);
        // Clickable views are first found as plain Views, with a description naming both the field
        // and the handler, then cast separately so the same View can also be stored and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.btn_invest_now, "field 'mBtnInvestNow' and method 'onInvestNowClick'");
        target.mBtnInvestNow = Utils.castView(view, R.id.btn_invest_now, "field 'mBtnInvestNow'", Button.class);
        // The uncast View is kept on this binding so unbind can remove its listener even after
        // target's field is cleared.
        investNowView = view;
        // The listener is built from both this binding and the target, so the view keeps both
        // referenced until unbind clears the listener.
        view.setOnClickListener(new InvestNowClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onRechargeClick'");
        target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
        rechargeView = view;
        // The recharge button follows the same find, cast, store and attach order as the invest
        // button.
        view.setOnClickListener(new RechargeClickListener(this, target));
        target.mLayoutInvestBottom = Utils.findRequiredViewAsType(source, R.id.layout_invest_bottom, "field 'mLayoutInvestBottom'", LinearLayout.class);
        target.mTextProjectTimeHint = Utils.findRequiredViewAsType(source, R.id.text_project_time_hint, "field 'mTextProjectTimeHint'", TextView.class);
        target.flFixedRecast = Utils.findRequiredViewAsType(source, R.id.fl_fixed_recast, "field 'flFixedRecast'", FrameLayout.class);
        // rlFixedRecast is both a bound field and a click target, while the neighbouring
        // fixed-recast views are bound without listeners.
        view = Utils.findRequiredView(source, R.id.rl_fixed_recast, "field 'rlFixedRecast' and method 'onProjectInfoItemClick'");
        target.rlFixedRecast = Utils.castView(view, R.id.rl_fixed_recast, "field 'rlFixedRecast'", RelativeLayout.class);
        fixedRecastView = view;
        view.setOnClickListener(new ProjectInfoClickListener(this, target));
        // The installment variant of the fixed-recast row is bound for display only.
        target.rlFixedRecastWithInstallment = Utils.findRequiredViewAsType(source, R.id.rl_fixed_recast_with_installment, "field 'rlFixedRecastWithInstallment'", RelativeLayout.class);
        target.tvFixedRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_fixed_recast_rate, "field 'tvFixedRecastRate'", TextView.class);
        target.tvFixedRecastType = Utils.findRequiredViewAsType(source, R.id.tv_fixed_recast_type, "field 'tvFixedRecastType'", TextView.class);
        target.tvFixedRecastTypePrompt = Utils.findRequiredViewAsType(source, R.id.tv_fixed_recast_type_prompt, "field 'tvFixedRecastTypePrompt'", TextView.class);
        target.tvDuePromptWithInstallment = Utils.findRequiredViewAsType(source, R.id.tv_due_prompt_with_installment, "field 'tvDuePromptWithInstallment'", TextView.class);
        target.tvToFixType = Utils.findRequiredViewAsType(source, R.id.tv_to_fix_type, "field 'tvToFixType'", TextView.class);
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        // Views found only for their click handler get no field on target; the stored View on this
        // binding is their sole reference here.
        view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onClickAllMoney'");
        allMoneyView = view;
        view.setOnClickListener(new AllMoneyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.result_close, "method 'onResultCloseClick'");
        resultCloseView = view;
        view.setOnClickListener(new ResultCloseClickListener(this, target));
        // The eight views from here on share the onProjectInfoItemClick description, but each gets
        // a listener of a different class and the class suffixes do not follow the view order, so
        // match listeners to views by reading these lines rather than by numbering.
        view = Utils.findRequiredView(source, R.id.tv_product_describe, "method 'onProjectInfoItemClick'");
        projectInfoView1 = view;
        view.setOnClickListener(new ProjectInfoClickListenerTwo(this, target));
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onProjectInfoItemClick'");
        projectInfoView2 = view;
        view.setOnClickListener(new ProjectInfoClickListenerThree(this, target));
        view = Utils.findRequiredView(source, R.id.tv_investor_security, "method 'onProjectInfoItemClick'");
        projectInfoView3 = view;
        view.setOnClickListener(new ProjectInfoClickListenerEight(this, target));
        view = Utils.findRequiredView(source, R.id.tv_compliance_info, "method 'onProjectInfoItemClick'");
        projectInfoView4 = view;
        view.setOnClickListener(new ProjectInfoClickListenerNine(this, target));
        view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onProjectInfoItemClick'");
        projectInfoView5 = view;
        view.setOnClickListener(new ProjectInfoClickListenerFive(this, target));
        view = Utils.findRequiredView(source, R.id.tv_risk_tip, "method 'onProjectInfoItemClick'");
        projectInfoView6 = view;
        view.setOnClickListener(new ProjectInfoClickListenerSix(this, target));
        // This view and the next are looked up by a numeric id literal rather than an R.id
        // constant; they are required in the same way but do not follow changes to R.id.
        view = Utils.findRequiredView(source, 2131296640, "method 'onProjectInfoItemClick'");
        projectInfoView7 = view;
        view.setOnClickListener(new ProjectInfoClickListenerSeven(this, target));
        view = Utils.findRequiredView(source, 2131296953, "method 'onProjectInfoItemClick'");
        projectInfoView8 = view;
        view.setOnClickListener(new ProjectInfoClickListenerFour(this, target));
    }

    @Override
    public void unbind() {
        // The target is read into a local first so its fields can still be cleared after
        // this.target is nulled.
        Activity_Invest_RisePlan target = this.target;
        // A second call fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before the clearing marks the binding as spent even if a later step
        // throws.
        this.target = null;

        // Every bound view field is reset so the activity no longer holds views from this layout
        // after unbind.
        target.topPartScroll = null;
        target.ivLianlian = null;
        target.title = null;
        target.tvServiceCenter = null;
        target.tvServiceCenterResult = null;
        target.reslutLinear = null;
        target.mTextProjectRate = null;
        target.mTextProjectTime = null;
        target.mTextProjectQuitType = null;
        target.mTextProjectRedPacket = null;
        target.mTextProjectRecast = null;
        target.mLayoutProgress = null;
        target.tvRateHint = null;
        target.ivInvestReward = null;
        target.mTextUserCanUseBalance = null;
        target.mTextProjectCanInvestMoney = null;
        target.mTextUserCanInvestMoney = null;
        target.tvUserLeftInvestMoney = null;
        target.tvUserLeftInvestMoneyUnit = null;
        target.tvUserLeftInvestMoneyHint = null;
        target.mEditInputAmount = null;
        target.mTextInputTips = null;
        target.mCheckInvestAgreement = null;
        target.mTextProjectAgreement = null;
        // The two button fields are nulled here too; their listeners are removed below through the
        // stored views.
        target.mBtnInvestNow = null;
        target.mBtnRecharge = null;
        target.mLayoutInvestBottom = null;
        target.mTextProjectTimeHint = null;
        target.flFixedRecast = null;
        target.rlFixedRecast = null;
        target.rlFixedRecastWithInstallment = null;
        target.tvFixedRecastRate = null;
        target.tvFixedRecastType = null;
        target.tvFixedRecastTypePrompt = null;
        target.tvDuePromptWithInstallment = null;
        target.tvToFixType = null;
        target.llAgreement = null;

        // Listeners are detached through the binding's own stored views, which do not depend on
        // target, and each View is nulled only after its listener is removed.
        investNowView.setOnClickListener(null);
        investNowView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        fixedRecastView.setOnClickListener(null);
        fixedRecastView = null;
        allMoneyView.setOnClickListener(null);
        allMoneyView = null;
        resultCloseView.setOnClickListener(null);
        resultCloseView = null;
        projectInfoView1.setOnClickListener(null);
        projectInfoView1 = null;
        projectInfoView2.setOnClickListener(null);
        projectInfoView2 = null;
        projectInfoView3.setOnClickListener(null);
        projectInfoView3 = null;
        projectInfoView4.setOnClickListener(null);
        projectInfoView4 = null;
        projectInfoView5.setOnClickListener(null);
        projectInfoView5 = null;
        projectInfoView6.setOnClickListener(null);
        projectInfoView6 = null;
        projectInfoView7.setOnClickListener(null);
        projectInfoView7 = null;
        projectInfoView8.setOnClickListener(null);
        projectInfoView8 = null;
    }

    /**
     * The thirteen stored clickable views, set in the constructor and nulled by unbind; they are
     * non-null only between those two calls.
     */
    public View investNowView;
    public View rechargeView;
    public View fixedRecastView;
    public View allMoneyView;
    public View resultCloseView;
    /**
     * projectInfoView1 to projectInfoView8 follow the lookup order in the constructor, not the
     * numbering of their listener classes.
     */
    public View projectInfoView1;
    public View projectInfoView2;
    public View projectInfoView3;
    public View projectInfoView4;
    public View projectInfoView5;
    public View projectInfoView6;
    public View projectInfoView7;
    public View projectInfoView8;
}
