/*
 * Read-only view of a bookmark tree node, which is either a folder or an item.
 */
package unnamed;

public interface BookmarkEntry {
    boolean isFolder();
    boolean isInFolder(BookmarkFolder folder);
    String getTitle();
    long getId();
    BookmarkFolder getParent();
}
