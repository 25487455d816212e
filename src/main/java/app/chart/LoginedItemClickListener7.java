/*
 * Debounced click handler that forwards each accepted click, with the clicked view, to
 * Fragment_mine_new.onLoginedItemClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.fragment.Fragment_mine_new_ViewBinding;

public class LoginedItemClickListener7 extends DebouncingOnClickListener {
    public final Fragment_mine_new_ViewBinding binding;
    public final Fragment_mine_new fragment;

    public LoginedItemClickListener7(Fragment_mine_new_ViewBinding binding, Fragment_mine_new fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Repeat taps that arrive before the base class re-enables are dropped. Each accepted tap
        // passes its view straight to the fragment.
        fragment.onLoginedItemClick(view);
    }
}
