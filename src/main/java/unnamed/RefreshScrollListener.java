package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows a start page's "refresh" indicator while the list is scrolled away from its top and no
 * load runs; a click on it runs the action (scroll to the top and reload).
 */
final class RefreshScrollListener extends BaseScrollListener implements StartPageListener {
    private final View indicator;
    private final StartPageScrollTracker tracker;
    /** Whether the page is told that it sits at the top of the start page. */
    boolean atTop;
    private boolean loading;

    RefreshScrollListener(View indicator, final Runnable action, StartPageScrollTracker tracker, boolean atTop) {
        this.indicator = indicator;
        this.tracker = tracker;
        this.atTop = atTop;
        if (indicator != null) {
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
        update();
    }

    final void update() {
        if (indicator != null) {
            boolean show = atTop && !loading && tracker.getScrollY() > 0;
            indicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update();
    }

    @Override
    public final void onAttach(StartPageView page) {
        loading = true;
        update();
    }

    @Override
    public final void onAttachChanged(StartPageView page, boolean changed) {
        loading = false;
        update();
    }
}
