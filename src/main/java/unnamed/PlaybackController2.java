/*
 * Declares three player callbacks: play, pause and stop.
 */
package unnamed;

public interface PlaybackController2 {
    void onPlay();
    void onPausePlayer();
    void onStopPlayer();
}
