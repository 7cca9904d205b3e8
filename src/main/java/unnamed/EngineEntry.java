package unnamed;

/**
 * One engine in the suggestion engine's list: its data, its neighbours in display order (ids, -1
 * for none), whether it is hidden and, for web engines, its category.
 */
final class EngineEntry {
    final SearchEngineData data;
    int previousId = -1;
    int nextId = -1;
    boolean hidden;
    final String category;
    String iconPath;
    String altIconPath;

    EngineEntry(SearchEngineData data, String category) {
        this.data = data;
        this.category = category;
        this.hidden = data.source != null && data.source.hidden;
    }

    /** The search URL template of the engine, with %s for the query. */
    final String getQueryUrl() {
        return data.url;
    }

    final boolean isHidden() {
        return hidden;
    }

    final String getIconPath() {
        return iconPath;
    }

    final String getAltIconPath() {
        return altIconPath;
    }
}
