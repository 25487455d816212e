package app.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import app.chart.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are built from tab descriptors. Titles come from a separate array, which must have at
 * least one entry per tab.
 */
public class TabPagerAdapter2 extends FragmentPagerAdapter {
	public Context context;
	public List<BaseFragment.FragmentArgs> tabs;
	public String[] titles;
	public TabPagerAdapter2(Context context, android.support.v4.app.FragmentManager fragmentManager, String[] titles) {
		super(fragmentManager);
		this.context = context;
		this.tabs = new ArrayList<>();
		this.titles = titles;
	}

	public void addTab(BaseFragment.FragmentArgs fragmentArgs) {
		this.tabs.add(fragmentArgs);
	}

	/**
	 * Removes a tab.
	 * @param position The position of the tab.
     */
	@Override
	public void destroyItem(ViewGroup container, int position, Object v) {
		Fragment f = (Fragment) v;
		// The fragment is removed through its own manager. State loss is allowed so this can still
		// run after the activity has saved its state. The next visit then creates the fragment
		// again through getItem.
		FragmentManager fm = f.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(f);
		ft.commitAllowingStateLoss();
		super.destroyItem(container, position, v);          // finally remove the tab
	}

	@Override
	public int getCount() {
		return this.tabs.size();
	}

	/**
	 * Get a fragment at a given position.
	 * @param position The position of the tab.
	 * @return The fragment.
     */
	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// The tab's arguments are nested under "extra_bundle" instead of being passed directly.
		args.putBundle("extra_bundle", this.tabs.get(position).getArguments());
		// Creates a fresh instance by class name. The target class must extend BaseFragment, or
		// the cast fails.
		return (BaseFragment) Fragment.instantiate(this.context, this.tabs.get(position).getTargetClass().getName(), args);
	}

	/**
	 * Gets the title of a given position.
	 * @param position The position of the tab.
	 * @return The title of the tab.
     */
	@Override
	public CharSequence getPageTitle(int position) {
		return this.titles[position].toUpperCase();
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return (BaseFragment) super.instantiateItem(container, position);
	}
}
