/*
 * Advances a CircleProgressBar by its step on each tick and reposts the bar's progressTicker every
 * 50 ms until the target is reached, redrawing on every tick.
 */
package com.bratarel.licai.ui.widget;

class CircleProgressRunnable implements Runnable {
    final CircleProgressBar progressBar;

    CircleProgressRunnable(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.currentProgress += progressBar.progressStep;
        // The clamp stops overshoot when the step does not divide the distance evenly, so 95 plus
        // 10 stops at 100.
        if (progressBar.currentProgress >= progressBar.targetProgress) {
            progressBar.currentProgress = progressBar.targetProgress;
            progressBar.removeCallbacks(progressBar.progressTicker);
        } else {
            progressBar.postDelayed(progressBar.progressTicker, 50);
        }
        progressBar.invalidate();
    }
}
