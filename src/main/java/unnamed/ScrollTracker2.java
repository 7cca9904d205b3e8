/*
 * Records, for each content source, the largest scroll position reached while its page is current.
 * When the current page changes, the page being left is marked dirty if it scrolled. Only the
 * current page's bounds changes are listened to, and scroll positions go to the bus only while the
 * search bar is active. StartPageController reads scrollPositions and dirtyPages to report them
 * and then resets them.
 */
package unnamed;

import com.opera.android.search.NewSearchBar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ScrollTracker2 implements BoundsChangeListener {
    Map<ContentSource, Integer> scrollPositions = new HashMap<>();
    Set<ContentSource> dirtyPages = new HashSet<>();
    private boolean scrolled;
    ContentSource currentPageKey;
    StartPageView currentPage;

    private static void postScrollPosition(int position) {
        if (NewSearchBar.isActive()) {
            EventBus.post(PooledValue.obtain(position));
        }
    }

    /** Broadcasts the scroll position of the current page. */
    public final void postCurrentScroll() {
        postScrollPosition(currentPage.getScrollY());
    }

    /**
     * Keeps the maximum: with 300 stored, 200 leaves 300 and 450 replaces it. The current key must
     * already have an entry, which setCurrentPage creates with 0, or unboxing the missing value
     * throws.
     */
    final void updateScrollPosition(int position) {
        if (position > scrollPositions.get(currentPageKey).intValue()) {
            scrollPositions.put(currentPageKey, position);
        }
    }

    @Override
    public final void onBoundsChanged(int left, int top, int right, int bot) {
        // Any change where top differs from bottom counts as scrolling. The stored maximum uses
        // the page's getScrollY, while the bus receives top.
        if (top != bot) {
            scrolled = true;
        }
        if (currentPage != null) {
            updateScrollPosition(currentPage.getScrollY());
            postScrollPosition(top);
        }
    }

    final void setCurrentPage(ContentSource key, StartPageView pageView) {
        // The page being left goes into dirtyPages only if it scrolled, and the flag is reset so
        // the next page starts clean.
        if (currentPage != null) {
            if (scrolled) {
                scrolled = false;
                dirtyPages.add(currentPageKey);
            }
            currentPage.removeBoundsListener(this);
        }
        currentPage = pageView;
        // A null page only detaches; the key stays unchanged in that case.
        if (currentPage != null) {
            currentPage.addBoundsListener(this);
            if (!scrollPositions.containsKey(key)) {
                scrollPositions.put(key, 0);
            }
            currentPageKey = key;
            postCurrentScroll();
        }
    }
}
