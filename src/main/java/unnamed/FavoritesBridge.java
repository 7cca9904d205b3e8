/*
 * Builds SavedPagesPayload objects through beginPayload, then addRecord or addEntry, then
 * commitPending, and forwards them, along with raw saved-page and update bytes, to the single
 * static BridgeCallback. Calls are deferred into a first-in, first-out queue whenever no listener
 * is set, and payloads are also held back while depth is above zero. setListener raises depth and
 * endBatch lowers it, replaying the queue once depth reaches zero. The encoding methods write
 * big-endian integers and single count bytes into a ByteArrayOutputStream and pass the result to
 * d, e or f. All state is static, so only one payload can be under construction at a time.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoritesBridge {
    /**
     * Calls that could not be delivered yet, replayed in insertion order by endBatch.
     */
    private static final List<QueuedCall> queue;
    private static BridgeCallback listener;
    /**
     * Set by setVersion and written as the 4-byte header of writeTable; it is 0 until set.
     */
    private static int version;
    /**
     * Payload under construction between beginPayload and commitPending; null otherwise.
     */
    private static SavedPagesPayload pending;
    /**
     * Nesting count raised by setListener and lowered by endBatch; payloads go straight to the
     * listener only while it is 0.
     */
    private static int depth;

    static {
        queue = new ArrayList<>();
    }

    @ClassRetention
    public static void commitPending() {
        // sendSavedPage and sendUpdate check only the listener, but payloads also wait while depth
        // is above zero.
        if (listener != null && depth == 0) {
            listener.onPayload(pending);
        } else {
            queue.add(new QueuedCall(pending));
        }
        // Cleared, so the next payload must start with beginPayload; addRecord or addEntry called
        // before that would dereference null.
        pending = null;
    }

    @ClassRetention
    public static void addRecord(final byte type, final String name, final byte[] data, final byte[] vals) {
        // The type is masked to 0..255, so byte -2 becomes 254; vals becomes an unsigned list
        // through toIntList.
        pending.records.add(new PageListEntry(type & 0xFF, name, data, toIntList(vals)));
    }

    @ClassRetention
    public static void addEntry(final byte page, final byte[] data, final String name, final String name2, final int type, final int index) {
        // Like addRecord, this appends to the current payload, here to extras, with page masked to
        // 0..255.
        pending.extras.add(new PageRecord(page & 0xFF, data, name, name2, type, index));
    }

    public static void setVersion(final int version2) {
        version = version2;
    }

    static void setListener(final BridgeCallback listener) {
        FavoritesBridge.listener = listener;
        // Each setListener must be matched by an endBatch before queued calls are replayed; two
        // setListener calls need two endBatch calls.
        ++depth;
    }

    /**
     * Writes val as 7-bit groups, most significant first, with bit 7 set on every byte except the
     * last. For example, 300 becomes 0x82 0x2C. Because the shift is unsigned, a negative value
     * ends after five bytes.
     */
    private static void writeVarint(final ByteArrayOutputStream stream, final int val) {
        byte[] bytes = new byte[10];
        int b = 10;
        int v = val;
        do {
            byte value = (byte) (v & 0x7F);
            v >>>= 7;
            // The first group produced is the lowest one and is stored last, so it alone lacks the
            // continuation bit.
            if (b < 10) {
                value |= 1 << 7;
            }
            --b;
            bytes[b] = value;
        } while (v != 0);

        // Only the slice from b to 9 is written; ten slots exceed the five that a 32-bit int can
        // need.
        stream.write(bytes, b, 10 - b);
    }

    static void writeTable(final List<PartnerEntry> pages) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The version as 4 big-endian bytes.
        stream.write((version & 0xFF000000) >>> 24);
        stream.write((version & 0xFF0000) >>> 16);
        stream.write((version & 0xFF00) >>> 8);
        stream.write(version & 0xFF);
        // ByteArrayOutputStream.write keeps only the low 8 bits, so the count written is the page
        // count modulo 256.
        stream.write(pages.size());
        for (final PartnerEntry page : pages) {
            stream.write(page.type);
            // Each page is written as one type byte, the id as a varint, then the low 16 bits of
            // value big-endian; value 0x1234 gives 0x12 0x34.
            writeVarint(stream, page.id);
            stream.write((page.value & 65280) >>> 8);
            stream.write(page.value & 0xFF);
        }
        // The finished table goes to d, and nothing is returned to the caller.
        FavoritesBridge.d(stream.toByteArray());
    }

    @ClassRetention
    public static void beginPayload(final byte[] id) {
        // Replaces any payload that has not yet been committed.
        pending = new SavedPagesPayload();
        pending.ids = toIntList(id);
    }

    /**
     * When pairs is non-empty, the layout is 0, the low byte of args, the pair count, then for
     * each pair a 4-byte big-endian key and one value byte. For example, args 3 and one pair
     * (0x01020304, 5) give 00 03 01 02 03 04 05. An empty list yields an empty array.
     */
    static byte[] encodeRecords(final int args, final List<PairEntry> pairs) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (!pairs.isEmpty()) {
            stream.write(0);
            stream.write(args & 0xFF);
            stream.write(pairs.size() & 0xFF);
            for (final PairEntry pair : pairs) {
                stream.write((pair.key & 0xFF000000) >>> 24);
                stream.write((pair.key & 0xFF0000) >>> 16);
                stream.write((pair.key & 0xFF00) >>> 8);
                stream.write(pair.key & 0xFF);
                stream.write(pair.value & 0xFF);
            }
        }
        byte[] bytes = stream.toByteArray();
        // The same bytes are passed to f and returned, so callers get exactly what f received.
        f(bytes);
        return bytes;
    }

    /**
     * Writes two blocks, each a count byte followed by 4-byte big-endian ids: first ids, then
     * sessioned. When both lists are empty nothing is written, and when only one is empty its
     * block is just a 0 count.
     */
    static byte[] encodeIds(final List<Integer> ids, final List<Integer> sessioned) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean blocks = !ids.isEmpty() || !sessioned.isEmpty();
        if (blocks) {
            stream.write((byte) ids.size());
            for (final int id : ids) {
                stream.write((id & 0xFF000000) >>> 24);
                stream.write((id & 0xFF0000) >>> 16);
                stream.write((id & 0xFF00) >>> 8);
                stream.write(id & 0xFF);
            }
        }
        if (blocks) {
            stream.write((byte) sessioned.size());
            for (final int id : sessioned) {
                stream.write((id & 0xFF000000) >>> 24);
                stream.write((id & 0xFF0000) >>> 16);
                stream.write((id & 0xFF00) >>> 8);
                stream.write(id & 0xFF);
            }
        }
        byte[] bytes = stream.toByteArray();
        // The result is handed to e before being returned.
        e(bytes);
        return bytes;
    }

    public static void endBatch() {
        // The queue drains only when the outermost endBatch brings depth back to 0, and listener
        // must be set at that point.
        if (--depth == 0) {
            while (!queue.isEmpty()) {
                // Removing from the head keeps the earliest queued call first.
                final QueuedCall call = queue.remove(0);
                switch (call.kind) {
                    case CallKind.PAYLOAD:
                        listener.onPayload(call.payload);
                        break;
                    case CallKind.SAVED_PAGE:
                        listener.onSavedPage(call.bytes);
                        break;
                    case CallKind.UPDATE:
                        listener.onUpdate(call.bytes);
                        break;
                }
            }
        }
    }

    @ClassRetention
    public static void sendSavedPage(final byte[] data) {
        // Delivered at once whenever a listener exists, regardless of depth.
        if (listener != null) {
            listener.onSavedPage(data);
        } else {
            queue.add(new QueuedCall(CallKind.SAVED_PAGE, data));
        }
    }

    @ClassRetention
    public static void sendUpdate(final byte[] data) {
        if (listener != null) {
            listener.onUpdate(data);
        } else {
            queue.add(new QueuedCall(CallKind.UPDATE, data));
        }
    }

    private static native void d(final byte[] p0);

    private static native void e(final byte[] p0);

    private static native void f(final byte[] p0);

    /**
     * Null gives an empty list; each byte is read unsigned, so {-1, 5} becomes [255, 5].
     */
    private static List<Integer> toIntList(final byte[] buf) {
        if (buf == null) {
            return Collections.emptyList();
        } else {
            final List<Integer> list = new ArrayList<>(buf.length);
            for (int size = buf.length, i = 0; i < size; ++i) {
                list.add(buf[i] & 0xFF);
            }
            return list;
        }
    }
}
