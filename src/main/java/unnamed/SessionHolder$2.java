/*
 * ContentListener that passes cleared and loaded-item notifications straight to the wrapped
 * listener, without changing the list, and keeps a reference to its SessionHolder.
 */
package unnamed;

import java.util.List;

public final class SessionHolder$2 implements ContentListener {
    final SessionHolder holder;
    final ContentListener listener;

    public SessionHolder$2(SessionHolder holder, ContentListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onCleared() {
        this.listener.onCleared();
    }

    @Override
    public final void onItemsLoaded(List<ContentItem> items) {
        this.listener.onItemsLoaded(items);
    }
}
