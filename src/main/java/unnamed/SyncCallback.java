/*
 * Receives either a failure or the set of PublisherInfo from a sync.
 */
package unnamed;

import java.util.Set;

public interface SyncCallback {
    void onFailure();

    void onSuccess(Set<PublisherInfo> set);
}
