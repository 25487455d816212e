/*
 * Lists common help-center questions by title. getView inflates or reuses a row with its
 * ViewHolder, sets the title through bindQuestionItem, and attaches a click listener that opens
 * Activity_Faq_Details with the item's id. The listener is replaced on every getView call, so a
 * recycled row opens the question it currently shows.
 */
package com.bratarel.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse.ResponseData.Items;
import com.bratarel.licai.ui.Activity_Faq_Details;

import app.adapter.ObjectListAdapter;

public class AdapterHelpCenterCommonQuestion extends ObjectListAdapter<Items> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (null == convertView) {
            // Inflating with a null root means the layout parameters on the item layout's root are
            // not applied relative to the parent list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_center_common_question_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Items item = getItem(position);
        viewHolder.bindQuestionItem(parent.getContext(), item, position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The question id reaches the detail screen as a long extra under the key id.
                bundle.putLong("id", item.id);
                Intent i = new Intent();
                i.putExtras(bundle);
                i.setClass(v.getContext(), Activity_Faq_Details.class);
                v.getContext().startActivity(i);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_question_content)
        public TextView mTextContent;

        public ViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }

        public void bindQuestionItem(Context context, Items item, int position) {
            if (item == null) {
                return;
            }
            mTextContent.setText(item.title);
        }
    }

}
