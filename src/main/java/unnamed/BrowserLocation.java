package unnamed;

import java.util.List;

/**
 * A place a browser shows the entries of (a folder of files, for one).
 */
public interface BrowserLocation extends BrowserEntry {
    /**
     * Hands the entries to the callback on the main thread; types limits files to those kinds
     * (file name extensions), null for all.
     */
    void loadEntries(String[] types, ValueConsumer<List<BrowserEntry>> callback);
}
