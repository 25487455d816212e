/*
 * Lists the user's bank cards, each with its masked number, service phone, logo and a quick-pay
 * badge. The list comes either from a SearchBankListResponse passed in the intent under "bankList"
 * or from a SearchBankListRequest sent with the login session id. The "select" extra turns on
 * selectMode, which marks the default card. The add button goes to BankListAddCardListener, a
 * tapped row goes to BankListItemClickListener, and restoreState can ask for a fresh load.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.image.loader.ImageLoadHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchBankListRequest;
import com.bratarel.licai.fep.message.protocol.SearchBankListResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_PullList_base;
import app.util.DialogManager;

import java.util.List;

public class BankListMyActivity extends Activity_PullList_base {

    RelativeLayout emptyLayout;

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_mybankcard);
    }

    boolean selectMode;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("我的银行卡");
        setupBackButton();
        // This is read before any rows are bound, because getView checks it on every bind.
        selectMode = getIntent().getBooleanExtra("select", false);
        showButton("添加", new BankListAddCardListener(this));

        TextView tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_num1.getPaint().setFakeBoldText(true);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_relative);
        adapter = new BankCardAdapter(this);
        ListView v = listView.getRefreshableView();
        // The footer is added before setAdapter and shows even when the adapter has no cards.
        View bottomView =  View.inflate(getContext2(),R.layout.bankcard_footview, null);
        v.addFooterView(bottomView);
        v.setAdapter(adapter);
        setRefreshMode(PullToRefreshBase.Mode.DISABLED);

        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("bankList")) {
                // A list passed in is shown directly, with no network call.
                SearchBankListResponse searchBankListResponse = (SearchBankListResponse) intent.getSerializableExtra("bankList");
                // An empty list hides the list and shows emptyLayout instead. For example, a
                // bankList of size 0 leaves the screen showing only the empty layout.
                if (searchBankListResponse.bankList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setData(searchBankListResponse.bankList);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                loadBankCards();
            }


            intent.hasExtra("addBank");
        }

    }

    protected void loadBankCards() {
        DialogManager.showDefaultLoading(this);
        SearchBankListRequest request = new SearchBankListRequest();
        // The session id is read from the static P2PLoginResponse.sSessionId, so it reflects
        // whatever login is current when the request is sent.
        request.setSessionId(P2PLoginResponse.sSessionId);
        ApiClient.getInstance(getContext2()).send(
                this,
                request,
                SearchBankListResponse.class,
                new BankListMyCallback(this),
                errorListener
        );
    }



    @Override
    public void loadPage(int pageNo) {

    }

    @Override
    public boolean restoreState(Bundle arguments) {
        // Reloads only when the bundle has type 3 and message 100; any other bundle leaves the
        // list unchanged. The method returns false in every case.
        int type = arguments.getInt("type");
        if (type == 3) {
            int state = arguments.getInt("message");
            if (state == 100)
                loadBankCards();
        }
        return false;
    }

    BankCardAdapter adapter;

    public class BankCardAdapter extends BaseAdapter {
        public class BankCardViewHolder {
            public TextView bankName;
            public ImageView bankLogo;
            public ImageView selectImg;
            public TextView cardNumber;
            public ImageView quickPayImg;
            public TextView phoneText;

            public BankCardViewHolder(View convertView) {
                bankName = (TextView) convertView.findViewById(R.id.tv_BankCard);
                bankLogo = (ImageView) convertView.findViewById(R.id.bank_img);
                selectImg = (ImageView) convertView.findViewById(R.id.select_img);
                quickPayImg= (ImageView) convertView.findViewById(R.id.iv_quickPay1);
                cardNumber = (TextView) convertView.findViewById(R.id.tv_BankNum);
                phoneText = (TextView) convertView.findViewById(R.id.tv_Phone);
                convertView.setTag(this);
            }
        }

        public Context context;
        List<SearchBankListResponse.ElementBankCard> cards;

        public BankCardAdapter(Context context) {
            this.context = context;
            ImageLoadHelper.initImageLoadConfiguration(context);
        }

        /**
         * Keeps the list reference as given. Callers follow it with notifyDataSetChanged, as
         * initViews does.
         */
        public void setData(List<SearchBankListResponse.ElementBankCard> danBaos) {
            this.cards = danBaos;
        }

        @Override
        public int getCount() {
            // A null list means zero rows, so getView does not run before data is set.
            return cards != null ? cards.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            BankCardViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.bankcard_item, null);
                holder = new BankCardViewHolder(convertView);
            } else {
                holder = (BankCardViewHolder) convertView.getTag();
            }

            SearchBankListResponse.ElementBankCard card = cards.get(position);

            // The check mark is shown only for the default card, and only when the screen was
            // opened with "select". In every other case the mark is hidden and reset to the
            // noselect image.
            if (card.isDefault && selectMode) {
                holder.selectImg.setVisibility(View.VISIBLE);
                holder.selectImg.setImageResource(R.drawable.select);
                holder.quickPayImg.setVisibility(View.GONE);
            } else {
                holder.selectImg.setVisibility(View.GONE);
                holder.selectImg.setImageResource(R.drawable.noselect);
                holder.quickPayImg.setVisibility(View.VISIBLE);
            }

            // This runs after the branch above, so the quick-pay badge's visibility ends up
            // depending on isQuickPay alone.
            if(card.isQuickPay) {
                holder.quickPayImg.setVisibility(View.VISIBLE);
            } else {
                holder.quickPayImg.setVisibility(View.GONE);
            }


            // Only the last four characters of cardCode are kept. For example, "6222021234567890"
            // shows as "**** **** **** 7890".
            holder.cardNumber.setText("**** **** **** " + card.cardCode.substring(card.cardCode.length() - 4));
            // A null phone shows the label with nothing after it.
            holder.phoneText.setText("服务热线：" + (card.phone != null ? card.phone : ""));
            ImageLoadHelper.display(holder.bankLogo, card.bankLogo != null ? card.bankLogo : "", 0, 0);

            // The listener gets this adapter and the row's position at bind time, so a recycled
            // row reports its current card.
            convertView.setOnClickListener(new BankListItemClickListener(this, position));

            return convertView;
        }
    }

    @Override
    public boolean isAlive() {
        return true;
    }

}
