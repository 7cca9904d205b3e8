/*
 * Reads the saved-pages record store and returns the OBML file names of its entries. If the store
 * cannot be opened, an empty list is returned; an unsupported version or a read error throws
 * IOException. Records are read back to back, so each read must consume exactly its own bytes.
 */
package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

final class SavedPagesFile {

    static List<String> readSavedPages(Context context) throws IOException {
        RecordStoreReader storeReader = new RecordStoreReader(DataFileStore.SAVED_PAGES);
        List<String> names = new LinkedList<>();
        DataReader reader;
        try {
            reader = new DataReader(
                    new DataInputStream(storeReader.openStream(context, "all")));
        } catch (IOException e) {
            return names; // We must assume empty file
        }
        try {
            byte version = reader.stream.readByte();
            // Versions 3 and 4 map to 5 and 5 then counts as 6, so only versions 3 to 6 pass; e.g.
            // 4 maps to 5, then to 6, and is accepted, while 7 is rejected.
            byte versionMapped = ((version == 3 || version == 4) ? 5 : version);
            if ((versionMapped == 5 ? (byte) 6 : versionMapped) != 6) {
                throw new IOException("Invalid DataStore version: " + version);
            }
            int count = reader.stream.readInt();
            for (int i = 0; i < count; i++) {
                // The raw version, not the mapped one, decides each record's layout.
                String name = SavedPageReader.readPageUrl(reader, version);
                // Null comes from a missing slot byte at end of stream; such records are skipped.
                if (name != null) {
                    names.add(name);
                }
            }
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
        return names;
    }

}
