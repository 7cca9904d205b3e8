package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void put(DiskCache cache, String key, byte[] data) throws IOException {
        CacheEditor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream();
        out.write(data);
        out.close();
        editor.commit();
    }

    private static byte[] read(DiskCache cache, String key) throws IOException {
        CacheSnapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        try {
            InputStream in = snapshot.streams[0];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            snapshot.close();
        }
    }

    @Test
    public void committedEntriesSurviveReopening() throws IOException {
        File dir = folder.newFolder("cache");
        DiskCache cache = DiskCache.open(dir, 0x100000L);
        put(cache, "a1", new byte[] {1, 2, 3});
        put(cache, "b2", new byte[] {4, 5});
        put(cache, "a1", new byte[] {6});
        assertArrayEquals(new byte[] {6}, read(cache, "a1"));
        assertEquals(3, cache.size);

        DiskCache reopened = DiskCache.open(dir, 0x100000L);
        assertArrayEquals(new byte[] {6}, read(reopened, "a1"));
        assertArrayEquals(new byte[] {4, 5}, read(reopened, "b2"));
        assertEquals(3, reopened.size);
    }

    @Test
    public void abortedAndConcurrentEditsLeaveNoEntry() throws IOException {
        DiskCache cache = DiskCache.open(folder.newFolder("cache"), 0x100000L);
        CacheEditor editor = cache.edit("k");
        // A second edit of the same key is refused while the first is open.
        assertNull(cache.edit("k"));
        OutputStream out = editor.newOutputStream();
        out.write(new byte[] {9, 9});
        out.close();
        // An open edit is not visible to readers.
        assertNull(cache.get("k"));
        editor.abort();
        assertNull(cache.get("k"));
        assertEquals(0, cache.size);
        assertNotNull(cache.edit("k"));
    }

    @Test
    public void leastRecentlyUsedEntriesAreDroppedOverTheLimit() throws IOException {
        DiskCache cache = DiskCache.open(folder.newFolder("cache"), 10L);
        put(cache, "old", new byte[4]);
        put(cache, "mid", new byte[4]);
        // Reading "old" makes "mid" the least recently used entry.
        assertNotNull(read(cache, "old"));
        put(cache, "new", new byte[4]);
        assertNull(read(cache, "mid"));
        assertNotNull(read(cache, "old"));
        assertNotNull(read(cache, "new"));
        assertEquals(8, cache.size);
    }

    @Test
    public void unfinishedEditInJournalIsDroppedAndDamagedJournalStartsEmpty() throws IOException {
        File dir = folder.newFolder("cache");
        DiskCache cache = DiskCache.open(dir, 0x100000L);
        put(cache, "done", new byte[] {1});
        // An edit left open when the process ends shows only as a DIRTY line.
        CacheEditor editor = cache.edit("open");
        OutputStream out = editor.newOutputStream();
        out.write(new byte[] {2});
        out.close();

        DiskCache reopened = DiskCache.open(dir, 0x100000L);
        assertNull(read(reopened, "open"));
        assertArrayEquals(new byte[] {1}, read(reopened, "done"));
        assertEquals(1, reopened.size);

        FileWriter writer = new FileWriter(new File(dir, "journal"));
        writer.write("not a journal\n");
        writer.close();
        DiskCache fresh = DiskCache.open(dir, 0x100000L);
        assertNull(read(fresh, "done"));
        assertEquals(0, fresh.size);
    }
}
