/*
 * Versioned reader for one tab's URL list; it fills urls, selectedIndex and selectedId for
 * StateEntriesReader to use.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

final class UrlListReader extends VersionedReader {

    public List<String> urls = new LinkedList<>();
    public int selectedIndex;
    public String selectedId;

    @Override
    protected int maxVersion() {
        return 3;
    }

    @Override
    protected void readEntries(DataReader reader, int version)
            throws IOException {
        int size = reader.stream.readInt();
        if (size == 0) {
            // An empty list returns at once, leaving selectedIndex at 0 and selectedId null.
            return;
        }
        selectedIndex = reader.stream.readInt();
        int selectedOmlId = reader.stream.readInt();
        // A visit time exists from version 2, and a log id follows each URL from version 3.
        if (version >= 2) {
            /* Time when visited */ reader.stream.readLong();
        }
        for (int i = 0; i < size; i++) {
            String url = reader.readString();
            urls.add(url);
            if (version >= 3) {
                /* Log ID */ reader.stream.readInt();
            }
            // An id of 0 means none; otherwise the default-version name is used, e.g. id 42 gives
            // "42.obml16".
            if (selectedIndex == i && selectedOmlId != 0) {
                selectedId = ObmlUtils.makeObmlName(selectedOmlId, ObmlUtils.NO_OBML);
            }
        }
    }

}
