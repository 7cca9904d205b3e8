package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What kind of media a download or link is, which decides whether the built-in player opens it:
 * the file's extension first, then its MIME type.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFormatResolverTest {

    private final MediaFormatResolver resolver = MediaFormatResolver.getInstance();

    @Test
    public void extensionOfTheUrlPathDecides() {
        assertEquals(MediaCategory.AUDIO, resolver.getTypeFromUri("http://example.test/music/Song.MP3?id=7#t=10", null));
        assertEquals(MediaCategory.VIDEO, resolver.getTypeFromUri("/sdcard/Download/clip.mkv", "application/octet-stream"));
        assertEquals(MediaCategory.ARCHIVE, resolver.getTypeFromUri("backup.tar.gz", null));
        assertEquals(MediaCategory.VIDEO_STREAM, resolver.getTypeFromUri("http://example.test/live/index.m3u8", null));
    }

    @Test
    public void mp4IsResolvedFromTheMimeTypeAndIsVideoWithoutOne() {
        assertEquals(MediaCategory.AUDIO, resolver.getTypeFromUri("http://example.test/a.mp4", "audio/mp4"));
        assertEquals(MediaCategory.VIDEO, resolver.getTypeFromUri("http://example.test/a.mp4", "video/mp4"));
        // "application" is a major type of video, so only another major type is looked up in full.
        assertEquals(MediaCategory.VIDEO, resolver.getTypeFromUri("http://example.test/a.mp4", "application/zip"));
        assertEquals(MediaCategory.IMAGE, resolver.getTypeFromUri("http://example.test/a.mp4", "image/png"));
        assertEquals(MediaCategory.VIDEO, resolver.getTypeFromUri("http://example.test/a.mp4", null));
    }

    @Test
    public void unknownExtensionFallsBackToTheMimeType() {
        assertEquals(MediaCategory.VIDEO, resolver.getTypeFromUri("http://example.test/watch?v=1", "Video/WebM"));
        // A subtype under the wrong major type is no media at all.
        assertEquals(MediaCategory.NONE, resolver.getTypeFromUri("http://example.test/watch", "text/webm"));
        assertEquals(MediaCategory.NONE, resolver.getTypeFromUri("http://example.test/page", "nonsense"));
        assertEquals(MediaCategory.NONE, resolver.getTypeFromUri(null, "video/webm"));
    }

    @Test
    public void playlistsAndStreamsPlayButAreNotPlainMedia() {
        assertTrue(resolver.isSupportedUri("http://example.test/radio.pls"));
        assertFalse(resolver.isSupportedUriWithMime("http://example.test/radio.pls", null));
        assertTrue(resolver.isSupportedUriWithMime("http://example.test/radio.ogg", null));
        assertFalse(resolver.isSupportedUri("http://example.test/photo.jpg"));
    }
}
