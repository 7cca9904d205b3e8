/*
 * Event-bus subscriber that sets the presenter's needsScroll flag, which onStart acts on. The flag
 * is set when a progress event's end time passes the range start (in seconds) while a candidate
 * exists, or when its progress exceeds the range end.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

final class ScrollEventListener {
    final ScrollAnchorPresenter presenter;
    ScrollEventListener(ScrollAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe
    public final void onProgress(ProgressEvent event) {
        if (presenter.currentItem != null && event.endTime > TimeUnit.SECONDS.toMillis(presenter.resources.getStart()) || event.progress > presenter.resources.getEnd()) {
            presenter.needsScroll = true;
        }
    }


}
