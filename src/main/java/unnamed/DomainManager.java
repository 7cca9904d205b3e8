package unnamed;

import java.util.SortedMap;

/**
 * Process-wide holder of the domain table, loaded lazily on first access.
 */
public final class DomainManager 
{
    private static final DomainManager instance = new DomainManager();
    /**
     * The table is built on first get, not when the singleton is created.
     */
    public final Lazy<SortedMap<String, DomainEntry>> domains = new DomainsLoader(this);

    public static DomainManager getInstance() 
	{
        return instance;
    }

    // Calling this forces the class, and with it the singleton, to be initialized.
    public static void preload() 
	{
    }

    private DomainManager() {}
}
