package com.bratarel.licai.fragment;

/**
 * The 已结束的投资 tab of Activity_My_Investment_Tab; the tab's index sets the state listed.
 */
public class MyInvestEndedFragment extends InvestListFragment {
}
