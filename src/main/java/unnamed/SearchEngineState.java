/*
 * Keeps a snapshot of two non-hidden, non-built-in engines from SearchEngineManager2 plus a
 * regional flag. They are held in atomic references and a volatile field so that readers such as
 * SearchEngineChecker see current values. Each engine change calls refresh, which rebuilds the
 * snapshot and posts SearchEngineChangedEvent.
 */
package unnamed;

import com.opera.android.search.NewSearchBar;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SearchEngineState implements Refreshable, SearchEngineChangeListener {
    public final AtomicReference<SearchBarEngine> yandexEngine = new AtomicReference<>();
    public final AtomicReference<SearchBarEngine> primaryEngine = new AtomicReference<>();

    public volatile boolean regionalOverride;

    private SearchEngineState() {}

    SearchEngineState(byte b) {
        this();
    }

    /** The snapshot follows every change of the engines (see SearchEngineManager2.init). */
    @Override
    public final void onSearchEngineChanged() {
        refresh();
    }

    @Override
    public final void refresh() {
        // With NewSearchBar active only the web engines are scanned; otherwise all engines are
        // scanned.
        List<SearchBarEngine> searchEngines = NewSearchBar.isActive() ?
                SearchEngineManager2.getInstance().getWebEngines() : SearchEngineManager2.getInstance().getEngines();
        // Update the state
        primaryEngine.set(null);
        // Cleared before the scan so an engine that has disappeared does not stay in the snapshot.
        yandexEngine.set(null);
        regionalOverride = false;
        for (SearchBarEngine engine : searchEngines) {
            if (engine.isHidden() || engine.isBuiltIn()) {
                continue;
            }
            if (UrlUtils.isGoogle(engine.getKeyword())) {
                // An engine passing UrlUtils' keyword check goes to primaryEngine, and one passing
                // SearchEngineManager2's host check sets the other reference and regionalOverride;
                // when several engines match, the last one in the list wins.
                primaryEngine.set(engine);
            }
            else if (SearchEngineManager2.isYandexHost(engine.getKeyword())) {
                regionalOverride = engine.isRegional();
                yandexEngine.set(engine);
            }
        }
        EventBus.post(new SearchEngineChangedEvent((byte) 0));
    }
}
