/*
 * Loads stored search engines from the record store through the static engines field that
 * SearchEngineListReader appends to. The field is set to a new list before reading and reset to
 * null in finally, so it holds data only during a load.
 */
package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchEngineStore {

    static List<StoredSearchEngine> engines;

    public static List<StoredSearchEngine> loadSearchEngines(Context context) {
        List<StoredSearchEngine> engines = null;
        DataReader reader = null;
        try {
            SearchEngineStore.engines = new ArrayList<>(8);
            RecordStoreReader storeReader = new RecordStoreReader(DataFileStore.SEARCH_ENGINES);
            reader = new DataReader(
                    new DataInputStream(storeReader.openStream(context, "all")));
            SearchEngineListReader.readSearchEngines(reader);
            // Assigned only after the whole list reads without error; any IOException returns null
            // and discards engines read so far.
            engines = SearchEngineStore.engines;
        } catch (IOException e) {
        } finally {
            // Runs on every path, so the static list is not kept after the load.
            SearchEngineStore.engines = null;
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return engines;
    }

}
