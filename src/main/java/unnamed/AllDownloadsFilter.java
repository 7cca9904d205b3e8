/*
 * A download filter whose accept returns true for every download it is given.
 */
package unnamed;

public final class AllDownloadsFilter implements DownloadFilter 
{
    @Override
    public final boolean accept(Download download) {
        return true;
    }
}
