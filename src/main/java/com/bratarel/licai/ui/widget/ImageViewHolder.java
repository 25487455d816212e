/*
 * RecyclerView holder that finds the item's image view once, when it is built, so binding code can
 * reuse that reference.
 */
package com.bratarel.licai.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bratarel.licai.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.recycler_image_item);
    }

}
