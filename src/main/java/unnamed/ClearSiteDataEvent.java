package unnamed;

/**
 * Posted on the bus when the user clears the browsing data of all sites.
 */
public final class ClearSiteDataEvent {
}
