/*
 * Builds a vertical list of loan property rows from data rather than XML. bindLoanProperties
 * clears the layout, then inflates one item_lending_review_list row per entry, showing the entry's
 * name and a check mark and hiding view1 in the first row.
 */
package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemDetailResponse;

import java.util.List;

public class ProjectDetailsubitemView extends LinearLayout {

	public Context context;
	public ProjectDetailsubitemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Clears any children and keeps the context that bindLoanProperties uses for inflating rows.
	 */
	public final void init(Context context, AttributeSet attrs) {
		if (getChildCount() > 0) {
			removeAllViewsInLayout();
		}
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		this.context = context;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	public ProjectDetailsubitemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	
	public void bindLoanProperties(List<SearchManifestItemDetailResponse.LoanProperties> list){
		if (getChildCount() > 0) {
			removeAllViewsInLayout();
		}
		// A null or empty list leaves the layout empty, because the old rows are already removed.
		if(list == null || list.size() <= 0){
			return;
		}
		for(int i = 0; i < list.size(); i++){
			// Inflating with a null parent drops the row root's layout attributes, so addView
			// gives the row LinearLayout's default params.
			View convertView =  LayoutInflater.from(context).inflate(R.layout.item_lending_review_list, null);
			 TextView condition=(TextView)convertView.findViewById(R.id.condition);
			 condition.setText(list.get(i).name);
			 TextView summary = (TextView)convertView.findViewById(R.id.summary);
			 summary.setText("√");
			 if(i == 0){
				 View topBorder = convertView.findViewById(R.id.view1);
				 topBorder.setVisibility(View.GONE);
			 }
			addView(convertView);
		}
	}
}
