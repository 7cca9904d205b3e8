package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opera.android.browser.BrowserFragment;
import com.opera.android.settings.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data-saving (compression) modes: the mode chosen in the settings decides the page engine
 * that the browser opens a page in: the compressed page renderer (OBML), the web view through the
 * compression proxy (turbo), or the plain web view.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSavingModesTest {
    private static final String URL = "https://news.example.com/";
    private final SettingsManager settings = AppInitializer.getSettingsManager();
    private BrowserFragment browser;

    @Before
    public void setUp() {
        browser = new BrowserFragment();
        browser.backends.add(new BrowserLayoutController(null, browser));
    }

    @After
    public void tearDown() {
        settings.applyCompressionMode(CompressionMode2.AUTO);
        // The compressed pages' backend leaves the bus with the test's browser.
        EventBus.flushChannel(BusChannel.Main);
    }

    @Test
    public void theChosenModePicksThePageEngine() {
        settings.applyCompressionMode(CompressionMode2.OBML);
        assertEquals(PageMode.OBML, browser.choosePageMode(URL, null, OpenSource.Typed));
        assertTrue(browser.createEngine(PageMode.OBML, BrowsingMode.Default) instanceof PageView);

        settings.applyCompressionMode(CompressionMode2.TURBO);
        assertEquals(PageMode.WebviewTurbo, browser.choosePageMode(URL, null, OpenSource.Typed));

        settings.applyCompressionMode(CompressionMode2.NO_COMPRESSION);
        assertEquals(CompressionMode2.NO_COMPRESSION, settings.getCompressionMode());
        assertEquals(PageMode.WebviewDirect, browser.choosePageMode(URL, null, OpenSource.Typed));
    }

    @Test
    public void savingsTurnedOffForAWhileAdsAndRememberedPagesKeepTheirOwnEngine() {
        settings.applyCompressionMode(CompressionMode2.OBML);
        settings.setCompressionOverride(true);
        assertEquals(PageMode.WebviewDirect, browser.choosePageMode(URL, null, OpenSource.Typed));
        settings.setCompressionOverride(false);
        assertEquals(PageMode.OBML, browser.choosePageMode(URL, null, OpenSource.Typed));

        // Ads always open in the plain web view.
        assertEquals(PageMode.WebviewDirect, browser.choosePageMode(URL, null, OpenSource.Ad));
        // A page whose engine was remembered opens in it again, whatever the mode.
        browser.rememberPageMode(URL, PageMode.WebviewTurbo);
        assertEquals(PageMode.WebviewTurbo, browser.choosePageMode(URL, null, OpenSource.Typed));
    }
}
