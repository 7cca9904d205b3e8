package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether ad requests may run now: only while the app is in the foreground and the feed is not
 * being scrolled. The request queues listen for changes so they can start what waits.
 */
final class AdSessionState {
    boolean foreground = true;
    boolean scrolling;
    private final List<Runnable> listeners = new ArrayList<>();

    final AppStateListener appStateListener = new AppStateListener() {
        @Override
        public void onAppStateChanged(boolean isForeground) {
            foreground = isForeground;
            notifyListeners();
        }
    };

    final BaseScrollListener scrollListener = new BaseScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            boolean nowScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            if (nowScrolling != scrolling) {
                scrolling = nowScrolling;
                notifyListeners();
            }
        }
    };

    final boolean allowsRequests() {
        return foreground && !scrolling;
    }

    final void addListener(Runnable listener) {
        listeners.add(listener);
    }

    private void notifyListeners() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
