/*
 * Click handler that opens the terms-of-use screen from the recharge activity it holds, as a plain
 * start with no result awaited.
 */
package com.bratarel.licai.ui.webbank;

import android.content.Intent;
import android.view.View;

import com.bratarel.licai.ui.Activity_useTerm;

class UseTermClickListener implements View.OnClickListener {
    final ActivityRecharge recharge;

    UseTermClickListener(ActivityRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onClick(View view) {
        recharge.startActivity(new Intent(recharge, Activity_useTerm.class));
    }
}
