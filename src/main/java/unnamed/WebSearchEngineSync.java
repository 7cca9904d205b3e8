package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Mirrors the suggestion engine's web entries into the manager's groups (enginesByKey, one group
 * per category) as NewSearchEngine objects, and takes the search URLs built for them.
 */
final class WebSearchEngineSync implements EngineChangeCallback {
    final SearchEngineManager2 owner;

    WebSearchEngineSync(SearchEngineManager2 manager) {
        this.owner = manager;
    }

    private NewSearchEngine findById(int engineId) {
        return SearchEngineManager2.findNewEngineById(owner, engineId);
    }

    @Override
    public void registerStaticEngines() {
    }

    @Override
    public void onSearchUrlReady(String url, int engineId) {
        NewSearchEngine engine = findById(engineId);
        if (engine != null) {
            engine.pendingUrl = url;
        }
    }

    @Override
    public void onSearchUrlWithQuery(String queryUrl, String prefix, int engineId) {
        NewSearchEngine engine = findById(engineId);
        if (engine != null) {
            engine.pendingUrl = queryUrl.contains("?") || queryUrl.contains("#") ? queryUrl : queryUrl + "?" + prefix;
        }
    }

    @Override
    public void onEngineMoved(int engineId, int prev) {
    }

    @Override
    public void onDefaultEngineChanged(int engineId, int newActiveVertexId) {
    }

    @Override
    public void onEngineRemoved(int id) {
        NewSearchEngine engine = findById(id);
        if (engine == null) {
            return;
        }
        engine.removed = true;
        for (List<SearchBarEngine> group : owner.enginesByKey.values()) {
            group.remove(engine);
        }
        if (owner.overriddenEngine == engine) {
            owner.reapplyOverride();
        }
        if (owner.currentEngine == engine && owner.currentEngines != null && !owner.currentEngines.isEmpty()) {
            owner.setCurrentEngine(owner.getFallbackEngine());
        }
        owner.notifyListeners();
    }

    /** Adds the engine to the end of its category's group; repeated ids are ignored. */
    @Override
    public void onEngineAdded(int id, int prev) {
        EngineEntry entry = SuggestionEngine.getInstance().webEntries.get(id);
        if (entry == null || findById(id) != null) {
            return;
        }
        if (owner.enginesByKey == null) {
            owner.enginesByKey = new LinkedHashMap<String, List<SearchBarEngine>>();
        }
        List<SearchBarEngine> group = owner.enginesByKey.get(entry.category);
        if (group == null) {
            group = new ArrayList<SearchBarEngine>();
            owner.enginesByKey.put(entry.category, group);
        }
        group.add(new NewSearchEngine(owner, id));
        owner.reapplyOverride();
        owner.notifyListeners();
    }

    @Override
    public void onEngineChanged(int id) {
        if (findById(id) != null) {
            owner.notifyListeners();
        }
    }
}
