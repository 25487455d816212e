/*
 * Backs a list of inner mails: callers feed mails in with setMails or addMails, getView renders
 * each one into a recycled row, and markAllRead flips every loaded mail to read. The mails list is
 * the shared state; while it is null the adapter reports zero rows and getItem returns null.
 * Neither setMails nor addMails notifies the list, so a caller that adds or replaces mails must
 * call notifyDataSetChanged itself.
 */
package app.adapter2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchMessageCenterListResponse;

import java.util.List;

public class MailListAdapter extends BaseAdapter {

    public List<SearchMessageCenterListResponse.ElementInnerMail> mails;
    public Context context;

    public MailListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The first list passed in becomes the backing list itself; later calls append into that same
     * list object.
     */
    public void addMails(List<SearchMessageCenterListResponse.ElementInnerMail> mails) {
        if (this.mails == null) {
            this.mails = mails;
        } else {
            this.mails.addAll(mails);
        }
    }

    public void setMails(List<SearchMessageCenterListResponse.ElementInnerMail> mails) {
        this.mails = mails;
    }

    @Override
    public int getCount() {
        if (mails == null) {
            return 0;
        }
        return mails.size();
    }

    @Override
    public Object getItem(int position) {
        if (mails == null) {
            return null;
        }
        return mails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MailViewHolder holder;
        // A new row caches its four child views in a holder stored as the view tag, so a recycled
        // row skips the lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mail_list, null);
            holder = new MailViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.mail_content);
            holder.titleView = (TextView) convertView.findViewById(R.id.mail_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.mail_icon);
            holder.timeView = (TextView) convertView.findViewById(R.id.mail_time);
            holder.contentView.setMaxLines(2);
            holder.contentView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            convertView.setTag(holder);
        } else {
            holder = (MailViewHolder) convertView.getTag();
        }

        SearchMessageCenterListResponse.ElementInnerMail mail = mails.get(position);
        if (mail != null) {
            holder.titleView.setSingleLine(true);
            holder.titleView.setText(mail.getTitle());
            // The icon shows only while the mail is unread.
            holder.iconView.setVisibility(mail.getIsread() ? View.GONE : View.VISIBLE);
            // HTML in the content is reduced to plain text and its line breaks removed, so the
            // two-line preview set above fills with body text.
            holder.contentView.setText(Html.fromHtml(mail.getContent().trim()).toString().replace("\n", ""));
            holder.timeView.setText(mail.getSendtime());
        }
        return convertView;
    }

    public void markAllRead() {
        if (mails == null) {
            return;
        }
        for (SearchMessageCenterListResponse.ElementInnerMail m : mails) {
            m.setIsread(true);
        }
        notifyDataSetChanged();
    }

    public class MailViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView contentView;
        public TextView timeView;
    }

}
