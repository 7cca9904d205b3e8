/*
 * Receives a page of comment messages for CommentListFragment. It holds the fragment weakly and
 * ignores results once the fragment is gone or being removed. On success it stops the refresh
 * indicator and replaces the list for a first page or appends to it for a later one. It then
 * rewrites the stored history to match the adapter and either adds a loading placeholder for more
 * pages or posts a handler message when the page was empty. On failure it only stops the refresh
 * indicator.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WeakLoadCallback implements MessageCallback {

    private final WeakReference<CommentListFragment> fragmentRef;
    /**
     * An empty or null cursor marks a first-page load, which replaces the items; any other cursor
     * appends.
     */
    private final String pageCursor;

    public WeakLoadCallback(CommentListFragment sectorRef, String pageCursor) {
        this.fragmentRef = new WeakReference<>(sectorRef);
        this.pageCursor = pageCursor;
    }

    @Override
    public final void onFailure() {
        CommentListFragment sectorRef = this.fragmentRef.get();
        if (sectorRef != null && !sectorRef.isDetached() && sectorRef.isAdded() && !sectorRef.isRemoving()) {
            sectorRef.refreshHelper.setRefreshing(false);
        }
    }

    @Override
    public final void onLoaded(MessageListResult result) {
        CommentListFragment sectorRef = this.fragmentRef.get();
        if (sectorRef != null && !sectorRef.isDetached() && sectorRef.isAdded() && !sectorRef.isRemoving()) {
            sectorRef.refreshHelper.setRefreshing(false);
            // Removes the placeholder before appending, so it does not end up in the middle of the
            // list.
            sectorRef.adapter.removeLoadingItem();
            if (TextUtils.isEmpty(this.pageCursor)) {
                // A first page also drops the cached messages shown by onViewCreated.
                sectorRef.adapter.items.clear();
                sectorRef.adapter.notifyDataSetChanged();
            }
            sectorRef.showComments(result.data);
            NewsFeedPrefs commentRepo = sectorRef.commentRepo;
            MessageAdapter adapter = sectorRef.adapter;
            // A trailing null entry is the loading placeholder and is not stored
            int lastIndex = adapter.items.size() - 1;
            if (lastIndex >= 0 && adapter.items.get(lastIndex) == null) {
                lastIndex--;
            }
            // For example, items [a, b, null] give lastIndex 1, so only a and b are stored.
            List<CommentMessage> messageList = Collections.unmodifiableList(adapter.items.subList(0, lastIndex + 1));
            // Deletes every stored row, then inserts the current list, so the cache always mirrors
            // the adapter.
            commentRepo.context.getContentResolver().delete(MessageContract.contentUri, null, null);
            List<ContentValues> valuesList = new ArrayList<>();
            for (CommentMessage message : messageList) {
                valuesList.add(NewsFeedPrefs.messageToValues(message));
            }
            if (!valuesList.isEmpty()) {
                ContentValues[] valuesArray = new ContentValues[valuesList.size()];
                commentRepo.context.getContentResolver().bulkInsert(MessageContract.contentUri, valuesList.toArray(valuesArray));
            }

            // A non-empty page moves nextCursor forward and adds the placeholder only when more
            // pages exist. An empty page posts NO_MORE_COMMENTS when items are shown, which gives
            // a toast, or NO_COMMENTS when none are, which shows the empty view.
            if (!result.data.isEmpty()) {
                sectorRef.nextCursor = result.pageInfo.lastId;
                if (result.pageInfo.hasMore) {
                    sectorRef.adapter.items.add(null);
                    sectorRef.adapter.notifyDataSetChanged();
                }
            } else if (sectorRef.adapter.getItemCount() != 0) {
                sectorRef.handler.sendEmptyMessage(CommentHandler.MSG_ID_NO_MORE_COMMENTS);
            } else {
                sectorRef.handler.sendEmptyMessage(CommentHandler.MSG_ID_NO_COMMENTS);
            }
        }
    }
}
