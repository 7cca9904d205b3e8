package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Cached synced colour LUT bytes, stored in the cache file as they came from the server.
 */
public final class ColorLutSyncData extends CachedInfo {

    private static final InfoKey key = InfoKey.SYNC_COLOR_LUT;
    private static final Factory factory = new ColorLutFactory();

    ColorLutSyncData() {
        super(key, DataFileStore.GENERAL, "SyncColorLUT", 0);
    }

    private static AppComponent readBytes(InputStream stream, int size) throws IOException {
        byte[] data = new byte[size];
        // A single read may return fewer bytes than asked for, so keep reading until the buffer is full.
        int offset = 0;
        while (offset < size) {
            int n = stream.read(data, offset, size - offset);
            if (n < 0) {
                break;
            }
            offset += n;
        }
        return new AppComponent(data, (byte) 0);
    }

    public static ColorLutSyncData getInstance() {
        return (ColorLutSyncData) CachedInfo.get(key, factory);
    }

    /** The colour table data in use. */
    public final AppComponent getColorData() {
        return (AppComponent) getData();
    }

    @Override
    protected Object readFromStream(InputStream stream, int version, int size) throws IOException {
        return readBytes(stream, size);
    }

    @Override
    protected Object readFromBytes(byte[] data) throws IOException {
        return new AppComponent(data, (byte) 0);
    }

    @Override
    protected void onUpdated(Object value) {
        TaskScheduler.reserve(0x00020000);
    }

    @Override
    protected Object createDefault() {
        return new AppComponent(new byte[0], (byte) 0);
    }
}
