/*
 * Click listener that forwards each click to SharePosterDialog.selectAmountMode, along with three
 * image views and two text views captured at construction.
 */
package app.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewsClickListener implements View.OnClickListener {
    private final SharePosterDialog handler;
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final ImageView imageView3;
    private final TextView textView1;
    private final TextView textView2;

    public ViewsClickListener(final SharePosterDialog handler, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final TextView textView1, final TextView textView2) {
        this.handler = handler;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is passed last. One instance can serve several views while the dialog
        // receives the same five companion views each time.
        this.handler.selectAmountMode(this.imageView1, this.imageView2, this.imageView3, this.textView1, this.textView2, view);
    }
}
