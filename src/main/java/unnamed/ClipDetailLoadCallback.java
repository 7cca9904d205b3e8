/*
 * Finishes a detail load that began without a clip. It turns the fetched Post into the fragment's
 * clip, registers it with the clip service, builds the page items and sets up the player if the
 * fragment is still added. Errors forward their code and message.
 */
package unnamed;

import java.util.List;

final class ClipDetailLoadCallback implements ApiResultCallback {
    final DataCallback callback;
    final ClipDetailDataSource source;

    ClipDetailLoadCallback(ClipDetailDataSource detailDataSource, DataCallback dataCallback) {
        this.source = detailDataSource;
        this.callback = dataCallback;
    }

    @Override
    public final void onSuccess(Object result) {
        Post cclPost = (Post) result;
        // The clip must be set before callBuildItems, which reads owner.clip for the related
        // request.
        this.source.owner.clip = new PostTask(12289, cclPost.id, cclPost);
        this.source.owner.clipService.bindPost(this.source.owner.clip.data);
        this.source.owner.clipService.markItemSeen(this.source.owner.clip.data);
        this.source.currentFeed = this.source.owner.clip.data.publisher;
        List builtItems = ClipDetailDataSource.callBuildItems(this.source, this.source.owner.clip.data);
        if (this.callback != null) {
            this.callback.onSuccess(builtItems);
        }
        // The player is set up only after the items are delivered, and only while the fragment is
        // added.
        if (this.source.owner.isAdded()) {
            this.source.owner.setupPlayer(this.source.owner.getContext());
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        if (this.callback != null) {
            this.callback.onError(apiError.code, apiError.message);
        }
    }
}
