/*
 * Item source for the clip detail page. refresh builds the items from the fragment's clip, or,
 * when there is no clip yet, fetches the post by the fragment's source URL and lets
 * ClipDetailLoadCallback build them. The items are a header, an optional tag row, an optional
 * description followed by a type-6 item, and a nested block of three placeholders that the
 * related-clips request later replaces. applyUpdate never pages.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ClipDetailDataSource extends FeedItemSource {
    /**
     * Publisher of the current clip, set before the items are built.
     */
    User2 currentFeed;
    final VideoDetailFragment owner;
    private List<User2> items;

    ClipDetailDataSource(VideoDetailFragment detailFragment) {
        super();
        this.owner = detailFragment;
        this.items = new ArrayList<>();
    }

    /**
     * Gives ClipDetailLoadCallback access to the private builder.
     */
    static List callBuildItems(ClipDetailDataSource source, Post post) {
        return source.buildItems(post);
    }

    /**
     * Also sends the related-clips request, so each call sends one request.
     */
    private List<FeedItem<?>> buildItems(Post cclPost) {
        List<FeedItem<?>> result = new ArrayList<>();
        FeedItem headerItem = new FeedItem<>(12293, UUID.randomUUID().toString(), cclPost);
        headerItem.addFlag(512);
        result.add(headerItem);
        // Example: a post with two tags gives one type-12297 row holding two type-12298 items; a
        // post without tags adds no row.
        if (cclPost.tags.size() > 0) {
            List tagItems = new ArrayList();
            for (Tag2 tag : cclPost.tags) {
                tagItems.add(new FeedItem(12298, UUID.randomUUID().toString(), tag));
            }
            result.add(new FeedItem(12297, UUID.randomUUID().toString(), tagItems));
        }
        boolean hasDescription = !TextUtils.isEmpty(cclPost.description);
        if (hasDescription) {
            result.add(new FeedItem(12294, UUID.randomUUID().toString(), cclPost.description));
        }
        // The type-6 item is added only after a description.
        if (hasDescription) {
            result.add(new FeedItem(6, UUID.randomUUID().toString(), null));
        }
        List placeholderItems = new ArrayList();
        // Three placeholder entries stand in for the related clips while they load.
        placeholderItems.add(new FeedItem(9, UUID.randomUUID().toString(), new Object()));
        placeholderItems.add(new FeedItem(9, UUID.randomUUID().toString(), new Object()));
        placeholderItems.add(new FeedItem(9, UUID.randomUUID().toString(), new Object()));
        NestedFeedItem nestedFeedItem = new NestedFeedItem(UUID.randomUUID().toString(), placeholderItems);
        result.add(nestedFeedItem);
        // The callback keeps the nested item so it can swap it for the results, or remove it on
        // error.
        this.owner.clipService.clipMessageHandler.sendMessageWithTag(this.owner.clip.id,
                this.owner.clip.data.feedbackNote, null, new ClipRelatedLoadCallback(this, nestedFeedItem));
        return result;
    }

    @Override
    public final void applyUpdate(FeedItem<PageInfo2> feedItem, DataCallback dataCallback) {
        // The detail page has no further pages, so every paging request fails with code -2.
        dataCallback.onError(-2, "No more data");
    }

    @Override
    public final void refresh(DataCallback dataCallback) {
        // Without a clip, the post is fetched by source URL and fourth option label, and the items
        // are built in the callback.
        if (this.owner.clip == null) {
            ClipMessageHandler loader = this.owner.clipService.clipMessageHandler;
            String sourceUrl = this.owner.sourceUrl;
            String optionLabel = this.owner.fourthOptionLabel;
            ClipDetailLoadCallback loadCallback = new ClipDetailLoadCallback(this, dataCallback);
            // The request is sent only when the client settings are ready.
            if (ClipMessageHandler.isConfigReady(loader.config, loadCallback)) {
                loader.repository.createFeedApi(loader.config, loader.fallback).fetchPostFeedback(sourceUrl, optionLabel, loadCallback);
            }
            // Returns at once; results arrive through loadCallback.
            return;
        }
        this.currentFeed = this.owner.clip.data.publisher;
        List builtItems = buildItems(this.owner.clip.data);
        // With a view, delivery is posted to the view's queue and runs after refresh returns;
        // without one it happens at once.
        if (this.owner.getView() != null) {
            this.owner.getView().post(() -> dataCallback.onSuccess(builtItems));
        } else {
            dataCallback.onSuccess(builtItems);
        }
    }
}
