package com.bratarel.licai.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;

/**
 * A debt row's transfer button: opens TransferConfirmMine for the debt (extra "data"), for a
 * result under request code 10010, on which the list reloads.
 */
public class TransferButtonClickListener implements View.OnClickListener {
    public final Context context;
    public final SearchDebtListResponse.ElementDebtList debt;

    public TransferButtonClickListener(Context context, SearchDebtListResponse.ElementDebtList debt) {
        this.context = context;
        this.debt = debt;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TransferConfirmMine.class);
        intent.putExtra("data", debt);
        ((Activity) context).startActivityForResult(intent, 10010);
    }
}
