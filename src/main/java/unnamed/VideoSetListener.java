/*
 * Answers subscription-set updates for one video item without keeping that item alive: it checks
 * whether the item's publisher is in the set, tells the item's footer, and stores the answer in
 * the publisher's followed flag.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

final class VideoSetListener implements ItemsCallback {
    private final WeakReference<VideoFeedItem> videoRef;

    VideoSetListener(VideoFeedItem videoItem) {
        videoRef = new WeakReference<>(videoItem);
    }

    @Override
    public final void onItems(Set<PublisherInfo> publishers) {
        // Does nothing once the item has been collected or when it has no publisher.
        VideoFeedItem videoItem = videoRef.get();

        if (videoItem != null) {
            PublisherInfo publisher = videoItem.videoItem.publisher;

            if (publisher != null) {
                boolean subscribed = false;

                for (PublisherInfo candidate : publishers) {
                    if (publisher.equals(candidate)) {
                        subscribed = true;
                        break;
                    }
                }

                if (videoItem.footer != null) {
                    videoItem.footer.onResult(subscribed);
                }

                publisher.extra.followed = subscribed;
            }
        }
    }

}
