package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserRequestFactoryTest {

    @Test
    public void articleRequestOpensTheVersionItsOpenTypeNamesAndCarriesBoth() {
        BrowserRequestBuilder reader = BrowserRequestFactory.create("a1", "n1",
                "https://site.example/story", "https://reader.example/story", null, OpenType2.TRANSCODED);
        assertEquals("https://reader.example/story", reader.url);
        assertEquals("a1", reader.articleId);
        assertEquals("https://site.example/story", reader.extras.originalUrl);
        assertEquals("https://reader.example/story", reader.extras.alternateUrl);
        assertEquals(OpenType2.TRANSCODED, reader.extras.mode);

        BrowserRequestBuilder original = BrowserRequestFactory.create("a1", "n1",
                "https://site.example/story", "https://reader.example/story", null, OpenType2.AUTO);
        assertEquals("https://site.example/story", original.url);

        // A transcoded article without a reader version opens the original page.
        BrowserRequestBuilder noReader = BrowserRequestFactory.create("a1", null,
                "https://site.example/story", null, null, OpenType2.TRANSCODED);
        assertEquals("https://site.example/story", noReader.url);
    }

    @Test
    public void buildHandsOnTheReaderModeConfigAndTheSource() {
        BrowserRequestBuilder builder = BrowserRequestFactory.create("a1", "n1",
                "https://site.example/story", null, null, OpenType2.ORIGINAL);
        ReaderModeConfig config = new ReaderModeConfig(null, "dest", "hint", 0.8f);
        builder.readerModeConfig = config;
        builder.setNewsSource(null, "topnews");
        builder.openSource = OpenSource.External;
        BrowserRequest request = builder.setNewTab(true).build();
        assertSame(config, request.flags);
        assertEquals(OpenSource.External, request.source);
        assertEquals("topnews", request.origin);

        builder.setDefaults();
        assertNull(builder.origin);
    }
}
