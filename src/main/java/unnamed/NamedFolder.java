/*
 * Pairs a bookmark folder with its display title, both fixed at construction.
 */
package unnamed;

public class NamedFolder
{

    public final BookmarkFolder folder;
    public final String title;

    public NamedFolder(String s, BookmarkFolder bookmarkfolder)
    {
        title = s;
        folder = bookmarkfolder;
    }
}
