package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchActivityListResponse.ElementActivityData.ElementActivity;
import com.squareup.picasso.Picasso;

import app.adapter.ObjectListAdapter;

/**
 * Rows of the activity centre: each activity's image, name and the time it runs.
 */
public class ActivityAdapter extends ObjectListAdapter<ElementActivity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.item_activity_list, null);
        ElementActivity item = getItem(position);
        ImageView image = (ImageView) root.findViewById(R.id.activity_image);
        if (item.image != null && !item.image.isEmpty()) {
            Picasso.with(parent.getContext()).load(item.image).into(image);
        } else {
            Picasso.with(parent.getContext()).cancelRequest(image);
            image.setImageDrawable(null);
        }
        ((TextView) root.findViewById(R.id.activity_name)).setText(item.name);
        ((TextView) root.findViewById(R.id.activity_time)).setText(item.availableFrom + " ~ " + item.availableTo);
        return root;
    }
}
