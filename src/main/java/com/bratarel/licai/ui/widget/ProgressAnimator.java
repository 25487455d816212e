/*
 * Animates an LLProgressBar by counting progress up from zero, one unit every 5 ms through the
 * bar's handler, until it matches the target, and redraws on each tick.
 */
package com.bratarel.licai.ui.widget;

class ProgressAnimator implements Runnable {
    final LLProgressBar progressBar;
    int step;

    ProgressAnimator(LLProgressBar progressBar) {
        this.progressBar = progressBar;
        step = 0;
    }

    @Override
    public void run() {
        if (progressBar.targetProgress <= 0) {
            progressBar.targetProgress = 0;
            step = 0;
        }
        progressBar.progress = step;
        if (progressBar.progress < progressBar.targetProgress) {
            step++;
            progressBar.handler.postDelayed(this, 5);
        } else if (progressBar.progress > progressBar.targetProgress) {
            // When progress is above the target the count restarts at 0, so lowering the target
            // from 80 to 30 replays the count from 0 up to 30.
            step = 0;
            progressBar.handler.postDelayed(this, 5);
        }
        progressBar.invalidate();
    }
}
