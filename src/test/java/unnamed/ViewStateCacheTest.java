package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web view's saved state travels with the tab's history and comes back from its current entry. */
@RunWith(RobolectricTestRunner.class)
public class ViewStateCacheTest {
    @Test
    public void theSavedStateComesBackFromTheCurrentEntry() {
        Bundle state = new Bundle();
        state.putString("url", "https://example.com/b");
        state.putInt("scroll", 240);
        byte[][] states = new byte[3][];
        ViewStateCache.getInstance().save(state, 1, states);
        assertNull(states[0]);
        assertNotNull(states[1]);

        List<CachedResource> entries = new ArrayList<>();
        entries.add(new SimpleCachedResource(1, "a", "https://example.com/a", states[0], true));
        entries.add(new SimpleCachedResource(2, "b", "https://example.com/b", states[1], true));
        entries.add(new SimpleCachedResource(3, "c", "https://example.com/c", states[2], true));
        Bundle restored = ViewStateCache.getInstance().load(new ArrayEntryList(entries, 1));
        assertNotNull(restored);
        assertEquals("https://example.com/b", restored.getString("url"));
        assertEquals(240, restored.getInt("scroll"));

        // An entry without a saved state, or a list without a current entry, gives nothing.
        assertNull(ViewStateCache.getInstance().load(new ArrayEntryList(entries, 0)));
        assertNull(ViewStateCache.getInstance().load(new ArrayEntryList(entries, -1)));
    }

    @Test
    public void aTabWithoutASavedStateLoadsItsCurrentEntryWhenBroughtToTheFront() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // As at the start, which makes the cache of saved pages that a load checks against.
        SpeedDialStart.ensureLoaded();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebPage page = new WebPage(activity, PageMode.WebviewDirect, BrowsingMode.Default);
        page.setUiListener(new TabImpl(page, null));
        List<CachedResource> entries = new ArrayList<>();
        entries.add(new SimpleCachedResource(1, "a", "https://example.com/a", null, true));
        entries.add(new SimpleCachedResource(2, "b", "https://example.com/b", null, true));
        page.restoreHistory(new ArrayEntryList(entries, 1), 0);

        page.setForeground(true);
        assertEquals("https://example.com/b", shadowOf((WebView) page.getPageWebView()).getLastLoadedUrl());
    }

    @Test
    public void anIndexOutsideTheListStoresNothing() {
        byte[][] states = new byte[2][];
        ViewStateCache.getInstance().save(new Bundle(), 2, states);
        assertNull(states[0]);
        assertNull(states[1]);
    }
}
