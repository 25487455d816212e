/*
 * Supplies list rows for items of a loaded agreement list, one title per row, and opens the
 * details screen for a tapped row. The type string given at construction is sent unchanged
 * alongside each tapped item's id, so the details screen receives both.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.ui.Activity_Faq_Details;

import app.adapter.ObjectListAdapter;

public class FaqAdapter extends ObjectListAdapter<GetAgreementListResponse.ResponseData.Items> {

    public String type;

    public FaqAdapter(String type) {
        this.type = type;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row is ever
        // reused.
        View root = View.inflate(parent.getContext(), 2131493058, null);
        final GetAgreementListResponse.ResponseData.Items item = getItem(position);
        ((TextView) root.findViewById(2131297219)).setText(item.title);
        // The listener captures this row's item, so the id sent is always the tapped item's.
        root.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.id);
            bundle.putString("type", type);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(v.getContext(), Activity_Faq_Details.class);
            v.getContext().startActivity(intent);
        });

        return root;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
