package unnamed;

/**
 * Changes one history entry on its way out of a history list (for example its title or url).
 */
public interface EntryTransform {
    CachedResource apply(CachedResource entry);
}
