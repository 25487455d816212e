/*
 * Binds each bank entry from a supported-bank response to a list row that shows the bank's icon,
 * its name and its quick-pay limits. getView reuses a recycled row through the ViewHolder stored
 * in its tag, or inflates a new row and caches that row's child views. It then fills the views
 * from getItem(position) and alternates the row background by position.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.custody.SupportBankResponse;
import com.bratarel.licai.fep.message.protocol.custody.SupportBankResponse.BankView;

import app.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BankListAdapter extends ListBaseAdapter<SupportBankResponse.BankView> {

    public BankListAdapter(Context context, List<BankView> bankViews) {
        super(context, bankViews);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as null so that a recycled view without a ViewHolder tag still falls through to
        // inflating a new row below.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            convertView = View.inflate(context, R.layout.item_bank_list, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.quickPayIconView = (ImageView) convertView.findViewById(R.id.iv_quick_pay_icon);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.limitView = (TextView) convertView.findViewById(R.id.tv_quick_pay_limit);
            convertView.setTag(holder);
        }
        BankView item = getItem(position);
        // When the item has an icon URL, Picasso loads it into the row and shows the default bank
        // icon until the image arrives.
        if (!TextUtils.isEmpty(item.icon)) {
            RequestCreator request = Picasso.with(context).load(item.icon);
            request.placeholder(R.drawable.default_bank_icon);
            request.into(holder.iconView);
        } else {
            // Cancelling first stops a load still pending for this recycled view's previous item
            // from later replacing the default icon.
            Picasso.with(context).cancelRequest(holder.iconView);
            holder.iconView.setImageResource(R.drawable.default_bank_icon);
        }
        // The quick-pay badge and the limit line use the same rule, so both appear only for
        // quick-pay banks and both are GONE otherwise.
        holder.quickPayIconView.setVisibility(item.isQuickPay ? View.VISIBLE : View.GONE);
        holder.limitView.setVisibility(item.isQuickPay ? View.VISIBLE : View.GONE);
        // The limit text is set even while the line is hidden, so the view never keeps text from
        // the row's previous item.
        holder.limitView.setText("快速充值限额：单笔" + getItem(position).singleLimitString + "，单日"
                + getItem(position).dayLimitString);
        holder.nameView.setText(getItem(position).name);
        // Even positions get light_white and odd positions get deep_white; for example, rows 0, 1
        // and 2 are light, deep and light.
        convertView.setBackgroundResource(position % 2 == 0 ? R.color.light_white : R.color.deep_white);
        return convertView;
    }

    /**
     * Caches a row's child views in the row's tag, so each inflated row runs findViewById only
     * once.
     */
    private static final class ViewHolder {
        /** 快捷支付小标识 */
        public ImageView quickPayIconView;
        /** 银行图标 */
        public ImageView iconView;
        /** 银行名称 */
        public TextView nameView;
        /** 箭头 */
        public ImageView arrowView;
        /** 限额 */
        public TextView limitView;
    }
}
