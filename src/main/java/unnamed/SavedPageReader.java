/*
 * Reads one saved-page record and returns the OBML file name built from its local id and OBML
 * version.
 */
package unnamed;

import java.io.IOException;

final class SavedPageReader {

    public static String readPageUrl(DataReader reader, int version)
            throws IOException {
        // From version 6 on, a slot byte comes first; end of stream there returns null instead of
        // failing.
        if (version >= 6) {
            /* Slot index */ try {
                reader.stream.readByte();
            } catch (IOException e) {
                return null;
            }
        }
        // Before version 5 no OBML version is stored, so the default version is used.
        int obmlVersion = (version >= 5) ? reader.stream.readInt() : ObmlUtils.NO_OBML;
        /* Request ID */ reader.readString();
        /* Page URL */ reader.readString();
        int localId = reader.stream.readInt();
        int trace = reader.stream.readInt();
        // The trace length is followed by that many bytes, which are skipped.
        if (trace != 0) {
            reader.skip(trace);
        }
        return ObmlUtils.makeObmlName(localId, obmlVersion);
    }

}
