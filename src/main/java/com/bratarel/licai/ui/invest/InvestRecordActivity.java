/*
 * Hosts a single InvestRecordFragment that lists investment records when activityType is 0 and
 * repayment records otherwise, and gives it the intent extras plus the record type as arguments.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;

public class InvestRecordActivity extends Activity_base  {

    private int activityType;

    @Override
    public void onInit() {
        setContentView(R.layout.list_layout);
    }

    @Override
    protected void initViews() {
        Bundle args = getIntent().getExtras();
        activityType = args.getInt("activityType", 0);
        setTitleText(activityType == 0 ? "投资记录" : "回款记录");
        setupBackButton();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        args.putInt(InvestRecordFragment.ARG_RECORD_TYPE,
                activityType == 0 ? InvestRecordFragment.TYPE_INVEST : InvestRecordFragment.TYPE_REPAY);
        // A copy of the arguments is nested under extra_bundle after the record type is added, so
        // the copy holds that type too.
        args.putBundle("extra_bundle", new Bundle(args));

        // The fragment is added only when none with this tag exists, so a recreated activity keeps
        // the restored fragment instead of adding a second.
        if (getSupportFragmentManager().findFragmentByTag("inverst_record") == null) {
            fragmentTransaction.add(R.id.layout_list,
                    Fragment.instantiate(this, InvestRecordFragment.class.getName(), args), "inverst_record").commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
