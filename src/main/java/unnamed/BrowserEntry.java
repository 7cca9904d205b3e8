package unnamed;

import android.content.res.Resources;

/**
 * One row of a folder browser: a folder, an item or a label (see BrowserEntryType), with the title
 * it shows and whether it may be picked.
 */
public interface BrowserEntry {
    String getTitle(Resources resources);

    /** One of the BrowserEntryType constants. */
    int getType();

    boolean isSelectable();
}
