package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search engines: an engine the user adds (as from a page's search field) joins the omnibar's
 * engines and, chosen as the default, is the one searches go through; removing it falls back to
 * the built-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEnginesTest {
    @Test
    public void anAddedEngineCanBecomeTheDefaultAndGoAgain() {
        SearchEngineManager2.init();
        SearchEngineManager store = SearchEngineManager.getInstance();
        SearchEngineManager2 engines = SearchEngineManager2.getInstance();
        final List<Boolean> changes = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void onDefaultChanged(SearchDefaultChangedEvent event) {
                changes.add(event.defaultChanged);
            }
        };
        EventBus.register(listener);
        try {
            store.addEngine("Local", "http://127.0.0.1:1/find?q=%s", null);
            // Engines are known by their keyword, the host of their address.
            SearchBarEngine local = engines.findEngine("127.0.0.1");
            assertNotNull(local);

            engines.setCurrentEngine(local);
            assertEquals("Local", engines.getCurrentEngine().getDisplayName());
            SearchEngine active = store.activeEngine;
            assertEquals("http://127.0.0.1:1/find?q=red%20apples", active.buildUrl(active.getUrlTemplate(), "red apples"));

            store.deleteAndSave(store.engines.get(store.engines.size() - 1));
            assertNull(engines.findEngine("127.0.0.1"));
            engines.validateSelection();
            assertEquals("Google", engines.getCurrentEngine().getDisplayName());
        } finally {
            EventBus.unregister(listener);
        }
        assertEquals("[true, true]", changes.toString());
    }
}
