/*
 * Folder node of the bookmark tree that exposes its children and its root id.
 */
package unnamed;

import java.util.List;

public interface BookmarkFolder extends BookmarkEntry {
    boolean isExpandable();
    long getRootId();
    List<BookmarkEntry> getChildren();
}
