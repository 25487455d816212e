/*
 * Builds pager tabs from a list of fragment descriptors, each giving a target class and its
 * arguments, together with a parallel array of titles. getItem creates a fresh fragment by class
 * name. destroyItem removes that fragment from its own fragment manager before the base class
 * handles the page.
 */
package app.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import app.chart.BaseFragment;

import java.util.ArrayList;

public class TabPagerAdapter3 extends FragmentPagerAdapter {


    public TabPagerAdapter3(FragmentManager fragmentManager, Context context, ArrayList<BaseFragment.FragmentArgs> fragmentArgs, String[] titles) {
        super(fragmentManager);
        this.context = context;
        this.tabs = fragmentArgs;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment)object;
        final FragmentManager fm = fragment.getFragmentManager();
        // Removing in its own transaction and committing with commitAllowingStateLoss avoids an
        // exception when the host's state has already been saved.
        final FragmentTransaction trans = fm.beginTransaction();
        trans.remove(fragment);
        trans.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        // Every target class must be a BaseFragment; any other class makes this cast throw
        // ClassCastException.
        return (BaseFragment) Fragment.instantiate(context, this.tabs.get(arg0).getTargetClass().getName(), this.tabs.get(arg0).getArguments());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for each tab index; for example, a title of "income" shows as
        // "INCOME".
        return titles[position].toUpperCase();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        return fragment;
    }

    public ArrayList<BaseFragment.FragmentArgs> tabs;
    public Context context;
    public String[] titles;
}
