/*
 * Sync callback that holds PublisherBarController weakly, so a pending sync does not keep the
 * controller alive. Success refreshes the items and subscribes to updates, while failure resumes
 * updates. Both do nothing once the controller has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

final class WeakRefreshListener implements SyncCallback {
    private final WeakReference<PublisherBarController> ownerRef;

    WeakRefreshListener(PublisherBarController publisherBarController) {
        this.ownerRef = new WeakReference<>(publisherBarController);
    }

    @Override
    public final void onFailure() {
        PublisherBarController publisherBarController = this.ownerRef.get();
        if (publisherBarController != null) {
            // The sync failed, so updates resume on the current content.
            publisherBarController.resumeUpdates();
        }
    }

    @Override
    public final void onSuccess(Set<PublisherInfo> set) {
        PublisherBarController publisherBarController = this.ownerRef.get();
        if (publisherBarController != null) {
            publisherBarController.refresh(set);
        }
    }
}
