/*
 * Links ActionMenu's seek bar to the player: a drag previews the target time, touching the bar
 * begins a seek and cancels the auto-hide, and letting go seeks and logs a DragEvent2.
 */
package unnamed;

import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ActionMenu view;
    private long pendingPosition;

    protected ProgressSeekListener(ActionMenu actionMenu) {
        view = actionMenu;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
        // Only user drags update pendingPosition, so progress set by updateProgress is ignored.
        // Example: progress 25 on a 180000 ms video gives 25 * 180000 / 100 = 45000 ms, computed
        // in long.
        if (user && view.player != null) {
            pendingPosition = progress * view.player.getDuration() / 100L;

            if (view.currentTimeText != null) {
                view.currentTimeText.setText(DurationFormat.formatMillis(pendingPosition));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (view.player != null) {
            view.player.beginSeek();
        }

        // Cancels any pending hide so the bars stay up while dragging.
        view.removeCallbacks(view.hideRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (view.player != null) {
            // Seeks to the last position computed in onProgressChanged, then logs that position as
            // an int.
            view.player.seekTo(pendingPosition);

            if (view.currentItem != null) {
                view.videoHost.feedManager.queueEvent(new DragEvent2(view.currentItem,
                        (int)pendingPosition));
            }
        }
    }
}
