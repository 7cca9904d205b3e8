/*
 * Pairs one page of items with its paging info.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PagedList<K> {
    /**
     * Shared empty page with an immutable list, used when a response has no content.
     */
    public static PagedList EMPTY = new PagedList(Collections.EMPTY_LIST, new PageInfo2(false, null, 0));
    public List<K> items;
    public PageInfo2 pageInfo;

    public PagedList(List<K> items, PageInfo2 pageInfo) {
        this.items = items;
        this.pageInfo = pageInfo;
    }
}
