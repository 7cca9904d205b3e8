package unnamed;

/**
 * What a native ad says of its media's viewability (AdPresenter.getViewability()), with the
 * playback state its media view starts in for it; media views start from DEFAULT and take the
 * bound ad's value.
 */
public enum AdViewability {
    DEFAULT(PlaybackState.DEFAULT);

    final int playbackState;

    AdViewability(int playbackState) {
        this.playbackState = playbackState;
    }
}
