/*
 * Pages through a fragment list supplied by the caller: the page count is the list size and page i
 * is the fragment at index i.
 */
package app.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentArgs) {
        super(fm);
        fragments = fragmentArgs;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * Holds the caller's list by reference, so changes made to that list change the pages.
     */
    public List<Fragment> fragments;

}
