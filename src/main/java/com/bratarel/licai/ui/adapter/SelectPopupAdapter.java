package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.R;

import app.adapter.ObjectListAdapter;

/**
 * The titles of the activity centre's drop box, one row each.
 */
public class SelectPopupAdapter extends ObjectListAdapter<String> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView root = (TextView) (convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.item_select_popup, null));
        root.setText(getItem(position));
        return root;
    }
}
