package unnamed;

/**
 * Base listener with empty callbacks so subclasses override only the events they need.
 */
public class NoOpPlayerListener implements bph {
    @Override
    public void onTimelineUpdated() {
    }

    @Override
    public void onDurationChanged() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(bpf parameters) {
    }

    @Override
    public void onPlayerError(bom error) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onTracksChanged(bxq trackGroups, cam trackSelections) {
    }
}
