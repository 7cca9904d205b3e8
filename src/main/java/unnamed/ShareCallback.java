package unnamed;

/**
 * Receives the share target chosen.
 */
public interface ShareCallback {
    void onShare(ShareTarget2 target);
}
