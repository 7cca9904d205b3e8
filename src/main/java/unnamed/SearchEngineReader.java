/*
 * Reads one search-engine record and returns a StoredSearchEngine only when none of the active,
 * add-order or name-modified flags is set; otherwise it returns null after consuming the record.
 */
package unnamed;

import java.io.IOException;

final class SearchEngineReader {

    public static StoredSearchEngine readSearchEngine(DataReader reader, int version)
            throws IOException {
        StoredSearchEngine searchEngine = null;
        /* Reference ID */ reader.stream.readInt();
        // Signed byte; a negative count reads no URLs.
        byte urlCount = reader.stream.readByte();
        for (int j = 0; j < urlCount; j++) {
            /* URL */ reader.readString();
        }
        /* View handlers */ reader.readString();
        String displayName = reader.readString();
        String keyword = reader.readString();
        // The short name exists only from version 11, and the icon URL only from version 12.
        String shortName = (version >= 11) ? reader.readString() : null;
        // A short holds the number of bytes to skip; zero or negative skips nothing.
        int bytesToSkip = reader.stream.readShort();
        if (bytesToSkip > 0) {
            reader.skip(bytesToSkip);
        }
        boolean active = reader.stream.readBoolean();
        /* Removable */ reader.stream.readBoolean();
        boolean addOrderModified = reader.stream.readBoolean();
        boolean nameModified = reader.stream.readBoolean();
        boolean shortNameModified = reader.stream.readBoolean();
        nameModified |= shortNameModified;
        /* Modified order */ reader.stream.readInt();
        String iconUrl = null;
        if (version >= 12) {
            iconUrl = reader.readString();
        }
        // Every field is read before this check, so the stream sits at the next record even when
        // this one is dropped.
        if (!(nameModified ||
                shortNameModified ||
                addOrderModified ||
                active)) {
            searchEngine = new StoredSearchEngine(keyword, displayName, shortName);
            searchEngine.iconUrl = iconUrl;
        }
        return searchEngine;
    }

}
