package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One piece of information that the server sends and the client keeps between runs (A/B tests,
 * page-load rules, media links, ...), one instance per {@link InfoKey}.
 *
 * The value is read from its file in {@link FileStorage} the first time it is needed, or made by
 * {@link #createDefault()} when there is no file or it can't be read. New data from the server
 * ({@link #update}) is parsed, written to the file and becomes the value.
 *
 * The file: a format byte (0), the format version (int), the length of the data (int), the data.
 *
 * Subclasses parse the data ({@link #readFromStream}, {@link #readFromBytes}) and may hook
 * {@link #setData} (a value read from the file), {@link #onDataApplied} (a value from the server)
 * and {@link #onUpdated} (after the load, and after a value from the server was applied and
 * stored: the stores that the start waits for record their stage in {@link TaskScheduler} there).
 */
public abstract class CachedInfo<T> {
    private static final String TAG = "CachedInfo";
    private static final Map<InfoKey, CachedInfo<?>> instances = new EnumMap<>(InfoKey.class);

    protected final InfoKey key;
    protected final DataFileStore scope;
    protected final String fileName;
    /** The newest format version that this client writes and reads. */
    protected final int version;
    private Object value;
    private boolean loaded;
    private final List<SettingsObserver> observers = new ArrayList<>();

    protected CachedInfo(InfoKey key, DataFileStore scope, String fileName, int version) {
        this.key = key;
        this.scope = scope;
        this.fileName = fileName;
        this.version = version;
    }

    /** The one instance for the key, made by the factory the first time. */
    public static CachedInfo<?> get(InfoKey key, Factory factory) {
        synchronized (instances) {
            CachedInfo<?> info = instances.get(key);
            if (info == null) {
                info = factory.create();
                instances.put(key, info);
            }
            return info;
        }
    }

    /**
     * Loads every instance made so far that has not loaded yet (each records its start stage, if
     * it has one, in {@link #onUpdated}).
     */
    public static void loadAll() {
        List<CachedInfo<?>> made;
        synchronized (instances) {
            made = new ArrayList<>(instances.values());
        }
        for (CachedInfo<?> info : made) {
            info.ensureLoaded();
        }
    }

    public static CachedInfo<?> getOrCreate(InfoKey key, Factory factory) {
        return get(key, factory);
    }

    public static CachedInfo<?> obtain(InfoKey key, Factory factory) {
        return get(key, factory);
    }

    public static CachedInfo<?> getInstance(InfoKey key, Factory factory) {
        return get(key, factory);
    }

    public static CachedInfo<?> create(InfoKey key, Factory factory) {
        return get(key, factory);
    }

    /**
     * Hands data from the server to the instance for its key. Returns false when no instance of the
     * key exists (nothing in this run uses it) or the data can't be parsed.
     */
    public static boolean deliver(InfoKey key, byte[] data) {
        CachedInfo<?> info;
        synchronized (instances) {
            info = instances.get(key);
        }
        return info != null && info.update(data);
    }

    // The subclasses name the three parsing hooks in several ways (readFromStream, read, parse,
    // parseStream or load; readFromBytes, read, parse, parseBytes or load; createDefault or
    // createEmpty). Each form falls back on the next, so a subclass overrides one form of each.

    /** Parses data as it stands in the file, written in format {@code version}. */
    protected Object readFromStream(InputStream in, int version, int length) throws IOException {
        return read(in, version, length);
    }

    protected Object read(InputStream in, int version, int length) throws IOException {
        return parse(in, version, length);
    }

    protected Object parse(InputStream in, int version, int length) throws IOException {
        return parseStream(in, version, length);
    }

    protected Object parseStream(InputStream in, int version, int length) throws IOException {
        return load(in, version, length);
    }

    protected Object load(InputStream in, int version, int length) throws IOException {
        return readFromStream(in, version, length);
    }

    /** Parses data as the server sends it. */
    protected Object readFromBytes(byte[] data) throws IOException {
        return read(data);
    }

    protected Object read(byte[] data) throws IOException {
        return parse(data);
    }

    protected Object parse(byte[] data) throws IOException {
        return parseBytes(data);
    }

    protected Object parseBytes(byte[] data) throws IOException {
        return load(data);
    }

    protected Object load(byte[] data) throws IOException {
        return readFromBytes(data);
    }

    /** The value when nothing valid is stored. */
    protected Object createDefault() {
        return createEmpty();
    }

    protected Object createEmpty() {
        return createDefault();
    }

    /** Makes a value read from the file (or the default) the current one. */
    protected void setData(Object value) {
        this.value = value;
    }

    /** Makes a value from the server the current one. */
    protected void onDataApplied(Object value) {
        this.value = value;
    }

    /**
     * Called once a value is in place: after the load (the stored value or the default) and after
     * a value from the server was applied and stored.
     */
    protected void onUpdated(Object value) {
    }

    /** Observers are told (on the thread of the change) when the value changed. */
    public final void addObserver(SettingsObserver observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public final void removeObserver(SettingsObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    private void notifyObservers() {
        List<SettingsObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (SettingsObserver observer : copy) {
            observer.onSettingsChanged(true);
        }
    }

    /** Drops the stored file; the value goes back to the default (see {@link #refresh}). */
    public final void clear() {
        refresh();
    }

    /**
     * Drops the stored file; the value goes back to the default. Callers name this clear; a
     * subclass may keep its data by overriding this form.
     */
    public void refresh() {
        synchronized (this) {
            FileStorage.delete(scope, fileName);
            loaded = true;
            setData(createDefault());
        }
        notifyObservers();
    }

    /** Writes the file for the server's data. */
    protected void write(OutputStream out, byte[] data) throws IOException {
        out.write(0);
        StreamCodec.writeInt(out, version);
        StreamCodec.writeInt(out, data.length);
        out.write(data);
    }

    protected final synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        Object read = null;
        InputStream in;
        try {
            in = FileStorage.openInput(scope, fileName);
        } catch (FileNotFoundException e) {
            in = null;
        }
        if (in != null) {
            try {
                int format = StreamCodec.readUnsignedByte(in);
                int fileVersion = StreamCodec.readInt(in);
                int length = StreamCodec.readInt(in);
                if (format != 0 || fileVersion > version) {
                    throw new IOException("Unknown format " + format + "/" + fileVersion);
                }
                read = readFromStream(in, fileVersion, length);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "Cannot read " + fileName + ": " + e);
                read = null;
            } finally {
                IoUtils.closeQuietly(in);
            }
        }
        Object value = read != null ? read : createDefault();
        setData(value);
        onUpdated(value);
    }

    /** Takes new data from the server; returns false when it can't be parsed. */
    public final boolean update(byte[] data) {
        Object parsed;
        synchronized (this) {
            ensureLoaded();
            try {
                parsed = readFromBytes(data);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "Bad data for " + key + ": " + e);
                return false;
            }
            onDataApplied(parsed);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                write(out, data);
                FileStorage.write(scope, fileName, out.toByteArray());
            } catch (IOException e) {
                Log.w(TAG, "Cannot store " + fileName + ": " + e);
            }
        }
        onUpdated(parsed);
        notifyObservers();
        return true;
    }

    /** The current value. */
    public final synchronized Object getData() {
        ensureLoaded();
        return value;
    }

    @SuppressWarnings("unchecked")
    public final <V> V getValue() {
        return (V) getData();
    }

    public final Object getInfo() {
        return getData();
    }

    public final Object getSettings() {
        return getData();
    }
}
