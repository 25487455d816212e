/*
 * Shows manifest items as a table with a fixed heading row. Position 0 is always the heading,
 * whose labels depend on mode, and position n shows item n-1. Heading and item rows share one
 * layout and holder: the heading marks its cells selected and hides the divider, while item rows
 * undo both. Each item's detail link opens ProjectDetailsRisePlanActivity with that item's loanId.
 */
package app.adapter2;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemListResponse.ManifestItemView;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.invest.ProjectDetailsRisePlanActivity;

import app.util.NumberFormatter;
import app.util.StringUtils;

import java.util.List;

public class ManifestAdapter extends BaseAdapter {
	public Activity_base activity;
	public int mode;
	public List<ManifestItemView> items;

	/**
	 * Constructs an Adapter for products.
	 * @param activity The parent activity.
	 * @param mode Selects the header texts: 0 for loans, anything else for transfers.
     */
	public ManifestAdapter(Activity_base activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	/**
	 * Appends items to the adapter, or sets them if there are none yet.
	 * @param items The items.
     */
	public void appendItems(List<ManifestItemView> items) {
		if (this.items == null) {
			this.items = items;
		}
		else {
			// After the first call, appends grow the list object that was adopted then.
			this.items.addAll(items);
		}
	}

	/**
	 * Updates the items for the adapter.
	 * @param items The items.
	 */
	public void setItems(List<ManifestItemView> items) {
		this.items = items;
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		if (this.items != null) {
			// The extra row is the heading, so with no items the heading alone is still shown.
			return this.items.size() + 1;
		}
		return 1;
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** {@inheritDoc} */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManifestViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = View.inflate(this.activity, R.layout.layout_manifest_item, null);

			viewHolder = new ManifestViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.asset_type);
			viewHolder.ownerView = (TextView) convertView.findViewById(R.id.owner);
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.amount);
			viewHolder.detailView = (TextView) convertView.findViewById(R.id.detail);
			viewHolder.divider = convertView.findViewById(R.id.bottom_divider);

			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ManifestViewHolder) convertView.getTag();
		}

		// The heading branch returns early, so the item binding below never runs for row 0.
		// Clearing the click listener stops a recycled item row from opening a loan once it shows
		// the heading.
		if (position == 0) {
			viewHolder.nameView.setText(this.mode == 0 ? "产品类型" : "转让标的");
			viewHolder.ownerView.setText(this.mode == 0 ? "借款人" : "转让人");
			viewHolder.amountView.setText((this.mode == 0 ? "借款" : "转让") + "金额(元)");
			viewHolder.detailView.setText("查看");
			viewHolder.detailView.setOnClickListener(null);
			viewHolder.divider.setVisibility(View.GONE);

			// The heading cells are set to selected; item rows clear this with
			// setRowSelected(false), so a reused view never keeps the heading state.
			setRowSelected(viewHolder, true);

			return convertView;
		}

		// With no items only row 0 exists, so this guard matters only for stray requests.
		if (this.items != null) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			setRowSelected(viewHolder, false);

			final ManifestItemView item = this.items.get(position - 1);

			viewHolder.nameView.setText(item.assetType);
			viewHolder.ownerView.setText(StringUtils.maskAllButFirst(item.realName));
			viewHolder.amountView.setText(NumberFormatter.formatDefault(item.amount));
			// The detail cell shows underlined, colored HTML link text instead of the heading's
			// plain label.
			viewHolder.detailView.setText(Html.fromHtml("<font color='#c8a56e'>"
					+ "<u>详情</u>"));
			// The anonymous listener captures the final item, so each row opens the loan for its
			// own item even after rows are recycled.
			viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, ProjectDetailsRisePlanActivity.class);
					intent.putExtra("loanId", item.loanId);
					activity.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	/**
	 * Changes only the four text cells; the divider's visibility is handled by the caller.
	 */
	public final void setRowSelected(ManifestViewHolder manifestViewHolder, boolean paramBoolean) {
		manifestViewHolder.nameView.setSelected(paramBoolean);
		manifestViewHolder.ownerView.setSelected(paramBoolean);
		manifestViewHolder.amountView.setSelected(paramBoolean);
		manifestViewHolder.detailView.setSelected(paramBoolean);
	}

	public static class ManifestViewHolder {
		public TextView nameView;
		public TextView ownerView;
		public TextView amountView;
		public TextView detailView;
		public View divider;
	}
}
