/*
 * Holds a single BookmarkEntry, fixed when constructed.
 */
package unnamed;

public class ServiceHolder2 {
    public final BookmarkEntry service;

    public ServiceHolder2(BookmarkEntry entry) {
        this.service = entry;
    }
}
