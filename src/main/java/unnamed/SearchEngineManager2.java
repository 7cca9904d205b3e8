/*
 * Holds the app-wide search engine selection and the two engine collections the search bar works
 * from. One is a flat legacy list that SearchEngineSync callbacks keep in order; the other is a
 * set of engine groups in enginesByKey, used while NewSearchBar is active. init must run first: it
 * reads the saved override, creates the sync listener, wires SuggestionEngine and the engine store
 * together, then picks the default engine. setCurrentEngine changes the selection, mirrors it into
 * SearchEngineManager.activeEngine, may switch the group, posts SearchDefaultChangedEvent and
 * notifies listeners. An override setting can make a matching non-built-in engine both the
 * fallback and the active choice.
 */
package unnamed;

import com.opera.android.settings.SettingsManager$OverriddenDefaultSearchEngine;
import android.text.TextUtils;

import com.opera.android.NativeMini;
import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.search.NewSearchBar;
import com.opera.android.settings.SettingsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton search engine manager.
 */
public final class SearchEngineManager2 implements SearchCallback {
    /**
     * Hosts that isYandexHost accepts, either exactly or as a parent domain.
     */
    private static final Set<String> yandexDomains = new HashSet<String>(Arrays.asList("ya.ru", "yandex.by", "yandex.com",
            "yandex.com.tr", "yandex.kz", "yandex.net", "yandex.ru", "yandex.ua", "yandex.uz"));
    /**
     * SearchEngineSync.registerStaticEngines adds this definition to the engine list; an empty
     * store is rebuilt from that list.
     */
    static final EngineDescriptor googleEngine = new EngineDescriptor("Google",
        "http://www.google.com/m?q=%s&client=YOUR_CLIENT_ID&channel=new",
        "http://clients1.google.com/complete/search?client=YOUR_SUGGEST_CLIENT_ID&hl=#{locale}&q=#{query}|3");

    private static final SearchEngineManager2 INSTANCE = new SearchEngineManager2();

    /**
     * volatile so that a call to enableExtraHost on any thread is seen by isYandexHost.
     */
    private static volatile boolean extraHostEnabled;

    /**
     * Persisted under "default_se_override" as the enum's ordinal.
     */
    private SettingsManager$OverriddenDefaultSearchEngine overrideSetting;

    private NativeSuggestionManager suggestionManager;

    /**
     * Legacy engines, placed by SearchEngineSync so that each one follows its predecessor's id.
     */
    protected final List<SearchBarEngine> engines = new LinkedList<SearchBarEngine>();

    /**
     * The engine picked by applyOverride, or null when no override applies.
     */
    SearchBarEngine overriddenEngine;

    public final SearchEngineChecker engineStore = new SearchEngineChecker();

    public SearchBarEngine currentEngine;

    public String currentKey;

    public List<SearchBarEngine> currentEngines;

    /**
     * Stays null until the groups are built; findNewEngineById and getWebEngines check for that,
     * but the other readers do not.
     */
    Map<String, List<SearchBarEngine>> enginesByKey;

    private final ListenerSet<SearchEngineChangeListener> listeners = new ListenerSet<SearchEngineChangeListener>();

    private SearchEngineSync engineListener;

    private SearchEngineManager2() {
    }

    public static SearchEngineManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Submits a search query.
     *
     * @param text query text.
     */
    public final void submitSearch(final String text, final String category, final String source) {
        // New-bar searches go to the first group key. Legacy searches need both text and category
        // and are dropped otherwise.
        if (NewSearchBar.isActive()) {
            SuggestionEngine.startSearch(getFirstKey(), text, source, category);
        } else {
            if (text != null && category != null) {
                SuggestionEngine.instance.startLegacySearch("", text, source, category);
            }
        }
    }

    @Override
    public final SearchBarEngine getCurrentEngine() {
        return currentEngine;
    }

    /**
     * Stores the first visible, non-built-in engine whose keyword matches the override type as
     * overriddenEngine, or null for NONE or no match, and returns whether one was found. The
     * selection is switched only when the current engine is already regional, so a non-regional
     * pick stays in place.
     */
    private boolean applyOverride(SettingsManager$OverriddenDefaultSearchEngine override) {
        final boolean newSearchBarOn = currentEngine != null && currentEngine.isRegional();
        SearchBarEngine overridden = null;
        List<SearchBarEngine> engines = NewSearchBar.isActive() ? getWebEngines() : this.engines;
        if (override != SettingsManager$OverriddenDefaultSearchEngine.NONE) {
            for (SearchBarEngine engine : engines) {
                if (!engine.isHidden() && !engine.isBuiltIn() &&
                        (override == SettingsManager$OverriddenDefaultSearchEngine.YANDEX &&
                                isYandexHost(engine.getKeyword())
                                || (override == SettingsManager$OverriddenDefaultSearchEngine.GOOGLE &&
                                    UrlUtils.isGoogle(engine.getKeyword())))) {
                    overridden = engine;
                    break;
                }
            }
        }
        overriddenEngine = overridden;
        if (newSearchBarOn &&
                overriddenEngine != null &&
                overriddenEngine != currentEngine) {
            setCurrentEngine(overriddenEngine);
        }
        return overriddenEngine != null;
    }

    /**
     * Verifies if the domain is for Yandex search service
     */
    static boolean isYandexHost(String url) {
        // A null or empty url is never a match. For example, host "m.yandex.ru" matches through
        // the ".yandex.ru" suffix, but "notyandex.ru" matches no entry because the leading dot is
        // required.
        if (!TextUtils.isEmpty(url)) {
            final String host = UrlUtils.getHost(url);
            for (String yandexHost : yandexDomains) {
                if (host.equals(yandexHost) || host.endsWith("." + yandexHost)) {
                    return true;
                }
            }
            // Special case: an extra host that can be enabled at runtime
            return extraHostEnabled && "people.example".equals(host);
        }
        return false;
    }

    /**
     * Initialize search engine manager.
     */
    public static void init() {
        // The override is read before the sync listener exists, because the engines that load next
        // call reapplyOverride as they are added.
        final int overrideId = AppInitializer.getSettingsManager().getInt("default_se_override");
        SearchEngineManager2.getInstance().overrideSetting =
                SettingsManager$OverriddenDefaultSearchEngine.fromOrdinal(overrideId);
        SearchEngineManager2.getInstance().engineListener = new SearchEngineSync(SearchEngineManager2.getInstance());
        // Must follow the engineListener assignment, because setup installs that listener as
        // SuggestionEngine's legacy callback.
        onSuggestionEngineStarted(SearchEngineManager2.getInstance());
        // The default is picked only after the engines are loaded and replayed into the lists.
        SearchEngineManager2.getInstance().setCurrentEngine(SearchEngineManager2.getInstance().getDefaultEngine());
        final SearchEngineChecker engineStore = SearchEngineManager2.getInstance().engineStore;
        // addListener calls the listener at once, so the store starts out in step with the current
        // selection.
        SearchEngineManager2.getInstance().addListener(engineStore.state);
    }

    /**
     * Runs its body only once, while SuggestionEngine.legacyCallback is still null. It loads the
     * engine store or rebuilds it, registers push handlers, copies the store's engines into
     * SuggestionEngine, replays them to the legacy callback, opens the custom engine database, and
     * migrates custom engines when the database is not yet marked migrated.
     */
    private static void onSuggestionEngineStarted(final SearchEngineManager2 manager) {
        final SearchEngineSync engineListener = manager.engineListener;
        final WebSearchEngineSync webListener = new WebSearchEngineSync(manager);
        SuggestionEngine sugeng = SuggestionEngine.getInstance();
        if (sugeng.legacyCallback == null) {
            sugeng.legacyCallback = engineListener;
            sugeng.engineList = new SimpleEngineList(engineListener);
            SearchEngineManager.getInstance().engineSource = sugeng.engineList;
            final SearchEngineManager store = SearchEngineManager.getInstance();
            // The built-in engines are the definitions that an empty store is rebuilt from.
            engineListener.registerStaticEngines();
            boolean loaded;
            // On OutOfMemoryError the store is cleared and loaded again with false. The outer
            // catch also covers an IOException thrown by that retry.
            try {
                try {
                    store.load(true);
                } catch (OutOfMemoryError e) {
                    store.removeAll();
                    store.load(false);
                }
                loaded = true;
            } catch (IOException e) {
                store.removeAll();
                loaded = false;
            }
            if (!loaded) {
                // Rebuild the list from the engine definitions
                store.reset();
                // defaultEngine ends up as the first preferred definition in source order.
                // Preferred definitions are added at index 0 and the others at their own index i.
                for (int i = 0; i < store.engineSource.size(); i++) {
                    final EngineInfo definition = store.engineSource.getEngine(i);
                    final SearchEngineEntry engine = SearchEngineManager.createEngine(i, definition);
                    if (store.defaultEngine == null && definition.isPreferred()) {
                        store.defaultEngine = engine;
                    }
                    store.addEngine(definition.isPreferred() ? 0 : i, engine);
                }
            }
            for (Object engine : store.engines) {
            }
            // Saved only after a rebuild, so the rebuilt list is persisted.
            if (!loaded) {
                store.save();
            }
            EventBus.register(new PushHandler(store, (byte) 0));
            PushedContentHandlers.register(PushedContentType.PUSHED_SEARCH_ENGINES, store.pushedEnginesHandler);
            PushedContentHandlers.register(PushedContentType.PUSHED_SDSE, store.pushedSdseHandler);
            for (SearchEngineEntry engine : SearchEngineManager.getInstance().engines) {
                sugeng.addEngine(engine);
            }
            sugeng.initialized = true;
            sugeng.legacyEntries.size();
            EngineEntry entry;
            // Walks the entries as a chain from firstEntryId through nextId until -1. Each one is
            // reported with its previousId so onEngineAdded can place it after its predecessor.
            for (int id = sugeng.firstEntryId; id != -1; id = entry.nextId) {
                entry = sugeng.legacyEntries.get(id);
                sugeng.legacyCallback.onEngineAdded(id, entry.previousId);
            }
            UiThreads.checkThread();
            (CustomEngineDatabase.instance = new CustomEngineDatabase()).open();
            sugeng.webCallback = webListener;
            final SearchCategoryStore sdp = SearchCategoryStore.getInstance();
            sdp.suggestionEngine = sugeng;
            sdp.initialize();
            UiThreads.checkThread();
            if (!CustomEngineDatabase.instance.migrated) {
                // Move custom engines into the custom engine database
                try {
                    UiThreads.checkThread();
                    CustomEngineDatabase.instance.beginTransaction();
                    final SearchEngineManager store2 = SearchEngineManager.getInstance();
                    // Custom engines are collected first and deleted in a second loop, so the
                    // store's list is not modified while it is being iterated.
                    List<SearchEngineEntry> customEngines = new ArrayList<>();
                    for (SearchEngineEntry engine : store2.engines) {
                        if (engine.isCustom()) {
                            customEngines.add(engine);
                        }
                    }
                    for (SearchEngineEntry engine : customEngines) {
                        store2.deleteEngine(engine);
                        UiThreads.checkThread();
                        final SearchEngineData data = SearchEngineData.from(engine);
                        // Engines from the store are inserted with an empty category; the loop
                        // below keeps each category engine's own category.
                        CustomEngineDatabase.instance.insertEngine(data.name, data.getKeyword(), data.url,
                                data.suggestionUrl, "");
                    }
                    store2.save();
                    final SearchCategoryStore categoryStore = SearchCategoryStore.getInstance();
                    for (String category : categoryStore.categories) {
                        for (SearchEngineData engine : categoryStore.enginesByCategory.get(category)) {
                            if (engine.isCustom()) {
                                UiThreads.checkThread();
                                CustomEngineDatabase.instance.insertEngine(engine.name, engine.getKeyword(), engine.url,
                                        engine.suggestionUrl, category);
                            }
                        }
                    }
                    // After the inserts, a CategorySyncRequest is sent and the stored sync state
                    // is applied back to the category store.
                    final SyncRequestSender sender = categoryStore.requestSender;
                    final CategorySyncRequest request = new CategorySyncRequest();
                    request.payload = new byte[1];
                    request.payload[0] = 0;
                    sender.send(request);
                    categoryStore.applyState((SyncState) categoryStore.stateStore.getState());
                } finally {
                    UiThreads.checkThread();
                    // The transaction is ended even when the migration throws.
                    CustomEngineDatabase.instance.endTransaction();
                }
            }
            UiThreads.checkThread();
            CustomEngineDatabase.instance.loadEngines(new CustomEnginesLoadCallback(sugeng));
        }
    }

    // Looks up a new search bar engine by its id in all groups.
    static NewSearchEngine findNewEngineById(SearchEngineManager2 manager, int engineId) {
        // Returns null when the groups are not built yet or no engine has the id. The cast assumes
        // grouped engines are NewSearchEngine.
        if (manager.enginesByKey != null) {
            for (List<SearchBarEngine> pool : manager.enginesByKey.values()) {
                for (SearchBarEngine se : pool) {
                    if (se.getPriority() == engineId) {
                        return (NewSearchEngine) se;
                    }
                }
            }
        }
        return null;
    }

    static SearchBarEngine clearCurrentEngine(SearchEngineManager2 manager) {
        manager.currentEngine = null;
        return null;
    }

    static SearchBarEngine clearOverriddenEngine(SearchEngineManager2 manager) {
        manager.overriddenEngine = null;
        return null;
    }

    static boolean isSupportedStatic(String prefix) {
        return "_apps_".equals(prefix);
    }

    public static boolean isSupported() {
        return true;
    }

    public static void enableExtraHost() {
        extraHostEnabled = true;
    }

    final void reapplyOverride() {
        applyOverride(overrideSetting);
    }

    /**
     * An override wins. Otherwise the first regional engine of the current group is returned, else
     * the group's first engine. Requires currentEngines to be set and non-empty.
     */
    final SearchBarEngine getFallbackEngine() {
        if (overriddenEngine == null) {
            for (SearchBarEngine optionEngine : currentEngines) {
                if (optionEngine.isRegional()) {
                    return optionEngine;
                }
            }
            return currentEngines.get(0);
        } else {
            return overriddenEngine;
        }
    }

    /**
     * Matches on keyword, not display name, case-sensitively; the first match wins.
     */
    private static SearchBarEngine findEngineByName(List<SearchBarEngine> pool, String name) {
        for (SearchBarEngine se : pool) {
            if (se.getKeyword().equals(name)) {
                return se;
            }
        }
        return null;
    }

    public static void performSearch(String text, String site, String city) {
        // city goes in the first position, the one submitSearch fills with a group key, and site
        // goes in the category position.
        SuggestionEngine.startSearch(city, text, null, site);
    }

    /**
     * Never re-enables anything. In the new bar, a custom web engine with a non-negative id is
     * removed and any other engine is left alone. In the legacy bar, custom engines are removed
     * and the rest are hidden. The cast must match the engine type of the active bar.
     */
    public static void toggleEngine(SearchBarEngine se) {
        if (NewSearchBar.isActive()) {
            int engid = ((NewSearchEngine) se).engineId;
            if (engid >= 0 && SuggestionEngine.instance.getWebEngine(engid).isCustom()) {
                SuggestionEngine.instance.removeEngine(engid);
            }
        } else {
            LegacySearchEngine legacySearchEngine = (LegacySearchEngine) se;
            int id = legacySearchEngine.engineId;
            if (id >= 0) {
                if (SuggestionEngine.instance.legacyEntries.get(id).data.isCustom()) {
                    SuggestionEngine.instance.removeEngine(id);
                } else {
                    SuggestionEngine.instance.setEngineHidden(id, true);
                }
            }
        }
    }

    public final SearchBarEngine getEngineAt(int index) {
        if (index >= 0 && index < engines.size()) {
            return engines.get(index);
        } else {
            return null;
        }
    }

    /**
     * The chosen override is persisted only if a matching engine exists; otherwise NONE is stored,
     * so the saved ordinal never names an override with no target. Listeners are notified either
     * way.
     */
    public final SearchBarEngine setOverride(SettingsManager$OverriddenDefaultSearchEngine override) {
        if (applyOverride(override)) {
            overrideSetting = override;
        } else {
            overrideSetting = SettingsManager$OverriddenDefaultSearchEngine.NONE;
        }
        AppInitializer.getSettingsManager().setInt("default_se_override", overrideSetting.ordinal());
        notifyListeners();
        return overriddenEngine;
    }

    public final SearchBarEngine findEngine(String name) {
        if (NewSearchBar.isActive()) {
            // Searches every group in map order and returns the first keyword match.
            for (List<SearchBarEngine> pool : enginesByKey.values()) {
                SearchBarEngine se = findEngineByName(pool, name);
                if (se != null) {
                    return se;
                }
            }
            return null;
        } else {
            return findEngineByName(engines, name);
        }
    }

    /**
     * Keeps the same engine across groups by matching display names case-insensitively: an engine
     * named "Web" carries over to one named "WEB" in the new group. Failing that, the fallback
     * engine is used. keyword must be a key of enginesByKey.
     */
    public final void selectGroup(String keyword, boolean swooper) {
        currentKey = keyword;
        SearchEngineManager.getInstance().selectedCategory = keyword;
        currentEngines = enginesByKey.get(currentKey);
        // update current engine
        SearchBarEngine defaultEngine = null;
        if (currentEngine != null) {
            String oldName = currentEngine.getDisplayName();
            for (SearchBarEngine se : currentEngines) {
                if (se.getDisplayName().equalsIgnoreCase(oldName)) {
                    defaultEngine = se;
                    break;
                }
            }
        }
        if (defaultEngine == null) {
            defaultEngine = getFallbackEngine();
        }
        setCurrentEngine(defaultEngine);
        EventBus.post(new SearchCategoryChangedEvent(keyword, swooper));
    }

    /**
     * Changes current (default) search engine.
     *
     * @param pos new selection (may be unchanged).
     */
    public final void setCurrentEngine(final SearchBarEngine pos) {
        if (pos != currentEngine) {
            final SearchBarEngine oldEngine = currentEngine;
            // A built-in old engine counts as having a null URL. So switching from a built-in
            // engine with URL u to a custom engine that also has URL u compares null with u and
            // reports a change.
            boolean urlChanged = !TextUtils.equals(
                    oldEngine != null && !oldEngine.isBuiltIn() ? oldEngine.getQueryUrl() : null,
                    pos != null ? pos.getQueryUrl() : null);
            // Assigned before the group search, so selectGroup matches pos by its display name.
            currentEngine = pos;
            // The browser searches with the active engine of the engine store.
            SearchEngineManager.getInstance().activeEngine = pos instanceof SearchEngine ? (SearchEngine) pos : null;
            // In the new bar, an engine outside the current group switches to the first group that
            // holds it.
            if (NewSearchBar.isActive() && !currentEngines.contains(pos)) {
                for (Map.Entry<String, List<SearchBarEngine>> entry : enginesByKey.entrySet()) {
                    if (entry.getValue().contains(pos)) {
                        selectGroup(entry.getKey(), false);
                        break;
                    }
                }
            }
            EventBus.post(new SearchDefaultChangedEvent(urlChanged));
            notifyListeners();
        }
    }

    public final void addListener(SearchEngineChangeListener listener) {
        listeners.add(listener);
        // Called at once so the new listener starts in step with the current state.
        listener.onSearchEngineChanged();
    }

    protected final void notifyListeners() {
        for (SearchEngineChangeListener listener : listeners) {
            listener.onSearchEngineChanged();
        }
    }

    public final void removeListener(SearchEngineChangeListener listener) {
        listeners.remove(listener);
    }

    public final void validateSelection() {
        // Runs first because applying the override can change currentEngine.
        reapplyOverride();
        SearchBarEngine engine;
        List<SearchBarEngine> context;
        if (NewSearchBar.isActive()) {
            context = currentEngines;
        } else {
            context = engines;
        }
        // When the current engine is missing, an engine with the same keyword is preferred, then
        // the fallback (new bar) or the sync listener's active engine (legacy). currentEngine must
        // be non-null whenever it is missing from the list.
        if (!context.contains(currentEngine)) {
            // update current engine
            engine = findEngineByName(context, currentEngine.getKeyword());
            if (engine == null) {
                if (NewSearchBar.isActive()) {
                    engine = getFallbackEngine();
                } else {
                    engine = engineListener.getActiveEngine();
                }
            }
            setCurrentEngine(engine);
        }
    }

    public final List<SearchBarEngine> getEngines() {
        return engines;
    }

    public final String getFirstKey() {
        // The first key in the map's iteration order; requires at least one group.
        return (String) getKeys().toArray()[0];
    }

    public final Set<String> getKeys() {
        return enginesByKey.keySet();
    }

    public final List<SearchBarEngine> getWebEngines() {
        if (enginesByKey != null && enginesByKey.get("_web_") != null) {
            return enginesByKey.get("_web_");
        }
        // Returned when the map is not built or has no "_web_" group.
        return Collections.emptyList();
    }

    public final int getEngineCount() {
        return engines.size();
    }

    public final int countHidden() {
        int count = 0;
        for (SearchBarEngine engine : engines) {
            if (engine.isHidden()) {
                ++count;
            }
        }
        return count;
    }

    public final SearchBarEngine getDefaultEngine() {
        if (NewSearchBar.isActive()) {
            // As a side effect, selects the first group before picking its fallback.
            selectGroup(getFirstKey(), false);
            return getFallbackEngine();
        } else {
            return engineListener.getActiveEngine();
        }
    }

    public final NativeSuggestionManager getSuggestionManager() {
        // Built once, on the first call. Several providers share a SuggestionType key: two under
        // FAVORITE and two under HISTORY.
        if (suggestionManager == null) {
            suggestionManager = NativeMini.getSuggestionManager();
            final NativeSuggestionManager nsm = suggestionManager;
            final SpeedDialModel speedDial = (SpeedDialModel) SpeedDialModel.getInstance();
            nsm.addProvider(NativeProviderAdapter.adapt(new UrlSuggestionProvider()), SuggestionType.SEARCH_FOR_URL.toString());
            AppContext.getFeatureDetector();
            nsm.addProvider(AccountState.getSearchSuggestionProvider(), SuggestionType.BOOKMARK.toString());
            AppContext.getFeatureDetector();
            nsm.addProvider(AccountState.getAutocompleteProvider(), SuggestionType.FAVORITE.toString());
            nsm.addProvider(NativeProviderAdapter.adapt(new FavoritesSuggestionProvider(speedDial)), SuggestionType.FAVORITE.toString());
            nsm.addProvider(NativeProviderAdapter.adapt(new WordIndexSuggestionProvider()), SuggestionType.HISTORY.toString());
            nsm.addProvider(NativeProviderAdapter.adapt(new ScoredHistorySuggestionProvider()), SuggestionType.HISTORY.toString());
            nsm.addProvider(NativeProviderAdapter.adapt(new RemoteSearchSuggestionProvider(INSTANCE)), SuggestionType.SEARCH.toString());
            nsm.addProvider(NativeProviderAdapter.adapt(new TypedUrlSuggestionProvider()), SuggestionType.TYPED.toString());
        }
        return suggestionManager;
    }

}
