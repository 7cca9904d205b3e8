/*
 * Fills in the related-clips block of the detail page. It maps each Post in the loaded page to a
 * feed item by its video source type, records the first TimedTask as the fragment's related clip
 * and appends a paging item when more pages exist. It then swaps the placeholder for a list of the
 * results. An empty page leaves the placeholder in place, and an error removes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ClipRelatedLoadCallback implements ApiResultCallback {
    final FeedItem placeholder;
    final ClipDetailDataSource source;

    ClipRelatedLoadCallback(ClipDetailDataSource detailDataSource, FeedItem feedItem) {
        this.source = detailDataSource;
        this.placeholder = feedItem;
    }

    @Override
    public final void onSuccess(Object result) {
        PagedList pagedList = (PagedList) result;
        if (!pagedList.items.isEmpty()) {
            List relatedItems = new ArrayList();
            for (Object next : pagedList.items) {
                // Entries that are not Posts are skipped.
                if (next instanceof Post) {
                    Post cclPost = (Post) next;
                    ClipDetailDataSource detailDataSource = this.source;
                    FeedItem postItem;
                    // The first source type becomes a type-12290 item only when featureEnabled is
                    // set, and a PostTask otherwise; "normal" always becomes a PostTask; any other
                    // type is dropped.
                    if ("youtube".equals(cclPost.video.sourceType)) {
                        if (detailDataSource.owner.featureEnabled) {
                            postItem = new FeedItem<>(12290, cclPost.id, cclPost);
                        } else {
                            postItem = new PostTask(12289, cclPost.id, cclPost);
                        }
                    } else if ("normal".equals(cclPost.video.sourceType)) {
                        postItem = new PostTask(12289, cclPost.id, cclPost);
                    } else {
                        postItem = null;
                    }
                    if (postItem != null) {
                        relatedItems.add(postItem);
                    }
                }
            }
            // The first TimedTask in result order becomes the related clip and is cast to
            // PostTask; if there is none, the related clip is left as it was.
            for (FeedItem feedItem : (List<FeedItem>) relatedItems) {
                if (feedItem instanceof TimedTask) {
                    this.source.owner.relatedClip = (PostTask) feedItem;
                    break;
                }
            }
            if (pagedList.pageInfo.hasMore) {
                // The paging item carries the page info, so a later request can continue from it.
                relatedItems.add(new FeedItem(3, UUID.randomUUID().toString(), pagedList.pageInfo));
            }
            // If the placeholder is no longer in the source, the results are dropped.
            int indexOf = this.source.indexOf(this.placeholder);
            if (indexOf != -1) {
                this.source.replaceItem(indexOf, new MessageList(UUID.randomUUID().toString(), relatedItems));
            }
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        this.source.remove(this.placeholder);
    }
}
