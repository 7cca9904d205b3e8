package unnamed;

import java.util.List;

/**
 * A folder that a folder browser can open: it lists its children, knows its parent, and may take
 * new folders.
 */
public interface BrowserFolder<T extends BrowserEntry> extends BrowserEntry {
    /**
     * Hands the children to the listener; types may name the kinds of entry wanted, null for all.
     */
    void loadChildren(String[] types, ValueConsumer<List<T>> listener);

    BrowserFolder<T> getParentFolder();

    boolean acceptsNewFolders();

    boolean isBrowsable();

    boolean isOpenable();
}
