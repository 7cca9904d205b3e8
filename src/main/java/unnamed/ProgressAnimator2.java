/*
 * Eases the byte count a row displays while its download is active. A 10 s ValueAnimator supplies
 * frames, and each frame moves progress toward the real downloaded bytes. No more than every 50
 * ms, a frame also refreshes the holder's progress text and bar. When the animator ends,
 * AnimationTicker posts to the row view and either restarts it or, if the row is detached, stops
 * it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AnimationUtils;

final class ProgressAnimator2 implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    final DownloadViewHolder holder;
    private final AnimationTicker ticker;
    double progress;
    private long lastUpdateTime;
    private final long frameIntervalMs;
    private final ValueAnimator animator;

    public ProgressAnimator2(DownloadViewHolder holder) {
        this.holder = holder;
        this.ticker = new AnimationTicker(this);
        progress = 0;
        lastUpdateTime = 0;
        frameIntervalMs = 50;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.setDuration(10_000);
    }

    final void startAnimation() {
        if (!animator.isStarted() && holder.item != null && holder.item.isActive()) {
            animator.start();
        }
    }

    final void stopAnimation() {
        if (animator.isStarted()) {
            animator.cancel();
        }
        // Resetting progress to 0 makes the next frame snap straight to the real byte count.
        progress = 0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ticker.schedule();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        long delta = currentTime - lastUpdateTime;
        long totalBytes = holder.item.getDownloadedBytes();
        if (progress != 0 && holder.item.isActive()) {
            // Moves a tenth of the remaining gap per frame, e.g. 1000 shown and 2000 real gives
            // 1100; a zero value or an inactive item snaps to the real count.
            double comparison = progress + (totalBytes - progress) / 10;
            progress = comparison;
        } else {
            progress = totalBytes;
        }
        if (delta >= frameIntervalMs) {
            lastUpdateTime = currentTime;
            holder.updateProgressText();
            holder.updateProgressBar(holder.item.isActive());
            ticker.schedule();
        }
    }
}
