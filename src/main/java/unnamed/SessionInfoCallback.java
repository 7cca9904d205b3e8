package unnamed;

/**
 * Told when the set of hints made in this session changed (one made or dropped).
 */
public interface SessionInfoCallback {
    void onSessionChanged();
}
