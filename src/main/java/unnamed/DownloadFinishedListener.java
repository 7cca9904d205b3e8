/*
 * Subscribes to navigation events and asks the fragment to update its empty state when the event's
 * tab is visible and is either still loading or not in error.
 */
package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

public final class DownloadFinishedListener {
    final MediaDownloadsFragment fragment;

    public DownloadFinishedListener(MediaDownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public final void onDownloadEvent(NavigationEvent2 event) {
        if (event.tab.isVisible() && (event.tab.isLoading() || !event.tab.isError())) {
            fragment.updateEmptyState();
        }
    }
}
