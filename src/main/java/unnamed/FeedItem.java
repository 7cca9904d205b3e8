/*
 * A list entry that carries a view type, a stable string id, an optional payload and a bit set of
 * flags. Holders and the fragment use the flags to track state such as selection and fetches in
 * progress.
 */
package unnamed;

import java.io.Serializable;

public class FeedItem<T> implements StableIdItem, Serializable {
    public final T data;

    public final String id;
    public int flags;
    public final int type;

    public FeedItem(int type, String id, T data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public final String getStableId() {
        return this.id;
    }

    public final boolean hasFlag(int flag) {
        // True only if every bit in flag is set: hasFlag(3) needs both 1 and 2.
        return (flags & flag) == flag;
    }

    public final String getId() {
        return this.id;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final void removeFlag(int flag) {
        flags &= ~flag;
    }
}
