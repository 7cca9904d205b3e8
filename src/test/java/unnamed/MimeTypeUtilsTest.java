package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeTypeUtilsTest {
    @Test
    public void htmlMimeIgnoresParameters() {
        assertTrue(MimeTypeUtils.isHtmlMime("text/html; charset=utf-8"));
        assertTrue(MimeTypeUtils.isHtmlMime("application/xhtml+xml"));
        assertFalse(MimeTypeUtils.isHtmlMime("image/png"));
        assertFalse(MimeTypeUtils.isHtmlMime(null));
    }

    @Test
    public void acceptMatchesExtensionMimeAndWildcard() {
        String[] accepts = {".pdf", "image/*"};
        assertTrue(MimeTypeUtils.matchesAccept("PDF", "application/pdf", accepts));
        assertTrue(MimeTypeUtils.matchesAccept("png", "image/png", accepts));
        assertFalse(MimeTypeUtils.matchesAccept("mp3", "audio/mpeg", accepts));
    }
}
