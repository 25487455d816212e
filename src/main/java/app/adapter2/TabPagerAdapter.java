/*
 * Feeds a view pager from a fixed list of fragments and a parallel array of titles; titles must
 * have at least as many entries as fragments, or getPageTitle throws an index error. Titles are
 * shown upper-cased in the default locale.
 */
package app.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String titles[];

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position].toUpperCase();
    }

    /**
     * Removes the fragment with a state-loss tolerant commit before the default handling.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is removed through its own manager with a commit that does not throw after
        // state is saved, before the superclass does its own teardown.
        Fragment fragment = (Fragment) object;
        FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
        trans.remove(fragment);
        trans.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


}
