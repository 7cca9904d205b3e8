/*
 * Base reader that accepts a short version from 1 to maxVersion, reads and ignores the field after
 * it, then passes the version to readEntries.
 */
package unnamed;

import java.io.IOException;

abstract class VersionedReader {

    protected int maxVersion() {
        return 1;
    }

    public final void read(DataReader reader) throws IOException {
        short version = reader.stream.readShort();
        // Zero, negative or too-high versions throw, so subclasses raise maxVersion to accept
        // newer data.
        if (!(version > 0 && version <= maxVersion())) {
            throw new IOException("");
        }
        if (version == 0) {
            /* Expected version */ reader.stream.readShort();
        } else {
            /* Expected size */ reader.stream.readInt();
        }
        // readEntries starts right after the header.
        readEntries(reader, version);
    }

    protected abstract void readEntries(DataReader reader, int version)
            throws IOException;

}
