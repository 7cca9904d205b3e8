/*
 * Drives a completed audio row's status and time views during playback. The status shows elapsed
 * and total time with a play or pause icon, a playlist shows its queue position in the time view,
 * and while playing a tick refreshes the time every second. running records whether that tick is
 * scheduled, and DownloadViewHolder reads it to decide whether a row click pauses or plays.
 * onFinished puts the size and date back and detaches from the holder.
 */
package unnamed;

import android.view.View;

import java.util.Locale;

final class PlaybackProgressListener extends PlaybackController {
    final DownloadViewHolder view;
    private int position;
    boolean running;

    PlaybackProgressListener(DownloadViewHolder holder) {
        this.view = holder;
    }

    /**
     * @param durationMs <0 for unspecified duration
     */
    private static String formatProgress(int millis, int durationMs) {
        return String.format(Locale.getDefault(), "%s / %s",
                MediaUtils.formatDuration(millis),
                durationMs < 0 ? "--:--" : MediaUtils.formatDuration(durationMs)
        );
    }

    @Override
    final void onQueueCountChanged(int current) {
        // Queue position kept for the playlist counter written in onControllerSet.
        this.position = current;
    }

    @Override
    final void onControllerSet() {
        view.statusView.setCompoundDrawables2(DrawableLoader.getDrawable(view.itemView.getContext(), R.drawable.ic_pause_small), null, true);
        // The status starts at 0 / 0 until the first onPlaying or onPaused reads the real
        // position.
        view.setStatusText(formatProgress(0, 0));
        if (view.item.getMediaType() == MediaCategory.AUDIO_PLAYLIST) {
            // Playlists reuse the time view for position / queue size; single tracks hide the time
            // entirely.
            view.timeView.setText(String.format(Locale.getDefault(), "%d / %d", position, controller.getQueue().size()));
        } else {
            view.timeContainer.setVisibility(View.GONE);
            view.timeView.setVisibility(View.GONE);
        }
    }

    @Override
    final void onPlaying() {
        view.statusView.setCompoundDrawables2(DrawableLoader.getDrawable(view.itemView.getContext(), R.drawable.ic_pause_small), null, true);
        updateProgressDisplay();
        // Any earlier tick is cancelled first, so only one stays queued.
        if (running) {
            UiThreads.cancel(tickRunnable);
        }
        UiThreads.postDelayed(tickRunnable, DownloadViewHolder.UPDATE_INTERVAL_MS);
        running = true;
    }

    @Override
    final void onPaused() {
        view.statusView.setCompoundDrawables2(DrawableLoader.getDrawable(view.itemView.getContext(), R.drawable.ic_play_small), null, true);
        updateProgressDisplay();
        UiThreads.cancel(tickRunnable);
        running = false;
    }

    @Override
    final void onFinished() {
        view.setStatusText(DownloadFileUtils.formatDownloadSize(view.itemView.getContext(), view.item));
        view.updateDateText();
        view.statusView.setCompoundDrawables2(null, null, true);
        if (view.item.getMediaType() == MediaCategory.AUDIO) {
            view.timeContainer.setVisibility(View.VISIBLE);
            view.timeView.setVisibility(View.VISIBLE);
        }
        UiThreads.cancel(tickRunnable);
        // Clearing the holder's reference makes the next getPlaybackListener call build a fresh
        // listener.
        view.progressTicker = null;
        running = false;
    }

    /** Stops the once-a-second refresh (the row no longer shows this playback). */
    final void stop() {
        UiThreads.cancel(tickRunnable);
        running = false;
    }

    final void updateProgressDisplay() {
        view.setStatusText(formatProgress(getPosition(),
                (int) controller.getMetadata().getLong("android.media.metadata.DURATION")));
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            updateProgressDisplay();
            // The delay lands the next tick on the next whole second of playback: at position 2300
            // ms it waits 1000 − 300 = 700 ms.
            UiThreads.postDelayed(this, DownloadViewHolder.UPDATE_INTERVAL_MS
                    - getPosition() % DownloadViewHolder.UPDATE_INTERVAL_MS);
        }
    };
}
