/*
 * Runs the base zoom, then fades the exiting fragment's content views in a cascade and hands the
 * last fade to setEndAction. finish resets the zoom views first, then the content holder's views.
 */
package unnamed;

import android.view.View;

final class ContentZoomTransition extends ZoomTransition {
    private ContentTransition contentHolder;

    @Override
    public final void start() {
        super.start();
        contentHolder = new ContentTransition(exitingFragment);
        ContentTransition holder = contentHolder;
        // Each visible view fades in 150 ms after the previous one
        int delay = 500;
        // A hidden title or body is skipped without leaving a gap. With both visible the offsets
        // are 500, 650, 800, 950 and 1100; without the title they are 500, 650, 800 and 950.
        if (holder.titleView.getVisibility() == View.VISIBLE) {
            ViewAnimations.createFade(holder.titleView, true, 600, delay);
            delay += 150;
        }
        ViewAnimations.createFade(holder.backgroundView, true, 600, delay);
        delay += 150;
        if (holder.bodyView.getVisibility() == View.VISIBLE) {
            ViewAnimations.createFade(holder.bodyView, true, 600, delay);
            delay += 150;
        }
        ViewAnimations.createFade(holder.footerView, true, 600, delay);
        ViewAnimations.createFade(holder.shadowView, true, 600, delay);
        delay += 150;
        setEndAction(ViewAnimations.createFade(holder.closeView, true, 600, delay));
    }

    @Override
    protected final void finish() {
        super.finish();
        contentHolder.finish();
    }
}
