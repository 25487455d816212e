/*
 * Lists gift-money vouchers. The mode, set together with the data in setData, chooses each row's
 * styling and its time text. Modes 0 and 1 draw red text on the normal background, and mode 0 also
 * shows an action button that goes to the home screen through HomeButtonClickListener; every other
 * mode draws gray. The time line shows the used time for mode 1, the withdrawn time for mode 3,
 * and a create-to-expire date range otherwise; modes 2 and 3 also show an icon. addGifts appends
 * further pages to the list.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;

import app.util.DateUtils;
import app.util.NumberFormatter;
import android.support.v4.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

public class GiftMoneyAdapter
        extends BaseAdapter {
    public Context context;
    public List<GetRedMoneyListResponse.GiftMoney> gifts;
    /**
     * Stays 0 until setData is called, so an adapter filled only through addGifts renders rows in
     * mode 0 style.
     */
    public int mode;


    public GiftMoneyAdapter(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * With no list held yet, the caller's list object is adopted; otherwise its entries are added
     * one by one to the end, in order.
     */
    public void addGifts(List<GetRedMoneyListResponse.GiftMoney> paramList) {
        if (this.gifts == null) {
            this.gifts = paramList;
            return;
        }
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            GetRedMoneyListResponse.GiftMoney localGiftMoney =
                    (GetRedMoneyListResponse.GiftMoney) localIterator.next();
            this.gifts.add(localGiftMoney);
        }
    }

    /**
     * Replaces the list and the mode together; this method does not call notifyDataSetChanged.
     */
    public void setData(List<GetRedMoneyListResponse.GiftMoney> giftMoneyList, int paramInt) {
        this.gifts = giftMoneyList;
        this.mode = paramInt;
    }

    @Override
    public int getCount() {
        if (this.gifts != null) {
            return this.gifts.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.gifts == null) {
            return null;
        }
        return this.gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View paramViewGroup, ViewGroup paramViewGroup2) {

        GiftMoneyViewHolder viewHolder;
        // A recycled view without a tag is treated like a missing one and inflated anew, so only
        // views built here are reused.
        if((paramViewGroup == null)||(paramViewGroup.getTag() == null)){
            paramViewGroup = View.inflate(this.context, R.layout.gift_list_item_layout, null);
            viewHolder = new GiftMoneyViewHolder();

            viewHolder.nameView = ((TextView) paramViewGroup.findViewById(R.id.name));
            viewHolder.timeView = ((TextView) paramViewGroup.findViewById(R.id.time_view));
            viewHolder.amountView = (TextView) paramViewGroup.findViewById(R.id.gift_amount);
            viewHolder.remarkView = ((TextView) paramViewGroup.findViewById(R.id.description));
            viewHolder.statusView = ((TextView) paramViewGroup.findViewById(R.id.status_view));
            viewHolder.background = paramViewGroup.findViewById(R.id.layout_cni);
            viewHolder.actionView = ((TextView) paramViewGroup.findViewById(R.id.right_layer));
            viewHolder.iconView = ((ImageView) paramViewGroup.findViewById(R.id.firelogo_imageview));
            paramViewGroup.setTag(viewHolder);

        }else{
            viewHolder  = (GiftMoneyViewHolder) paramViewGroup.getTag();
        }
        // Only positions below getCount are requested, and getCount is 0 while gifts is null.
        GetRedMoneyListResponse.GiftMoney localGiftMoney = this.gifts.get(position);
        if (localGiftMoney != null)
        {
            // Text colors and the background are assigned again on every bind, so a reused row
            // takes on the current mode's look.
            if (this.mode == 1)
            {
                viewHolder.statusView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                viewHolder.amountView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                viewHolder.background.setBackgroundResource(R.drawable.home_voucher_background);
            }else if (this.mode == 0) {
                viewHolder.statusView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                viewHolder.amountView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                viewHolder.background.setBackgroundResource(R.drawable.home_voucher_background);
                viewHolder.actionView.setVisibility(View.VISIBLE);
                // A new listener is installed on each bind; every action button leads to the same
                // place, whichever voucher is in the row.
                viewHolder.actionView.setOnClickListener(new HomeButtonClickListener(this));
            }else {
                viewHolder.statusView.setTextColor(ContextCompat.getColor(this.context, R.color.expired_gray));
                viewHolder.amountView.setTextColor(ContextCompat.getColor(this.context, R.color.expired_gray));
                viewHolder.background.setBackgroundResource(R.drawable.home_voucher_background_gray);
            }
                // The amount's doubleValue is formatted with two decimals by NumberFormatter.
                viewHolder.amountView.setText(NumberFormatter.formatTwoDecimalsAlt
                        (localGiftMoney.getAmount().doubleValue()));
                viewHolder.nameView.setText(localGiftMoney.getName());
                viewHolder.remarkView.setText(localGiftMoney.getRemark());
                if (this.mode == 1) {
                    // The time cell holds a fixed label, a line break and the used time formatted
                    // as yyyy-MM-dd HH:mm.
                    viewHolder.timeView.setText("激活时间" + "\n" + DateUtils.formatDateTime
                            (localGiftMoney.getUsedTime(), "yyyy-MM-dd HH:mm"));
                }else if(this.mode == 3){
                    viewHolder.timeView.setText("转出时间" + "\n" + DateUtils.formatDateTime
                            (localGiftMoney.getWithdrawnTime(), "yyyy-MM-dd HH:mm"));
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setBackgroundResource(R.drawable.firewall_local_icon);
                }else if(this.mode == 2){
                    // Each time string keeps only the part before its first space, with every '-'
                    // turned into '/', so y-m-d create and expire dates show as "y/m/d-y/m/d".
                    viewHolder.timeView.setText
                            (localGiftMoney.getCreateTime().split(" ")[0].replace("-", "/") +
                                    "-" + localGiftMoney.getExpireTime().split(" ")[0].replace
                                    ("-", "/"));

                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setBackgroundResource(R.drawable.expired_icon);
                    viewHolder.background.setBackgroundResource(R.drawable.home_voucher_background_gray);
                }else {
                    // This range format is shared with mode 2, but here no icon is set.
                    viewHolder.timeView.setText
                            (localGiftMoney.getCreateTime().split(" ")[0].replace("-", "/") +
                                    "-" + localGiftMoney.getExpireTime().split(" ")[0].replace
                                    ("-", "/"));
                }
        }
        return paramViewGroup;
    }


    /**
     * Holds the row's subviews, found once at inflate time and reused on every rebind.
     */
    private static class GiftMoneyViewHolder {
        public TextView actionView;
        public View background;
        public TextView statusView;
        public TextView amountView;
        public TextView nameView;
        public TextView timeView;
        public TextView remarkView;
        public ImageView iconView;


    }
}
