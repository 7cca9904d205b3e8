// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** What the player controls may ask of a player (the library's Player). */
public interface PlaybackPlayer {
    void addListener(bph listener);

    void removeListener(bph listener);

    boolean getPlayWhenReady();

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void setRepeatMode(int repeatMode);
}
