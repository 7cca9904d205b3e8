/*
 * Leaf bookmark entry whose data carries the url that serves as a fallback title.
 */
package unnamed;

public interface BookmarkItem extends BookmarkEntry {
    BookmarkData getData();
}
