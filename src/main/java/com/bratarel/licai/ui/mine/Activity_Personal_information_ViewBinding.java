/*
 * Binds the personal-information screen's views from a layout root into fields of
 * Activity_Personal_information and attaches a click listener to each tappable view, then undoes
 * both in unbind. The constructor looks up each required id under source. Where the activity keeps
 * a typed field, it casts the view into that field. For each clickable id it also keeps the raw
 * View in a field of this binding and installs a listener built from this binding and the target.
 * unbind may run once after construction: it clears the target's view fields, detaches every
 * listener and drops the references.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;

import app.mine.listeners.PersonalInfoActionListener;
import app.mine.listeners.PersonalInfoClickListener3;
import app.mine.listeners.PersonalInfoClickListener2;
import app.mine.listeners.PersonalInfoClickAltListener;
import app.mine.listeners.PersonalInfoClickListener;
import app.mine.listeners.PersonalInfoClickListener5;
import app.mine.listeners.PersonalInfoClickListener4;
import app.mine.listeners.PersonalInfoClickListener7;
import app.mine.listeners.PersonalInfoHoldListener;
import app.mine.listeners.PersonalInfoPickListener;
import app.mine.listeners.PersonalInfoPressListener;
import app.mine.listeners.PersonalInfoClickListener6;
import app.mine.listeners.PersonalInfoClickListener1;
import app.mine.listeners.PersonalInfoSelectListener;
import app.mine.listeners.PersonalInfoTapListener;
import app.mine.listeners.PersonalInfoTouchListener;

/**
 * Implements ButterKnife's Unbinder so the owning screen can release everything through one
 * unbind() call.
 */
public class Activity_Personal_information_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the bindings as
     * already released.
     */
    public Activity_Personal_information target;

    /**
     * Raw references to the sixteen clickable views, kept so unbind can remove their click
     * listeners. Eight of them also back a typed field on the target; the eight ll_ rows are bound
     * for clicks alone.
     */
    public View viewBtnOpen;
    public View viewGotoSetting;
    public View viewRiskAsmtNext;
    public View viewBankBind;
    public View viewMoreSettings;
    public View viewToggleButton;
    public View viewSupportBank;
    public View viewModifyPassword;
    public View viewSecurity;
    public View viewGotoAuthorization;
    public View viewAuthentication;
    public View viewAgreement;
    public View viewElectronicAccount;
    public View viewCloseAccount;
    public View viewRisk;
    public View viewHelpCenter;


    /**
     * source is the root view to search, and every id looked up here must exist under it.
     * Otherwise findRequiredView or findRequiredViewAsType throws, and the quoted description
     * string is what appears in that error. Each clickable view is stored in this binding before
     * its listener is attached, so unbind can always reach it.
     */
    public Activity_Personal_information_ViewBinding(final Activity_Personal_information target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable id is first fetched untyped so the same instance
        // can be cast into the target field, saved in this binding, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
        target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
        viewBtnOpen = view;
        // Each listener receives this binding and the target. A different listener class is
        // attached to each clickable view, so this pairing of id and listener decides which action
        // a tap triggers.
        view.setOnClickListener(new PersonalInfoTapListener(this,target));
        // Plain lookups like this one only assign a typed field, attach no listener, and need no
        // cleanup beyond nulling the field in unbind.
        target.openFrame = Utils.findRequiredViewAsType(source, R.id.framOpen, "field 'openFrame'", FrameLayout.class);
        //注销
        target.rlCloseAccount1 = Utils.findRequiredViewAsType(source, R.id.rl_close_account1, "field 'rlCloseAccount1'", RelativeLayout.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDocumentInformationValue = Utils.findRequiredViewAsType(source, R.id.tv_document_information_value, "field 'tvDocumentInformationValue'", TextView.class);
        target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
        target.tvPasswordValue = Utils.findRequiredViewAsType(source, R.id.tv_password_value, "field 'tvPasswordValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goto_setting, "field 'tvGotoSetting' and method 'onClick'");
        target.tvGotoSetting = Utils.castView(view, R.id.tv_goto_setting, "field 'tvGotoSetting'", TextView.class);
        viewGotoSetting = view;
        view.setOnClickListener(new PersonalInfoActionListener(this,target));
        target.bankInfoLinear = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'bankInfoLinear'", LinearLayout.class);
        target.tvUsernameValue = Utils.findRequiredViewAsType(source, R.id.tv_username_value, "field 'tvUsernameValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_risk_asmt_next, "field 'riskAsmtNextImg' and method 'onClick'");
        // castView checks the view's runtime type against the class given. If the layout changed
        // this id to a non-TextView, binding would fail here as soon as the screen binds.
        target.riskAsmtNextImg = Utils.castView(view, R.id.iv_risk_asmt_next, "field 'riskAsmtNextImg'", TextView.class);
        viewRiskAsmtNext = view;
        view.setOnClickListener(new PersonalInfoPressListener(this,target));

        target.tvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tvRisk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_bind, "field 'tvBankBind' and method 'onClick'");
        target.tvBankBind = Utils.castView(view, R.id.tv_bank_bind, "field 'tvBankBind'", TextView.class);
        viewBankBind = view;
        view.setOnClickListener(new PersonalInfoSelectListener(this,target));

        target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
        target.electronicAccount = Utils.findRequiredViewAsType(source, R.id.electronicAccount, "field 'electronicAccount'", TextView.class);
        target.electronicAccountInfoRelative = Utils.findRequiredViewAsType(source, R.id.elecAccountInfo, "field 'electronicAccountInfoRelative'", RelativeLayout.class);
        target.copyAcount = Utils.findRequiredViewAsType(source, R.id.copyAcount, "field 'copyAcount'", TextView.class);
        target.openingBank = Utils.findRequiredViewAsType(source, R.id.openingBank, "field 'openingBank'", TextView.class);
        target.bankHint = Utils.findRequiredViewAsType(source, R.id.bankHint, "field 'bankHint'", TextView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_settings, "field 'tvMoreSettings' and method 'onClick'");
        target.tvMoreSettings = Utils.castView(view, R.id.tv_more_settings, "field 'tvMoreSettings'", TextView.class);
        viewMoreSettings = view;
        view.setOnClickListener(new PersonalInfoTouchListener(this,target));
        view = Utils.findRequiredView(source, R.id.toggle_button, "field 'toggleButton' and method 'onClick'");
        target.toggleButton = Utils.castView(view, R.id.toggle_button, "field 'toggleButton'", ImageView.class);
        viewToggleButton = view;
        view.setOnClickListener(new PersonalInfoHoldListener(this,target));
        target.safeSettingLinear = Utils.findRequiredViewAsType(source, R.id.ll_more_settings, "field 'safeSettingLinear'", LinearLayout.class);
        target.riskRelative = Utils.findRequiredViewAsType(source, R.id.rl_risk, "field 'riskRelative'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.go_to_authorization, "field 'gotoAuthorization' and method 'onClick'");
        target.gotoAuthorization = Utils.castView(view, R.id.go_to_authorization, "field 'gotoAuthorization'", TextView.class);
        viewGotoAuthorization = view;
        view.setOnClickListener(new PersonalInfoPickListener(this,target));
        target.tvAuthorizationTip = Utils.findRequiredViewAsType(source, R.id.tv_authorization_tip, "field 'tvAuthorizationTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_support_bank, "field 'tvSupportBank' and method 'onClick'");
        target.tvSupportBank = Utils.castView(view, R.id.tv_support_bank, "field 'tvSupportBank'", TextView.class);
        viewSupportBank = view;
        view.setOnClickListener(new PersonalInfoClickListener(this,target));

        // From here on the ids carry only a click method and no field on the target. Only the raw
        // view is kept, and unbind clears just its listener.
        view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'onClick'");
        viewModifyPassword = view;
        view.setOnClickListener(new PersonalInfoClickAltListener(this,target));
        view = Utils.findRequiredView(source, R.id.ll_security, "method 'onClick'");
        viewSecurity = view;
        view.setOnClickListener(new PersonalInfoClickListener1(this,target));
        view = Utils.findRequiredView(source, R.id.ll_authentication, "method 'onClick'");
        viewAuthentication = view;
        view.setOnClickListener(new PersonalInfoClickListener2(this,target));
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
        viewAgreement = view;
        view.setOnClickListener(new PersonalInfoClickListener3(this,target));
        view = Utils.findRequiredView(source, R.id.ll_electronicAccount, "method 'onClick'");
        viewElectronicAccount = view;
        view.setOnClickListener(new PersonalInfoClickListener4(this,target));
        view = Utils.findRequiredView(source, R.id.ll_close_account, "method 'onClick'");
        viewCloseAccount = view;
        view.setOnClickListener(new PersonalInfoClickListener5(this,target));
        view = Utils.findRequiredView(source, R.id.ll_risk, "method 'onClick'");
        viewRisk = view;
        view.setOnClickListener(new PersonalInfoClickListener6(this,target));
        view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onClick'");
        viewHelpCenter = view;
        view.setOnClickListener(new PersonalInfoClickListener7(this,target));
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the null check and all the clearing below act on the same
        // reference.
        Activity_Personal_information target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the exception above.
        this.target = null;

        // Nulls every view field the constructor assigned on the target, so the activity holds no
        // references into the released layout.
        target.btnOpen = null;
        target.openFrame = null;
        //注销
        target.rlCloseAccount1 = null;

        target.tvName = null;
        target.tvDocumentInformationValue = null;
        target.tvPhoneValue = null;
        target.tvBankNum = null;
        target.tvPasswordValue = null;
        target.tvGotoSetting = null;
        target.bankInfoLinear = null;
        target.tvUsernameValue = null;
        target.riskAsmtNextImg = null;
        target.tvRisk = null;
        target.tvBankBind = null;
        target.accountName = null;
        target.electronicAccount = null;
        target.electronicAccountInfoRelative = null;
        target.copyAcount = null;
        target.openingBank = null;
        target.bankHint = null;
        target.bankName = null;
        target.tvMoreSettings = null;
        target.toggleButton = null;
        target.safeSettingLinear = null;
        target.riskRelative = null;
        target.gotoAuthorization = null;
        target.tvAuthorizationTip = null;
        target.tvSupportBank = null;

        // Each listener is removed before the reference is dropped. setOnClickListener(null) stops
        // the view from calling back into the target through the listener objects built with it.
        viewBtnOpen.setOnClickListener(null);
        viewBtnOpen = null;
        viewGotoSetting.setOnClickListener(null);
        viewGotoSetting = null;
        viewRiskAsmtNext.setOnClickListener(null);
        viewRiskAsmtNext = null;
        viewBankBind.setOnClickListener(null);
        viewBankBind = null;
        viewMoreSettings.setOnClickListener(null);
        viewMoreSettings = null;
        viewToggleButton.setOnClickListener(null);
        viewToggleButton = null;
        viewGotoAuthorization.setOnClickListener(null);
        viewGotoAuthorization = null;
        viewSupportBank.setOnClickListener(null);
        viewSupportBank = null;
        viewModifyPassword.setOnClickListener(null);
        viewModifyPassword = null;
        viewSecurity.setOnClickListener(null);
        viewSecurity = null;
        viewAuthentication.setOnClickListener(null);
        viewAuthentication = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewElectronicAccount.setOnClickListener(null);
        viewElectronicAccount = null;
        viewCloseAccount.setOnClickListener(null);
        viewCloseAccount = null;
        viewRisk.setOnClickListener(null);
        viewRisk = null;
        viewHelpCenter.setOnClickListener(null);
        viewHelpCenter = null;
    }
}
