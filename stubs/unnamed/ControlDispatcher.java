// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Carries out what the player controls ask for; true when it was done. */
public interface ControlDispatcher {
    boolean dispatchSetPlayWhenReady(PlaybackPlayer player, boolean playWhenReady);

    boolean dispatchSeekTo(PlaybackPlayer player, int windowIndex, long positionMs);

    boolean dispatchSetRepeatMode(PlaybackPlayer player, int repeatMode);
}
