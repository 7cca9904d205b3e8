package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The categories of the new search bar and the engines of each. The web category ("_web_") holds
 * the engines of the engine store, so the new bar searches the web with the same engines as the
 * old one; initialize hands every category's engines to the suggestion engine.
 */
final class SearchCategoryStore {
    static final String WEB_CATEGORY = "_web_";

    private static SearchCategoryStore instance;

    SuggestionEngine suggestionEngine;
    final List<String> categories = new ArrayList<String>();
    final Map<String, List<SearchEngineData>> enginesByCategory = new HashMap<String, List<SearchEngineData>>();
    final SyncRequestSender requestSender = new SyncRequestSender();
    /** The sync state of the categories, as last posted on the event bus. */
    final SyncStateStore stateStore = new SyncStateStore();
    /** The sync state last applied, or null when none was known. */
    SyncState syncState;

    static SearchCategoryStore getInstance() {
        if (instance == null) {
            instance = new SearchCategoryStore();
        }
        return instance;
    }

    final void applyState(SyncState state) {
        syncState = state;
    }

    final void initialize() {
        categories.clear();
        enginesByCategory.clear();
        List<SearchEngineData> web = new ArrayList<SearchEngineData>();
        for (SearchEngineEntry engine : SearchEngineManager.getInstance().engines) {
            // Custom engines come from the custom engine database.
            if (!engine.hidden && !engine.isCustom()) {
                web.add(SearchEngineData.from(engine));
            }
        }
        categories.add(WEB_CATEGORY);
        enginesByCategory.put(WEB_CATEGORY, web);
        for (String category : categories) {
            for (SearchEngineData data : enginesByCategory.get(category)) {
                suggestionEngine.addWebEngine(category, data);
            }
        }
    }
}
