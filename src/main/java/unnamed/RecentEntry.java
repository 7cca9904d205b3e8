package unnamed;

/**
 * A recent URL with its title.
 */
public final class RecentEntry
{
    /**
     * A url and its title.
     */
    final String url;
    final String title;

    public RecentEntry(String url, String title)
    {
        this.url = url;
        this.title = title;
    }
}
