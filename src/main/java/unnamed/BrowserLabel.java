package unnamed;

/**
 * A row of a folder browser that stands for an action rather than an entry (such as "new folder").
 */
public interface BrowserLabel extends BrowserEntry {
}
