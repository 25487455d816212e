/*
 * Hosts the project-details screen: it sets the layout and title, records an analytics event, and
 * places an InvestTabFragment built from the intent's extras into the list container.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;
import com.umeng.analytics.MobclickAgent;

public class ProjectDetailsActivity extends Activity_base {

	@Override
	public void onInit() {
		setContentView(R.layout.list_layout);
	}

	@Override
	protected void initViews() {
        setTitleText("\u9879\u76ee\u8be6\u60c5");
        MobclickAgent.onEvent(getApplicationContext(), "Browse_ProjectDetails");
        setupBackButton();
        
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		Bundle bundle = getIntent().getExtras();
		// Only add the fragment if it is not already present
        String TAG = "get_gank_new";
		// After recreation the fragment manager restores the earlier fragment under this tag, so
		// adding again would stack a second copy over it.
		if(fragmentManager.findFragmentByTag(TAG) == null) {
			// The intent extras are passed as the new fragment's arguments.
			fragmentTransaction.add(R.id.layout_list, Fragment.instantiate(this, InvestTabFragment.class.getName(), bundle), TAG).commit();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
