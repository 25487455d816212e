/*
 * Describes one tab by the fragment class to show, its label and a drawable resource id. The
 * constructor takes the text before the drawable id, which is not the order of the fields.
 */
package com.bratarel.licai.model;

/**
 * TabHost数据类
 * 
 */
public class Model_tabHostItem {

	public Class fragment;
	public int drawableResId;
	public String text;

	public Model_tabHostItem(Class fragment, String text, int drawableResId) {
		this.fragment = fragment;
		this.text = text;
		this.drawableResId = drawableResId;

	}

	public int getDrawableResId() {
		return drawableResId;
	}

	public final Class getFragment() {
		return fragment;
	}

	public String getText() {
		return text;
	}

	public void setDrawableResId(int drawableResId) {
		this.drawableResId = drawableResId;
	}

	public final void setFragment(Class fragment) {
		this.fragment = fragment;
	}

	public void setText(String text) {
		this.text = text;

	}

}
