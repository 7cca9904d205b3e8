package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cached synced colour LUT bytes. The stream layout is a version int, a length int, then that many
 * bytes.
 */
public final class ColorLutSyncData extends BaseList {

    private static final InfoKey key = InfoKey.SYNC_COLOR_LUT;
    private static final Factory factory = new ColorLutFactory();

    ColorLutSyncData() {
        super(key, Scope4.GENERAL, "SyncColorLUT");
    }

    private static AppComponent readBytes(InputStream stream, int size) throws IOException {
        byte[] data = new byte[size];
        // A single read may return fewer bytes than asked for, leaving the tail zero-filled.
        stream.read(data);
        return new AppComponent(data);
    }

    public static ColorLutSyncData getInstance() {
        return (ColorLutSyncData) CachedInfo.get(key, factory);
    }

    @Override
    protected Object readFromStream(InputStream stream) throws IOException {
        // Version comes first, then the length, matching writeToStream.
        this.setVersion(StreamCodec.readInt(stream));
        return readBytes(stream, StreamCodec.readInt(stream));
    }

    @Override
    protected Object readFromStream(InputStream stream, int signature, int size) throws IOException {
        return readBytes(stream, size);
    }

    @Override
    protected Object fromBytes(byte[] data) throws IOException {
        return new AppComponent(data);
    }

    @Override
    protected void writeToStream(OutputStream stream, byte[] data) throws IOException {
        StreamCodec.writeInt(stream, this.version);
        // Null data is written with a zero length, so it reads back as an empty array.
        if (data == null) {
            StreamCodec.writeInt(stream, 0);
        } else {
            StreamCodec.writeInt(stream, data.length);
            stream.write(data);
        }
    }

    @Override
    protected void onLoaded(Object value) {
        TaskScheduler.reserve(0x00020000);
    }

    @Override
    protected Object createEmpty() {
        return new AppComponent(new byte[0]);
    }
}
