package unnamed;

import java.util.Set;

/**
 * Delivers a set of PublisherInfo on success, or a failure.
 */
public interface SyncCallback {
    void onFailed();

    void onLoaded(Set<PublisherInfo> set);
}
