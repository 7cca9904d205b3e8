package unnamed;

/**
 * Hears a video engine: its playback state (a PlayerState) and its progress.
 */
public interface VideoEngineListener {
    void onStateChanged(int state);

    void onProgressChanged(int current, int duration);
}
