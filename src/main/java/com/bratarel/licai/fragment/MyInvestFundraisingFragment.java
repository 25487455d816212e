package com.bratarel.licai.fragment;

/**
 * The 筹款中的投资 tab of Activity_My_Investment_Tab; the tab's index sets the state listed.
 */
public class MyInvestFundraisingFragment extends InvestListFragment {
}
