/*
 * Search-bar engine backed by the entry for engineId in SuggestionEngine's legacyEntries table.
 * Every property is read fresh from SuggestionEngine.instance, so the object holds no engine data
 * of its own and reflects edits to the entry right away. Submissions pass legacyCallback and the
 * engine id, so the built URL comes back through SearchEngineSync into this engine's pendingUrl.
 */
package unnamed;

public final class LegacySearchEngine extends AbstractSearchEngine {

    /**
     * Its overriddenEngine is read to decide whether this engine is regional.
     */
    final SearchEngineManager2 owner;

    LegacySearchEngine(SearchEngineManager2 owner, int engineId) {
        super(engineId);
        this.owner = owner;
    }

    @Override
    protected void doFetchSuggestions(String prefix, boolean site, SuggestionsListener listener) {
        SuggestionEngine.requestSuggestions(SuggestionEngine.getInstance().getLegacyEngine(engineId), prefix, site, listener);
    }

    @Override
    protected void doSubmit(String prefix, String city) {
        // The engine id travels with the request so SearchEngineSync.findById can route the
        // resulting URL back to this object.
        SuggestionEngine.createSearchUrl(SuggestionEngine.instance.getLegacyEngine(engineId),
                prefix, city, SuggestionEngine.instance.legacyCallback, engineId);
    }

    @Override
    public String getKeyword() {
        return SuggestionEngine.instance.legacyEntries.get(engineId).data.getKeyword();
    }

    @Override
    public String getDisplayName() {
        return SuggestionEngine.instance.legacyEntries.get(engineId).data.name;
    }

    @Override
    public String getQueryUrl() {
        return SuggestionEngine.instance.legacyEntries.get(engineId).getQueryUrl();
    }

    @Override
    public boolean isHidden() {
        return SuggestionEngine.instance.legacyEntries.get(engineId).isHidden();
    }

    @Override
    public boolean isRegional() {
        // Regional when the manager chose this engine as its override target, or when it holds
        // SuggestionEngine's default engine id.
        return owner.overriddenEngine == this || SuggestionEngine.getDefaultEngineId() == engineId;
    }

    @Override
    protected String getIconUrl() {
        return SuggestionEngine.resolveIconPath(SuggestionEngine.instance.legacyEntries.get(engineId).getIconPath());
    }

    @Override
    protected String getAltIconUrl() {
        return SuggestionEngine.resolveIconPath(SuggestionEngine.instance.legacyEntries.get(engineId).getAltIconPath());
    }

    @Override
    public boolean isPreferred() {
        // A preferred entry makes isBuiltIn true, which keeps the engine out of applyOverride's
        // candidates.
        return SuggestionEngine.instance.legacyEntries.get(engineId).data.preferred;
    }
}
