/*
 * Search-bar engine for the new search bar, backed by SuggestionEngine's web engine and its
 * webEntries table under engineId. Like the legacy variant it stores no engine data and resolves
 * every property on demand. Submissions go through webCallback instead of legacyCallback. Because
 * it never reports itself as preferred, isBuiltIn is true only after it is marked removed.
 */
package unnamed;

public final class NewSearchEngine extends AbstractSearchEngine {

    final SearchEngineManager2 owner;

    NewSearchEngine(SearchEngineManager2 owner, int engineId) {
        super(engineId);
        this.owner = owner;
    }

    @Override
    protected void doFetchSuggestions(String prefix, boolean site, SuggestionsListener listener) {
        SuggestionEngine.requestSuggestions(SuggestionEngine.getInstance().getWebEngine(engineId), prefix, site, listener);
    }

    @Override
    protected void doSubmit(String prefix, String city) {
        // The engine id is passed along with webCallback so the built URL can be matched back to
        // its engine.
        SuggestionEngine.createSearchUrl(SuggestionEngine.instance.getWebEngine(engineId),
                prefix, city, SuggestionEngine.instance.webCallback, engineId);
    }

    @Override
    public String getKeyword() {
        return SuggestionEngine.instance.getWebEngine(engineId).getKeyword();
    }

    @Override
    public String getDisplayName() {
        return SuggestionEngine.instance.getWebEngine(engineId).name;
    }

    @Override
    public String getQueryUrl() {
        return SuggestionEngine.instance.webEntries.get(engineId).getQueryUrl();
    }

    @Override
    public boolean isHidden() {
        return SuggestionEngine.instance.webEntries.get(engineId).isHidden();
    }

    @Override
    public boolean isRegional() {
        // Regional when the manager chose it as the override target, or when the web engine
        // carries its own regional flag.
        return owner.overriddenEngine == this || SuggestionEngine.instance.getWebEngine(engineId).regional;
    }

    @Override
    protected String getIconUrl() {
        return SuggestionEngine.resolveIconPath(SuggestionEngine.instance.webEntries.get(engineId).getIconPath());
    }

    @Override
    protected String getAltIconUrl() {
        return SuggestionEngine.resolveIconPath(SuggestionEngine.instance.webEntries.get(engineId).getAltIconPath());
    }

    @Override
    public boolean isPreferred() {
        return false;
    }
}
