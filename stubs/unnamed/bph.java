// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Hears what a player does (the library's Player.EventListener). */
public interface bph {
    /** What is loaded, or where playback stands in it, changed (a new item, a seek). */
    void onTimelineUpdated();

    /** The length of the media became known. */
    void onDurationChanged();

    void onLoadingChanged(boolean isLoading);

    void onPlaybackParametersChanged(bpf parameters);

    void onPlayerError(bom error);

    /** States: 1 idle, 2 buffering, 3 ready, 4 ended. */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onRepeatModeChanged(int repeatMode);

    void onTracksChanged(bxq trackGroups, cam trackSelections);
}
