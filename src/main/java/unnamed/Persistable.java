package unnamed;

/**
 * The saved state of a tab, which the session keeps and a new tab is restored from.
 */
public interface Persistable {
}
