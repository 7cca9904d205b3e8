package unnamed;

import android.view.ViewGroup;

/**
 * Builds the page that shows a start-page source which is not a plain card list (the clip feeds).
 */
public interface FeedPageFactory {
    /** Null when the source has no page of this kind. */
    StartPageView createFeedView(ViewGroup parentView, ContentSource currentSource);
}
