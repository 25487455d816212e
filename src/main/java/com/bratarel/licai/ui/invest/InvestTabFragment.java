package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratarel.licai.R;

import app.adapter2.TabPagerAdapter3;
import app.chart.BaseFragment;

import java.util.ArrayList;

/**
 * A loan's details in tabs: its description, the company, the guarantee and the repayment plan.
 * Each tab reads the loan from the host's intent ("loanMap"); this fragment's arguments (the
 * intent's extras) reach each tab under "extra_bundle".
 */
public class InvestTabFragment extends BaseFragment {

    public ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invest_tab, container, false);
        return rootView;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        Bundle description = new Bundle(getArguments());
        description.putInt(ProjectDescriptionFragment.KEY_DESCRIPTION_TYPE, ProjectDescriptionFragment.TYPE_FUNDS_USE);
        ArrayList<FragmentArgs> tabs = new ArrayList<>();
        tabs.add(tab(ProjectDescriptionFragment.class, description));
        tabs.add(tab(CompanyInfoFragment.class, getArguments()));
        tabs.add(tab(AssureInfoFragment.class, getArguments()));
        tabs.add(tab(ProfitPlanFragment.class, getArguments()));
        pager = (ViewPager) findViewByIdSafe(R.id.invest_pager);
        pager.setAdapter(new TabPagerAdapter3(getChildFragmentManager(), getActivity(), tabs,
                new String[]{"项目描述", "企业信息", "保障信息", "回款计划"}));
        ((TabLayout) findViewByIdSafe(R.id.invest_tabs)).setupWithViewPager(pager);
    }

    private static FragmentArgs tab(Class<?> target, Bundle extras) {
        Bundle arguments = new Bundle();
        arguments.putBundle("extra_bundle", extras);
        FragmentArgs tab = new FragmentArgs();
        tab.setTargetClass(target);
        tab.setArguments(arguments);
        return tab;
    }

    @Override
    public String getTitle() {
        return InvestTabFragment.class.getName();
    }
}
