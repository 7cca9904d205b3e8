/*
 * Keeps SearchEngineManager2's flat engine list in step with SuggestionEngine's legacy entries by
 * handling its change callbacks, and routes built search URLs back to the matching
 * LegacySearchEngine. Engines are found by a linear search on engineId. Placement follows an
 * after-prev rule, where a negative prev means the front. Adds, moves and removals end in
 * notifyListeners. Removals and changes that touch the override or the current engine also re-run
 * the override or pick a new active engine.
 */
package unnamed;

import java.util.List;

public final class SearchEngineSync implements EngineChangeCallback {
    final SearchEngineManager2 owner;

    protected SearchEngineSync(SearchEngineManager2 manager) {
        this.owner = manager;
    }

    private int indexOfId(int engineId) {
        int i = 0;
        // The cast assumes the list holds only LegacySearchEngine, as onEngineAdded creates them.
        for (LegacySearchEngine se : (List<LegacySearchEngine>) (List) owner.engines) {
            if (se.engineId == engineId) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private LegacySearchEngine findById(int engineId) {
        int pos = indexOfId(engineId);
        if (pos >= 0) {
            return (LegacySearchEngine) owner.engines.get(pos);
        }
        return null;
    }

    public final SearchBarEngine getActiveEngine() {
        // Without an override, this is the listed engine that holds SuggestionEngine's default id,
        // or null when none is listed.
        return owner.overriddenEngine != null ? owner.overriddenEngine : findById(SuggestionEngine.getDefaultEngineId());
    }

    @Override
    public void registerStaticEngines() {
        final String url = SearchEngineManager2.googleEngine.searchUrl;
        final String suggestUrl = SearchEngineManager2.googleEngine.suggestUrl;
        final String name = SearchEngineManager2.googleEngine.name;
        // The definition is added only when both its search URL and name are present.
        if (url != null && name != null) {
            SuggestionEngine.getInstance().engineList.engines.add(new StaticEngineInfo(url, suggestUrl, name));
        }
    }

    @Override
    public void onSearchUrlReady(String url, int engineId) {
        findById(engineId).pendingUrl = url;
    }

    @Override
    public void onSearchUrlWithQuery(String queryUrl, String prefix, int engineId) {
        LegacySearchEngine enginede = findById(engineId);
        // A URL with neither "?" nor "#" gets the prefix appended as its query: "find" with prefix
        // "x" becomes "find?x". Any other URL is stored as is and the prefix is dropped.
        if (queryUrl.contains("?") || queryUrl.contains("#")) {
            enginede.pendingUrl = queryUrl;
        } else {
            enginede.pendingUrl = queryUrl + "?" + prefix;
        }
    }

    @Override
    public void onEngineMoved(int engineId, int prev) {
        // prev is looked up after the removal, so its index already reflects the shift. The moved
        // engine lands right after prev. A negative prev puts it at the front.
        int pos = indexOfId(engineId);
        // Ids not in the list are ignored.
        if (pos >= 0) {
            SearchBarEngine se = owner.engines.remove(pos);
            if (prev >= 0) {
                owner.engines.add(indexOfId(prev) + 1, se);
            } else {
                owner.engines.add(0, se);
            }
            owner.notifyListeners();
        }
    }

    @Override
    public void onDefaultEngineChanged(int engineId, int newActiveVertexId) {
        // Reacts only when nothing is selected or the selected engine is the one that stopped
        // being default. A user who chose another engine keeps that choice.
        if (owner.currentEngine == null ||
                ((AbstractSearchEngine) owner.currentEngine).engineId == engineId) {
            owner.setCurrentEngine(findById(newActiveVertexId));
            owner.notifyListeners();
        }
    }

    @Override
    public void onEngineRemoved(int id) {
        int pos = indexOfId(id);
        if (pos >= 0) {
            AbstractSearchEngine se = (LegacySearchEngine) owner.engines.remove(pos);
            // Marks the detached object so anything still holding it sees it as built-in and not
            // custom.
            se.removed = true;
            // The override is picked again before the current engine is replaced, so
            // getActiveEngine sees the new override.
            if (owner.overriddenEngine == se) {
                owner.reapplyOverride();
            }
            if (owner.currentEngine == se) {
                SearchBarEngine newActive = getActiveEngine();
                owner.setCurrentEngine(newActive);
            }
            owner.notifyListeners();
        }
    }

    @Override
    public void onEngineAdded(int id, int prev) {
        // Duplicate ids are ignored.
        if (findById(id) == null) {
            SearchBarEngine newse = new LegacySearchEngine(owner, id);
            owner.engines.add(prev < 0 ? 0 : (indexOfId(prev) + 1), newse);
            // The new engine may match the saved override, so the override is applied again.
            owner.reapplyOverride();
            owner.notifyListeners();
        }
    }

    @Override
    public void onEngineChanged(int id) {
        SearchBarEngine engine = findById(id);
        if (engine != null) {
            // A preferred engine counts as built-in, which applyOverride excludes, so the override
            // and the selection are chosen again.
            if (engine == owner.overriddenEngine && engine.isPreferred()) {
                owner.reapplyOverride();
            }
            if (engine == owner.currentEngine && engine.isPreferred()) {
                SearchBarEngine newActive = getActiveEngine();
                owner.setCurrentEngine(newActive);
            }
            owner.notifyListeners();
        }
    }
}
