/*
 * Pager adapter whose pages are objects kept in a list in the order they were added.
 * instantiateItem attaches the stored page to the container and returns it as its own key, which
 * is why isViewFromObject compares by identity. Pages are cast to View when attached and removed,
 * so each page must be a View whatever T is.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;

import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListPagerAdapter<T> extends PagerAdapter {
	public List<T> pages = new ArrayList<>();

	public void addPage(T page) {
		this.pages.add(page);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object v) {
		// Only detaches the view from the container; it stays in the list, so instantiateItem can
		// attach it again later.
		container.removeView((View) this.pages.get(position));
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// The PagerAdapter default, POSITION_UNCHANGED, keeps existing pages in place when
		// notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = (View) this.pages.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}
}
