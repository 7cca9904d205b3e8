package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value store of the usage statistics, kept in one binary file in the app's files folder.
 * Values are ints, longs, booleans, strings and byte arrays (the serialized sessions). The file is
 * read on first use; changes are written back a fixed delay after the last change, or at once by
 * commit() and write(false).
 */
public final class OspPreferences {
    private static final int VERSION = 1;
    private static final byte TYPE_INT = 1;
    private static final byte TYPE_LONG = 2;
    private static final byte TYPE_BOOLEAN = 3;
    private static final byte TYPE_STRING = 4;
    private static final byte TYPE_BYTES = 5;

    private final String name;
    private final long writeDelayMillis;
    /** The stored values; read them after ensureLoaded(). */
    final Map<String, Object> values = new HashMap<>();
    private boolean loaded;
    /** Changes made since the last write. */
    int pendingWrites;
    /** Set when the values differ from the file. */
    boolean dirty;
    SaveState saveState = SaveState.NONE;
    private final Runnable delayedWrite = new Runnable() {
        @Override
        public void run() {
            write(false);
        }
    };

    public OspPreferences(String name, long writeDelayMillis) {
        this.name = name;
        this.writeDelayMillis = writeDelayMillis;
    }

    private File getFile() {
        Context context = AppContext.getContext();
        return new File(context.getFilesDir(), name);
    }

    /** Reads the file once; a missing or unreadable file gives an empty store. */
    final synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            if (in.readInt() != VERSION) {
                return;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                Object value;
                switch (type) {
                    case TYPE_INT:
                        value = in.readInt();
                        break;
                    case TYPE_LONG:
                        value = in.readLong();
                        break;
                    case TYPE_BOOLEAN:
                        value = in.readBoolean();
                        break;
                    case TYPE_STRING:
                        value = in.readUTF();
                        break;
                    case TYPE_BYTES:
                        byte[] bytes = new byte[in.readInt()];
                        in.readFully(bytes);
                        value = bytes;
                        break;
                    default:
                        throw new IOException("Unknown value type " + type);
                }
                values.put(key, value);
            }
            saveState = SaveState.SAVED;
        } catch (IOException e) {
            values.clear();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public final synchronized boolean contains(String key) {
        ensureLoaded();
        return values.containsKey(key);
    }

    public final synchronized int getInt(String key, int defaultValue) {
        ensureLoaded();
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** A missing value reads as 0. */
    public final synchronized long getLong(String key) {
        ensureLoaded();
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public final synchronized boolean getBoolean(String key, boolean defaultValue) {
        ensureLoaded();
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public final synchronized String getString(String key, String defaultValue) {
        ensureLoaded();
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public final synchronized byte[] getBytes(String key) {
        ensureLoaded();
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public final OspPreferences putInt(String key, int value) {
        return put(key, value);
    }

    public final OspPreferences putLong(String key, long value) {
        return put(key, value);
    }

    public final OspPreferences putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public final OspPreferences putString(String key, String value) {
        return value == null ? remove(key) : put(key, value);
    }

    public final OspPreferences putBytes(String key, byte[] value) {
        return value == null ? remove(key) : put(key, value);
    }

    public final synchronized OspPreferences remove(String key) {
        ensureLoaded();
        if (values.remove(key) != null) {
            changed();
        }
        return this;
    }

    private synchronized OspPreferences put(String key, Object value) {
        ensureLoaded();
        values.put(key, value);
        changed();
        return this;
    }

    private void changed() {
        pendingWrites++;
        dirty = true;
        apply();
    }

    /** Writes the changes after the delay, unless another change or a write comes first. */
    public final void apply() {
        UiThreads.cancel(delayedWrite);
        UiThreads.postDelayed(delayedWrite, writeDelayMillis);
    }

    /** Writes the changes at once. */
    public final void commit() {
        write(false);
    }

    /**
     * Writes the values to the file when there are changes or the last write failed. In the
     * background the write is only scheduled.
     */
    final void write(boolean background) {
        if (background) {
            apply();
            return;
        }
        UiThreads.cancel(delayedWrite);
        synchronized (this) {
            ensureLoaded();
            if (!dirty && saveState != SaveState.FAILED) {
                return;
            }
            File file = getFile();
            File temp = new File(file.getPath() + ".tmp");
            DataOutputStream out = null;
            try {
                out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)));
                out.writeInt(VERSION);
                out.writeInt(values.size());
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    out.writeUTF(entry.getKey());
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        out.writeByte(TYPE_INT);
                        out.writeInt((Integer) value);
                    } else if (value instanceof Long) {
                        out.writeByte(TYPE_LONG);
                        out.writeLong((Long) value);
                    } else if (value instanceof Boolean) {
                        out.writeByte(TYPE_BOOLEAN);
                        out.writeBoolean((Boolean) value);
                    } else if (value instanceof String) {
                        out.writeByte(TYPE_STRING);
                        out.writeUTF((String) value);
                    } else {
                        byte[] bytes = (byte[]) value;
                        out.writeByte(TYPE_BYTES);
                        out.writeInt(bytes.length);
                        out.write(bytes);
                    }
                }
                out.close();
                out = null;
                if (!temp.renameTo(file)) {
                    throw new IOException("Cannot replace " + file);
                }
                pendingWrites = 0;
                dirty = false;
                saveState = SaveState.SAVED;
            } catch (IOException e) {
                saveState = SaveState.FAILED;
                temp.delete();
            } finally {
                IoUtils.closeQuietly(out);
            }
        }
    }
}
