package unnamed;

/**
 * Receives the progress, playing flag and state changes of a video player.
 */
public interface PlayerListener {
    void onProgressChanged(int progress);

    void onPlayingChanged(int position, boolean playing);

    void onStateChanged(int position, int state, FragmentEvent reason);
}
