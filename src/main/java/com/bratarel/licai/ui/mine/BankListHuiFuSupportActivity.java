/*
 * Shows a bank list with a logo, name, limit note and selection mark for each bank, filled by a
 * single searchBankFee request. The request's response goes to HuiFuFeeRatioCallback, a tap on a
 * row goes to BankFeeSelectListener, and the confirm button goes to BankListHuiFuConfirmListener.
 * Each of these helpers is handed this activity or its adapter, so they work on the
 * package-visible fields adapter, emptyLayout and selectedFee. Until data is handed to the
 * adapter, the list shows no rows, only the footer with the tips text.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.image.loader.ImageLoadHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_PullList_base;
import app.util.DialogManager;
import com.bratarel.licai.util.TextHelper;

import java.util.List;

/**
 * Bank list shown for choosing a bank. It is not paged: loadPage is empty and pull-to-refresh is
 * disabled, so the single request sent from initViews is the only load.
 */
public class BankListHuiFuSupportActivity extends Activity_PullList_base {

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_bankcardsupport);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("选择银行");
        setupBackButton();

        TextView tv_num1 = (TextView) findViewById(R.id.tv_num1);
        LinearLayout sure_linear = (LinearLayout) findViewById(R.id.sure_linear);
        Button btn_sure = (Button) findViewById(R.id.btn_sure);

        // Only the paint's fake-bold flag is set, so the label is drawn bold without changing its
        // font.
        tv_num1.getPaint().setFakeBoldText(true);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_relative);
        // The adapter starts with no list, so getCount returns 0 until the response handler calls
        // setData.
        adapter = new BankFeeAdapter(this);
        ListView v = listView.getRefreshableView();
        v.setAdapter(adapter);
        // Turning off pull-to-refresh keeps the user from starting loadPage, which does nothing
        // here.
        setRefreshMode(PullToRefreshBase.Mode.DISABLED);

        btn_sure.setOnClickListener(new BankListHuiFuConfirmListener(this));

        // The request is sent before the footer is added, but the response is delivered later, so
        // the footer exists by the time rows are bound.
        loadBankFees();


        View tipLayout = LayoutInflater.from(this).inflate(R.layout.xl_tips, null);
        TextView tv = (TextView) tipLayout.findViewById(R.id.xlts_tv);
        // The tips are built as HTML so the font tags can colour parts of the text. The string
        // goes through TextHelper.toHalfWidth first and is then parsed by Html.fromHtml.
        String str = "";
        str += "<font color='#f36c60'>1、移动端快捷充值灵活便捷，但银行额度较低。如充值金额单笔超过5000元，强烈建议前往示例金融PC版（</font>";
        str += "<font color='#00bcd4'>www.demo-finance.example</font>";
        str += "<font color='#f36c60'>）进行“网银充值”。PC版网银充值最高可支持单笔5000万以上。</font><br/><br/>";
        str += "2、没有上述银行卡怎么办？请到示例金融PC版（<font color='#00bcd4'>www.demo-finance.example</font>)进行充值。PC版支持银行如下：<br/>";
        str += "富滇银行、上海农商银行、渤海银行、上海银行、平安银行、中信银行、中国邮政储蓄银行、上海浦东发展银行、兴业银行、中国光大银行、招商银行、中国民生银行、交通银行、中国建设银行、中国银行、中国农业银行、中国工商银行。";
        tv.setText(Html.fromHtml(TextHelper.toHalfWidth(str)));
        v.addFooterView(tipLayout);

    }

    /**
     * Sends a RequestSupport with message id searchBankFee and expects a GetFeeratioListResponse
     * back. The loading dialog is shown before sending, and nothing in this method closes it.
     */
    private void loadBankFees() {
        RequestSupport request = new RequestSupport();
        request.setMessageId("searchBankFee");
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(getContext2()).send(
                getContext2(),
                request,
                GetFeeratioListResponse.class,
                new HuiFuFeeRatioCallback(this),
                errorListener
        );
    }

    /**
     * Package-private, so same-package helpers that are given this activity can reach it.
     */
    RelativeLayout emptyLayout;

    @Override
    public void loadPage(int pageNo) {

    }

    BankFeeAdapter adapter;

    public class BankFeeAdapter extends BaseAdapter {
        public class ViewHolder {
            public TextView bankName;
            public ImageView bankLogo;
            public ImageView selectImg;
            public TextView limitNote;

            public ViewHolder(View convertView) {
                bankName = (TextView) convertView.findViewById(R.id.tv_BankCard);
                bankLogo = (ImageView) convertView.findViewById(R.id.bank_img);
                selectImg = (ImageView) convertView.findViewById(R.id.select_img);
                limitNote = (TextView) convertView.findViewById(R.id.tv_Bankcontent);
                convertView.setTag(this);
            }
        }

        public Context context;
        List<GetFeeratioListResponse.BankFee> bankFees;

        public BankFeeAdapter(Context context) {
            this.context = context;
            // Sets up the image loader's configuration before any getView call asks it to display
            // a logo.
            ImageLoadHelper.initImageLoadConfiguration(context);
        }

        /**
         * Keeps the caller's list reference as it is. The caller must call notifyDataSetChanged
         * afterwards for the rows to redraw.
         */
        public void setData(List<GetFeeratioListResponse.BankFee> danBaos) {
            this.bankFees = danBaos;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never asked for a position before
            // setData.
            return bankFees != null ? bankFees.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BankFeeAdapter.ViewHolder holder = null;
            // A reused row already carries its holder in its tag, which avoids repeated
            // findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.bankcardsupport_item, null);
                holder = new BankFeeAdapter.ViewHolder(convertView);
            } else {
                holder = (BankFeeAdapter.ViewHolder) convertView.getTag();
            }

            GetFeeratioListResponse.BankFee bankFee = bankFees.get(position);

            // The isDefault flag sets both the selected state and the drawable, so a reused row
            // never keeps the previous bank's mark.
            if (bankFee.isDefault) {
                holder.selectImg.setSelected(true);
                holder.selectImg.setImageResource(R.drawable.select);
            } else {
                holder.selectImg.setSelected(false);
                holder.selectImg.setImageResource(R.drawable.no_gou_select);
            }

            holder.limitNote.setText(bankFee.limitNote);

            holder.bankName.setText(bankFee.bankName);

            // A null logo is passed as an empty string rather than null.
            ImageLoadHelper.display(holder.bankLogo, bankFee.logo != null ? bankFee.logo : "", 0, 0);

            // A new listener is created on every bind, capturing the current position and bank, so
            // a recycled row reports the item it now shows.
            convertView.setOnClickListener(new BankFeeSelectListener(this, position, bankFee));

            return convertView;
        }
    }

    GetFeeratioListResponse.BankFee selectedFee;

    @Override
    public boolean isAlive() {
        return true;
    }
}
