/*
 * Starts TabHostActivity with the int extra "tabIndex" set to 0, from the owning gift adapter's
 * context. What that extra selects is decided inside TabHostActivity.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.bratarel.licai.ui.TabHostActivity;

public class HomeButtonClickListener implements View.OnClickListener {
    public final GiftMoneyAdapter owner;

    public HomeButtonClickListener(GiftMoneyAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent =
            new Intent(this.owner.context, TabHostActivity.class);
        localIntent.putExtra("tabIndex", 0);
        this.owner.context.startActivity(localIntent);
    }
}
