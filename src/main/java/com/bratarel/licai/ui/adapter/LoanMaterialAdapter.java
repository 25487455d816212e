package com.bratarel.licai.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import com.bratarel.licai.ui.invest.PhotoBrowseActivity;
import com.bratarel.licai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a loan's materials below a header row: each cell shows a material's thumbnail, and a tap
 * opens its full image in PhotoBrowseActivity.
 */
public class LoanMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MATERIAL = 1;

    private final View header;
    private final Activity activity;
    private final List<SearchLoanDeatailExtraResponse.LoanMaterial> materials = new ArrayList<>();

    /**
     * rootView is the fragment's own view, which holds the grid; the cells need nothing from it.
     */
    public LoanMaterialAdapter(View header, Activity activity, View rootView) {
        this.header = header;
        this.activity = activity;
    }

    public void setMaterials(List<SearchLoanDeatailExtraResponse.LoanMaterial> materials) {
        this.materials.clear();
        this.materials.addAll(materials);
        notifyDataSetChanged();
    }

    /** The header is the first row. */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_MATERIAL;
    }

    @Override
    public int getItemCount() {
        return materials.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(header) {
            };
        }
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(100, activity)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        final SearchLoanDeatailExtraResponse.LoanMaterial material = materials.get(position - 1);
        com.common.android.image.loader.ImageLoadHelper.display((ImageView) holder.itemView, material.thumbnailUrl, 0, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoBrowseActivity.class);
                intent.putExtra("ImgUrl", material.sourceUrl);
                activity.startActivity(intent);
            }
        });
    }
}
