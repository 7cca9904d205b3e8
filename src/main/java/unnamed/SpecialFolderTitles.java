/*
 * Supplies display titles for special bookmark folders named by fixed string keys.
 * getLocalizedTitle maps five known keys to string resources and returns null for any other key.
 * formatFolderName turns a key into readable text.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Locale;

final class SpecialFolderTitles extends FolderTitleProvider
{

  private SpecialFolderTitles()
  {
  }

  SpecialFolderTitles(byte byte0)
  {
    this();
  }

  @Override
  public final String formatFolderName(String s)
  {
    // Example: "my_folder" becomes "My folder". Underscores become spaces and only the first
    // character is upper-cased, using the default locale. An empty string makes substring throw.
    String s1 = s.replace('_', ' ');
    return (new StringBuilder()).append(s1.substring(0, 1).toUpperCase(Locale.getDefault())).append(s1.substring(1)).toString();
  }

  @Override
  protected final String getLocalizedTitle(String s, Resources resources)
  {
    if ("reading_list".equals(s))
      return resources.getString(R.string.bookmarks_folder_reading_list);
    if ("videos".equals(s))
      return resources.getString(R.string.bookmarks_folder_videos);
    if ("shopping".equals(s))
      return resources.getString(R.string.bookmarks_folder_shopping);
    if ("travel".equals(s))
      return resources.getString(R.string.bookmarks_folder_travel);
    if ("imported_from_opera_link".equals(s))
      return resources.getString(R.string.bookmarks_folder_imported_from_opera_link);
    return null;
  }
}
