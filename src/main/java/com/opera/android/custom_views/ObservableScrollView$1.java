/*
 * Restores a scroll position that was saved as percentages of the view size, converting back with
 * the view's current width and height at the moment it runs. For example, 50 percent of a height
 * of 800 scrolls to 400.
 */
package com.opera.android.custom_views;

final class ObservableScrollView$1 implements Runnable {
    final ObservableScrollView scrollView;
    final double scrollXPercent;
    final double scrollYPercent;

    ObservableScrollView$1(ObservableScrollView observableScrollView, double xPercent, double yPercent) {
        this.scrollView = observableScrollView;
        this.scrollXPercent = xPercent;
        this.scrollYPercent = yPercent;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo((int) ((this.scrollXPercent * ((double) this.scrollView.getWidth())) / 100.0d), (int) ((this.scrollYPercent * ((double) this.scrollView.getHeight())) / 100.0d));
    }
}
