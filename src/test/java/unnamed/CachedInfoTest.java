package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Information that the server sends and the app keeps between runs (CachedInfo), through the media
 * links configuration: the server's data is parsed, stored, read back by the next run, and data
 * that can't be parsed leaves the current value alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedInfoTest {
    @Before
    public void setUp() {
        FileStorage.init(RuntimeEnvironment.getApplication());
    }

    /** The media links data as the server sends it: flags, title, then the link patterns. */
    private static byte[] mediaLinks(String title, String... patterns) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        StreamCodec.writeString(out, title);
        StreamCodec.writeShort(out, patterns.length);
        for (String pattern : patterns) {
            StreamCodec.writeString(out, pattern);
        }
        return out.toByteArray();
    }

    /** A new instance, as the next run of the app makes it, reading what was stored. */
    private static MediaLinksSection readByNextRun() throws Exception {
        Constructor<MediaLinksConfig> constructor = MediaLinksConfig.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return (MediaLinksSection) constructor.newInstance().getValue();
    }

    @Test
    public void serverDataIsParsedStoredAndReadByTheNextRun() throws Exception {
        MediaLinksConfig config = MediaLinksConfig.getInstance();

        assertTrue(CachedInfo.deliver(InfoKey.MEDIA_LINKS, mediaLinks("Videos", "*.video.test/*", "*.clips.test/*")));

        MediaLinksSection section = (MediaLinksSection) config.getValue();
        assertEquals("Videos", section.title);
        assertEquals(2, section.links.size());
        assertTrue(section.hasFlag(1));

        MediaLinksSection stored = readByNextRun();
        assertEquals("Videos", stored.title);
        assertEquals(2, stored.links.size());
    }

    @Test
    public void dataThatCantBeParsedIsRefusedAndKeepsTheValue() throws Exception {
        MediaLinksConfig config = MediaLinksConfig.getInstance();
        assertTrue(CachedInfo.deliver(InfoKey.MEDIA_LINKS, mediaLinks("Music", "*.music.test/*")));

        byte[] whole = mediaLinks("Broken", "*.broken.test/*");
        byte[] cut = new byte[whole.length - 4];
        System.arraycopy(whole, 0, cut, 0, cut.length);
        assertFalse(CachedInfo.deliver(InfoKey.MEDIA_LINKS, cut));

        assertEquals("Music", ((MediaLinksSection) config.getValue()).title);
        assertEquals("Music", readByNextRun().title);
    }
}
