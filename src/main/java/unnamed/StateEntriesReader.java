/*
 * Reads saved tab records into the static StateStore.state, which the caller must set. For each
 * tab it reads flags, then either a URL list with a selected index or a single URL. Internal
 * opera: and odp: pages are dropped and the current index is adjusted, and the tab is added only
 * if any URL remains.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

import java.io.IOException;
import java.util.LinkedList;

final class StateEntriesReader extends VersionedReader {

    /**
     * A zero short means the size follows as another short; a nonzero short means it follows as an
     * int. That many bytes are then skipped.
     */
    private static void skipSizedField(DataReader reader) throws IOException {
        int size = reader.stream.readShort();
        if (size == 0) {
            size = reader.stream.readShort();
        } else {
            size = reader.stream.readInt();
        }
        reader.skip(size);
    }

    @Override
    protected int maxVersion() {
        return 3;
    }

    @Override
    protected void readEntries(DataReader reader, int version)
            throws IOException {
        /* WindowType.MINIMIZED */ reader.stream.readInt();
        short tabCount = reader.stream.readShort();
        for (int i = 0; i < tabCount; i++) {
            TabState2 tab = new TabState2();
            tab.entries = new LinkedList<>();
            /* Pinned */ reader.stream.readBoolean();
            /* Open in background */ reader.stream.readBoolean();
            /* Is active private */ reader.stream.readBoolean();
            boolean isActive = reader.stream.readBoolean();
            UrlListReader urlListReader = new UrlListReader();
            // This flag chooses between a full URL list and a single URL string.
            if (reader.stream.readBoolean()) {
                urlListReader.read(reader);
                tab.currentIndex = urlListReader.selectedIndex;
                for (int j = 0; j < urlListReader.urls.size(); j++) {
                    String url = urlListReader.urls.get(j);
                    if (!url.startsWith("opera:") && !url.startsWith("odp:")) {
                        // The selected OBML id is attached only to the entry added while its
                        // position equals currentIndex; other entries get "".
                        tab.entries.add(new PageUrl(url, (tab.currentIndex == tab.entries.size() &&
                                urlListReader.selectedId != null) ?
                                urlListReader.selectedId : ""));
                    } else if (j <= urlListReader.selectedIndex && tab.currentIndex > 0) {
                        // Dropping a page at or before the selection shifts it left, never below
                        // 0; e.g. [opera:x, a, b] with selectedIndex 2 gives entries [a, b] and
                        // currentIndex 1, pointing at b.
                        tab.currentIndex--;
                    }
                }
                // Version 3 always has a form blob; earlier versions have a flag and then an
                // optional blob.
                if (version >= 3) {
                    /* Form data blob */ skipSizedField(reader);
                } else if (reader.stream.readBoolean()) {
                    /* returnUrl (deprecated) */ skipSizedField(reader);
                }
            } else {
                String url = reader.readString();
                tab.entries.add(new PageUrl(url, ""));
            }
            if (version >= 2) {
                /* Time when entries last visited */ reader.stream.readLong();
            }
            // Tabs with no URLs left are dropped, and activeIndex is a position in the kept list.
            if (tab.entries.size() > 0) {
                // Each kept tab gets a fresh session id.
                tab.sessionId = BrowserFragment.nextTabId();
                StateStore.state.tabs.add(tab);
                if (isActive) {
                    StateStore.state.activeIndex = StateStore.state.tabs.size() - 1;
                }
            }
        }
    }

}
