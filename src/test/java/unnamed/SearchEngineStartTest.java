package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search engines at the start of a fresh install: the built-in engine becomes the store's
 * default and the engine that omnibar searches go through, and a search builds its URL from the
 * engine's template.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineStartTest {
    @Test
    public void freshStartSearchesWithTheBuiltInEngine() {
        SearchEngineManager2.init();

        SearchEngine active = SearchEngineManager.getInstance().activeEngine;
        assertNotNull(active);
        assertTrue(active.isGoogle());
        String url = active.buildUrl(active.getUrlTemplate(), "red apples");
        assertTrue(url, url.startsWith("http://www.google.com/m?q=red%20apples&"));

        // The store was rebuilt from the definitions and saved with the built-in engine as default.
        SearchEngineManager store = SearchEngineManager.getInstance();
        assertEquals(1, store.engines.size());
        assertEquals(store.engines.get(0), store.defaultEngine);
        assertEquals("Google", SearchEngineManager2.getInstance().getCurrentEngine().getDisplayName());
    }
}
