package unnamed;

/**
 * Told when the connection to the audio player's media session is made and when the session goes
 * away.
 */
public interface AudioSessionListener {
    void onConnected();

    void onSessionDestroyed();
}
