/*
 * Shows a transfer-recharge screen. Once the view is ready, it fills in the account, bank,
 * description and note texts, adds a help icon to the hint, and sets up three click handlers. The
 * underlined link opens Activity_useTerm, the copy label puts the electronic account number on the
 * clipboard, and the hint opens a dialog. onViewReady reads the bound TextView fields, so those
 * fields must be set before it runs.
 */
package com.bratarel.licai.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_useTerm;

import app.chart.BaseFragment;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.SpanBuilder;

public class Fragment_Transfer_Recharge extends BaseFragment {

    @BindView(R.id.look_time)
    public TextView lookTime;
    /*转账充值账户提示*/
    @BindView(R.id.recharge_account_hint)
    public TextView rechargeAccountHint;
    /*账户名称*/
    @BindView(R.id.account_name)
    public TextView accountName;
    /*电子账户*/
    @BindView(R.id.electronic_account)
    public TextView electronicAccount;
    /*复制按钮*/
    @BindView(R.id.copy_acount)
    public TextView copyAcount;
    /*开户行*/
    @BindView(R.id.opening_bank)
    public TextView openingBank;
    /*说明*/
    @BindView(R.id.describe_tv)
    public TextView describeTv;
    /*提示*/
    @BindView(R.id.note_tv)
    public TextView noteTv;
    /**
     * Set in onViewReady and used by the copy listener, so it is null until the view is ready.
     */
    public android.content.ClipboardManager clipboard;
    /**
     * Holds the most recent copied clip and is replaced on every successful copy.
     */
    public android.content.ClipData clipData;

    @Override
    public void onViewReady() {
        super.onViewReady();
        // getActivity must be non-null here, so this only works while the fragment is attached.
        // CLIPBOARD_SERVICE is a static Context constant, read through the context instance.
        clipboard    = (android.content.ClipboardManager) getActivity().getSystemService(getContext().CLIPBOARD_SERVICE);
        accountName.setText(R.string.accountName);
        electronicAccount.setText(R.string.eleAccount);
        openingBank.setText(R.string.openingBank);
        // Html.fromHtml turns the font tags into colored spans, so the bank names are drawn in
        // gray #646566 inside the note.
        noteTv.setText(
                Html.fromHtml("提示：转账时若无法在开户行里找到<font color='#646566'>江西银行</font>或<font color='#646566'>南昌银行</font>，可以尝试先选择<font color='#646566'>城市商业银行</font>再选择网点名称"));
        rechargeAccountHint.setText(R.string.rechargeAccountHint);
        // The space keeps the hint text from touching the icon appended next.
        rechargeAccountHint.append(" ");
        SpanBuilder spanBuilder = new SpanBuilder();
        // The help drawable becomes an image span at the end of the hint. The whole hint view is
        // clickable, including the icon.
        spanBuilder.appendImage(new SpanBuilder.SpanImage(getResources().getDrawable(R.drawable.ic_help), 1));
        rechargeAccountHint.append(spanBuilder.getText());
        describeTv.setText("使用绑定的银行卡在网银、ATM机的转账页面向示例理财江西银行资金存管专户进行转账。（银行柜台转账详询柜员）");
        // The u tag underlines the text so it reads as a link.
        lookTime.setText(Html.fromHtml("<u>具体操作及到账时间</u>"));
        lookTime.setOnClickListener(v -> {
            Intent intent2 = new Intent(getActivity(), Activity_useTerm.class);
            // The value 16 is passed under the key TYPE_TERM to the opened activity.
            intent2.putExtra("TYPE_TERM", 16);
            startActivity(intent2);
        });
        copyAcount.setOnClickListener(v -> {
            //复制
            if (!"".equals(electronicAccount.getText().toString())) {
                // Empty account text is skipped, and spaces are removed before copying, so "6222
                // 0000" goes to the clipboard as "62220000".
                clipData =
                        ClipData.newPlainText("copyaccount", electronicAccount.getText().toString().replace(" ", ""));
                clipboard.setPrimaryClip(clipData);
                AppToast.showBottomShort("复制成功");
            }
        });
        rechargeAccountHint.setOnClickListener(v -> {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            // showWithOptions returns the dialog's inflated view, and its title and hint TextViews
            // are filled after the dialog is shown.
            View view = dialogManager.showWithOptions(v.getContext(), R.layout.layout_with_hint_dialog, options);
            ((TextView) view.findViewById(R.id.hint)).setText(R.string.hintmesage5);
            ((TextView) view.findViewById(R.id.title)).setText(R.string.hintmesage3);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept across configuration changes, so a new fragment runs
        // onViewReady again.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.layout_fragment_transfer_recharge, inflater, container, savedInstanceState);
    }

    @Override
    public boolean isAlive() {
        // Always true, whatever the fragment's state.
        return true;
    }

    @Override
    public String getTitle() {
        // Fixed title text, independent of any data.
        return "4.3切换至“转账充值“";
    }

}
