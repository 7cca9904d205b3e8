/*
 * Persists the pushed notification list through CachedInfo; getInstance returns the shared
 * instance through the factory. Each stored entry is five strings followed by its expiry split
 * into two ints. readFromBytes merges one new notification into the current list, and write saves
 * the entries that have not been dismissed. onUpdated signals the task scheduler after each
 * update.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PushedNotificationStore extends CachedInfo<PushedNotificationList> {
    private final static InfoKey CLIENT_TYPE = InfoKey.CLIENT_UPDATE;
    private final static Factory factory = new Factory() {
        @Override
        public CachedInfo<?> create() {
            return new PushedNotificationStore();
        }
    };
    /**
     * Three days, or 259,200,000 ms.
     */
    final static long RETENTION_MILLIS = TimeUnit.DAYS.toMillis(3);

    private PushedNotificationStore() {
        super(CLIENT_TYPE, DataFileStore.GENERAL, "pushedNotifications", 0);
    }

    public static PushedNotificationStore getInstance() {
        return (PushedNotificationStore) CachedInfo.getOrCreate(CLIENT_TYPE, factory);
    }

    @Override
    protected Object readFromStream(InputStream stream, int cacheVersion, int cnt)
            throws IOException {
        // Entries come back in file order, so the newest entry stays last.
        List<PushedNotification> entries = new ArrayList<>(cnt);
        for (int i = 0; i < cnt; i++) {
            PushedNotification n = new PushedNotification(stream);
            // The expiry is rebuilt as high int, then low int; masking the low half stops sign
            // extension, so ints -1 and -1 give -1L.
            n.expiryTime = ((long) StreamCodec.readInt(stream) << 32) |
                    (StreamCodec.readInt(stream) & 0xFFFFFFFFL);
            entries.add(n);
        }
        return new PushedNotificationList(entries);
    }

    @Override
    protected Object readFromBytes(byte[] data) throws IOException {
        // update(null) only rewrites the file, leaving out the dismissed entries.
        if (data == null) {
            return getValue();
        }
        // The incoming bytes hold only the five strings, so the new entry keeps expiry -1 and
        // counts as permanent.
        PushedNotification notification = new PushedNotification(new ByteArrayInputStream(data));
        PushedNotificationList value = getValue();
        List<PushedNotification> dismissedBefore;
        synchronized (value.dismissedEntries) {
            // A copy taken under the lock, so the button handlers can add to the list while this
            // runs.
            dismissedBefore = new ArrayList<>(value.dismissedEntries);
        }
        List<PushedNotification> filtered = new ArrayList<>(value.entries.size());
        for (PushedNotification t : value.entries) {
            // Drops entries with the same title as the new one, along with the dismissed ones.
            if (!t.title.equals(notification.title) && !dismissedBefore.contains(t)) {
                filtered.add(t);
            }
        }
        // Appended last, so showNextNotification offers the new entry first.
        filtered.add(notification);
        // The returned list starts with no dismissed entries.
        return new PushedNotificationList(filtered);
    }

    @Override
    protected void write(OutputStream stream, byte[] data) throws IOException {
        // Header: a zero byte, then the version.
        stream.write(0);
        StreamCodec.writeInt(stream, version);
        PushedNotificationList value = getValue();
        List<PushedNotification> entries = value.entries;
        List<PushedNotification> dismissed;
        synchronized (value.dismissedEntries) {
            dismissed = new ArrayList<>(value.dismissedEntries);
        }
        int cnt = entries.size();
        // The count excludes dismissed entries, so it matches the number of entries written below.
        int written = 0;
        for (int i = 0; i < cnt; i++) {
            if (!dismissed.contains(entries.get(i))) {
                written++;
            }
        }
        StreamCodec.writeInt(stream, written);
        for (int i = 0; i < cnt; i++) {
            PushedNotification t = entries.get(i);
            if (dismissed.contains(t)) {
                continue;
            }
            StreamCodec.writeString(stream, t.title);
            StreamCodec.writeString(stream, t.message);
            StreamCodec.writeString(stream, t.positiveButton);
            StreamCodec.writeString(stream, t.negativeButton);
            StreamCodec.writeString(stream, t.url);
            long expiry = t.expiryTime;
            // High 32 bits first, then low, matching readFromStream.
            StreamCodec.writeInt(stream, (int) (expiry >>> 32));
            StreamCodec.writeInt(stream, (int) expiry);
        }
    }

    @Override
    protected Object createDefault() {
        // An empty list, for which showNextNotification returns false.
        return new PushedNotificationList(Collections.<PushedNotification>emptyList());
    }

    @Override
    protected void onUpdated(Object value) {
        TaskScheduler.signal(65536);
    }
}
