/*
 * Provides a cached singleton store for an UpdateEntry kept in the general data file under
 * "dyn.updateinfo". An entry is read as a type byte followed by an optional string. Reading from a
 * stream fails when the app's version code differs from the one recorded at the last write, and
 * each write records the current version code in preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UpdateInfoStore extends CachedInfo {
    private static final InfoKey infoType = InfoKey.UPDATE_INFO;
    private final SharedPreferences prefs;

    public static UpdateInfoStore getInstance() {
        return (UpdateInfoStore) CachedInfo.get(infoType, FACTORY);
    }
    
    private static final Factory FACTORY = () -> new UpdateInfoStore();

    private static UpdateEntry readEntry(InputStream stream) throws IOException {
        byte type = StreamCodec.readByte(stream);
        // The payload is read only while bytes remain, so a lone type byte gives a null payload.
        String payload =  stream.available() > 0? StreamCodec.readString(stream) : null;
        return new UpdateEntry(type, payload);
    }

    @Override protected final Object readFromStream(InputStream stream, int version, int length)
        throws IOException {
        // Data written under another app version code is refused with an IOException.
        if (prefs.getLong("last.version", 0) != DeviceInfo.getAppVersionCode())
            throw new IOException("Pkg upgraded");

        return readEntry(stream);
    }
    
    @Override protected final Object readFromBytes(byte[] data) throws IOException {
        return readEntry(new ByteArrayInputStream(data));
    }

    @Override protected final void write(OutputStream stream, byte[] data) throws IOException {
        super.write(stream, data);
        prefs.edit().putLong("last.version", DeviceInfo.getAppVersionCode()).apply();
    }

    /**
     * The default entry has type 0 and a null payload.
     */
    @Override protected final Object createDefault() { return new UpdateEntry(); }
    
    private UpdateInfoStore() {
        super(infoType, DataFileStore.GENERAL, "dyn.updateinfo", 0);
        prefs = AppContext.getPreferences(PrefName.UPDATE_INFO);
    }
}
