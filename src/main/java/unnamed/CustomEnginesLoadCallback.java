package unnamed;

/**
 * Adds each custom engine read from the custom engine database to the suggestion engine as a web
 * engine of its category ("_web_" for an engine stored with no category).
 */
final class CustomEnginesLoadCallback {
    private final SuggestionEngine engine;

    CustomEnginesLoadCallback(SuggestionEngine engine) {
        this.engine = engine;
    }

    final void onEngineLoaded(String name, String keyword, String url, String suggestionUrl, String category) {
        engine.addWebEngine(android.text.TextUtils.isEmpty(category) ? SearchCategoryStore.WEB_CATEGORY : category,
                new SearchEngineData(name, keyword, url, suggestionUrl, true, false, null));
    }
}
