/*
 * Partial BookmarkStore base: id lookups check the root first and then search beneath it, and both
 * insert paths end in insertChildAt with an index. addChild takes that index from indexOf2, a hook
 * that subclasses may override, unless the entry already sits in the target parent.
 */
package unnamed;

abstract class AbstractTimeline implements BookmarkStore {
    @Override
    public BookmarkEntry findById(long id) {
        BookmarkFolder root = getRoot();
        return root.getId() == id ? root : BookmarkUtils.findById(id, root, true);
    }

    @Override
    public BookmarkFolder resolveFolder(BookmarkFolder container, BookmarkFolder replacement) {
        return (BookmarkFolder) moveChild(container, replacement);
    }

    @Override
    public final void insertAt(BookmarkEntry entry, int index) {
        insertChildAt(entry, entry.getParent(), index);
    }

    @Override
    public final void addChild(BookmarkEntry entry, BookmarkFolder parent) {
        int index;
        // -2 when the entry already sits in this parent
        if (findById(entry.getId()).getParent().equals(parent)) {
            index = -2;
        } else {
            index = indexOf2(entry, parent);
        }
        insertChildAt(entry, parent, index);
    }

    protected int indexOf2(BookmarkEntry entry, BookmarkFolder parent) {
        return 0;
    }
}
