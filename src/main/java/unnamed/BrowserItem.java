package unnamed;

/**
 * A leaf entry in a folder browser: shown, but not opened.
 */
public interface BrowserItem extends BrowserEntry {
}
