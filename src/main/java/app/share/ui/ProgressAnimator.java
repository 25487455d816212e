/*
 * A self-reposting Runnable that raises a progress bar's current progress by one step every 5 ms
 * until it reaches the target, invalidating the bar on each run.
 */
package app.share.ui;

import com.bratarel.licai.ui.widget.LLProgressBar;

/**
 * 用于动画呈现进度条变化的 Runnable
 */
public class ProgressAnimator implements Runnable {
    /**  当前绘制的进度，每个循环递增 */
    public int step;
    /** 进度条控件 */
    public final LLProgressBar progressBar;

    /**
     * Constructor
     *
     * @param progressBar 进度条
     */
    public ProgressAnimator(LLProgressBar progressBar) {
        this.progressBar = progressBar;
        this.step = 0;
    }

    @Override
    public void run() {
        // A target of zero or less is clamped to 0 and the step is reset, so this run draws 0 and
        // posts nothing more.
        if (LLProgressBar.getTargetProgress(progressBar) <= 0) { // 进度不大于 0 时归零
            LLProgressBar.setTargetProgress(progressBar, 0);
            this.step = 0;
        }

        LLProgressBar.setCurrentProgress(progressBar, this.step);
        if (LLProgressBar.getCurrentProgress(progressBar) < LLProgressBar.getTargetProgress(progressBar)) { // 如果还没有画到应有的进度，下一个步长在上一个基础上递增，然后循环画
            this.step++;
            // For a target of 3, successive runs draw 0, 1, 2 and 3, and the run that draws 3
            // stops reposting.
            progressBar.handler.postDelayed(this, 5);
        } else if (LLProgressBar.getCurrentProgress(progressBar) > LLProgressBar.getTargetProgress(progressBar)) { // 动画过度，从头开始
            // When the current progress passes the target, for example after the target was
            // lowered, the animation restarts from 0 and climbs to the new target.
            this.step = 0;
            progressBar.handler.postDelayed(this, 5);
        }
        progressBar.invalidate();
    }
}
