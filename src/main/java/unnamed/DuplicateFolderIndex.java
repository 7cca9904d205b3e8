/*
 * Indexes the non-folder entries of a list by a key built from title and URL, so an entry with the
 * same title and URL can be found. A later duplicate replaces the earlier one in the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DuplicateFolderIndex
{
    final Map<FolderKey, BookmarkItem> entriesByKey = new HashMap<>();

    DuplicateFolderIndex(List<? extends BookmarkEntry> list)
    {
        for (BookmarkEntry bookmarkentry : list)
        {
            if (!bookmarkentry.isFolder())
            {
                BookmarkItem bookmarkitem = (BookmarkItem)bookmarkentry;
                entriesByKey.put(new FolderKey(bookmarkitem, (byte)0), bookmarkitem);
            }
        }
    }
}
