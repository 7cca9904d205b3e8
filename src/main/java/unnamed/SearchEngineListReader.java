/*
 * Reads the search-engine list header, then each engine record, appending the engines that are
 * kept to the static SearchEngineStore.engines list, which the caller must set beforehand.
 */
package unnamed;

import java.io.IOException;

final class SearchEngineListReader {

    public static void readSearchEngines(DataReader reader)
            throws IOException {
        byte version = reader.stream.readByte();
        // A leading zero byte means the real version byte follows.
        if (version == 0) {
            version = reader.stream.readByte();
        }
        // Only versions 10 to 12 are accepted.
        if (version < 10 || version > 12) {
            throw new IOException();
        }
        int engineCount = reader.stream.readInt();
        for (int i = 0; i < engineCount; i++) {
            StoredSearchEngine searchEngine =
                    SearchEngineReader.readSearchEngine(reader, version);
            if (searchEngine != null) {
                SearchEngineStore.engines.add(searchEngine);
            }
        }
    }

}
