/*
 * Persists one entry per store as a version byte, an int revision, an int length and that many
 * data bytes; subclasses supply the streams and new entries. write does nothing for a null entry
 * and stops silently on an IOException. read returns null when there is no input stream and
 * otherwise builds an entry.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

abstract public class VersionedStore<T extends VersionedEntry> {
    
    public final void write(T entry) {
        if (entry != null) {
            OutputStream stream = this.openOutput();
            try {
                // write(int) keeps only the low byte, and the version is always 0 from the
                // constructor.
                stream.write(this.version);
                StreamCodec.writeInt(stream, entry.revision);
                if (entry.data != null) {
                    StreamCodec.writeInt(stream, entry.data.length);
                    stream.write(entry.data);
                } else {
                    StreamCodec.writeInt(stream, 0);
                }
            }
            catch (IOException exception) {
                return;
            }
            finally {
                IoUtils.closeQuietly(stream);
            }
        }
    }

    public final T read() {
        VersionedEntry entry = null;
        InputStream stream = this.openInput();
        if (stream != null) {
            try {
                // The version byte is read and ignored.
                StreamCodec.readByte(stream);
                int revision = StreamCodec.readInt(stream);
                int length = StreamCodec.readInt(stream);
                // With no data, the revision just read is not applied, and a plain new entry is
                // returned.
                if (length > 0) {
                    byte[] bytes = StreamCodec.readBytes(stream, length);
                    entry = VersionedEntry.create(this.createEntry(), revision, bytes);
                } else {
                    entry = createEntry();
                }
            }
            catch (IOException exception) {
                // A read failure returns whatever was built so far, which is null if it failed
                // before the entry was made.
                return (T)entry;
            }
            finally {
                IoUtils.closeQuietly((Closeable)stream);
            }
        }
        return (T)entry;
    }

    VersionedStore() {
        this.version = 0;
    }

    abstract T createEntry();

    abstract OutputStream openOutput();

    abstract InputStream openInput();
    private final int version;
}
