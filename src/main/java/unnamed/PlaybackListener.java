package unnamed;

/**
 * The callbacks of media player.
 */

public interface PlaybackListener {

    /**
     * Called when playback of the current item completes.
     */
    void onCompletion();

    /**
     * Called when the playback state changes.
     */
    void onStateChanged();


    /**
     * Called when playback fails.
     */
    void onFailure();

}
