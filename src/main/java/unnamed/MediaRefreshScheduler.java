/*
 * Coalesces download-change and refresh notifications into one posted run on the Handler's thread.
 * run clears the pending flag and updates the fragment's empty state unless refreshPaused is set.
 */
package unnamed;

import android.os.Handler;

import com.opera.android.downloads.media.MediaDownloadsFragment;

public final class MediaRefreshScheduler implements ItemStateListener, Runnable {
    /**
     * True while a post is queued, so a burst of notifications produces a single run.
     */
    private boolean pending;

    private final Handler handler;

    final MediaDownloadsFragment fragment;

    public DownloadEventHandler2 listener;

    private MediaRefreshScheduler(MediaDownloadsFragment f) {
        fragment = f;
        // Binds to the Looper of the thread that constructs this object.
        handler = new Handler();
    }

    public MediaRefreshScheduler(MediaDownloadsFragment f, byte ignored) {
        this(f);
    }

    private void scheduleRefresh() {
        if (!pending) {
            pending = true;
            handler.post(MediaRefreshScheduler.this);
        }
    }

    @Override
    public final void onDownloadChanged() {
        scheduleRefresh();
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onRefresh() {
        scheduleRefresh();
    }

    @Override
    public final void run() {
        // Cleared before the pause check, so a run skipped while paused is not retried until the
        // next notification.
        pending = false;
        if (!fragment.refreshPaused) {
            fragment.updateEmptyState();
        }
    }
}
