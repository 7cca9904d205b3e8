package unnamed;

/**
 * A media view whose player events an ad's tracker follows: the tracking listener hears them until
 * another one (or none) is set.
 */
public interface TrackedView {
    void setTrackingListener(PlayerEventSubscriber<?> listener);
}
