/*
 * Key for bookmark items made of the title, with null mapped to empty, and the URL. Two keys are
 * equal when both strings match, and hashCode combines the same two strings as 31 times the title
 * hash plus the URL hash.
 */
package unnamed;

final class FolderKey
{

  private final String normalizedTitle;
  private final String url;

  private FolderKey(BookmarkItem bookmarkitem)
  {
    normalizedTitle = StringUtils.nullToEmpty(bookmarkitem.getTitle());
    url = bookmarkitem.getData().url;
  }

  FolderKey(BookmarkItem bookmarkitem, byte byte0)
  {
    this(bookmarkitem);
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this != obj)
    {
      if (!(obj instanceof FolderKey))
        return false;
      FolderKey folderkey = (FolderKey)obj;
      if (!normalizedTitle.equals(folderkey.normalizedTitle))
        return false;
      if (!url.equals(folderkey.url))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    return 31 * normalizedTitle.hashCode() + url.hashCode();
  }
}
