/*
 * A list footer that inflates its own layout and shows either a hint text or a progress indicator,
 * chosen by an integer state. The other public methods change the layout params of the inner
 * content view: its bottom margin through setBottomMargin and getBottomMargin, and its height
 * through hideContent and showContent. The constructor calls initView first, because every other
 * method uses the view fields that initView fills.
 */
package com.bratarel.licai.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratarel.licai.R;

/***
 * 上拉加载更多
 */
public class XListViewFooter extends LinearLayout {
	
	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintTextView;
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * 1 = ready, 2 = loading, anything else = normal
	 */
	public void setState(int state) {
		// Both views are hidden first, so each branch only reveals the view it needs. For example,
		// state 2 leaves the hint hidden and shows only the progress indicator.
		hintTextView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintTextView.setVisibility(View.INVISIBLE);
        if (state == 1) {
        	hintTextView.setVisibility(View.VISIBLE);
        	hintTextView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
        	progressBar.setVisibility(View.VISIBLE);
        } else {
        	hintTextView.setVisibility(View.VISIBLE);
        	hintTextView.setText(R.string.xlistview_footer_hint_normal);
        }
    }
	
	public void setBottomMargin(int height) {
        // Negative values are ignored and the previous margin stays in place; zero is accepted.
        if (height >= 0) {
        	// The cast expects the content view's params to be LinearLayout.LayoutParams; any
        	// other params type throws ClassCastException.
        	LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        	lp.bottomMargin = height;
        	contentView.setLayoutParams(lp);
        }
	}
	
	public int getBottomMargin() {
		// Returns the margin stored in the layout params, which is the last value set and not a
		// measured one.
		return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}
	
	/**
	 * Collapses the footer content to zero height.
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// Height 0 collapses only the content view; the footer itself stays in its parent.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * Restores the footer content to wrap its children.
	 */
	public void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	private void initView(Context context) {
		this.context = context;
        LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        // The layout was inflated with no parent, so its root layout attributes are not applied;
        // these params make it span the width and wrap its height.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintTextView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }
}
