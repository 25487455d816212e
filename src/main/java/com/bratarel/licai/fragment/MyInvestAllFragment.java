package com.bratarel.licai.fragment;

/**
 * The 全部投资 tab of Activity_My_Investment_Tab; the tab's index sets the state listed.
 */
public class MyInvestAllFragment extends InvestListFragment {
}
