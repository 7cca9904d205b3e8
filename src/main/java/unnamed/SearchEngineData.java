package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * What the suggestion engine knows of one search engine: its name, keyword, search URL (with %s
 * for the query), suggestion URL and kind.
 */
public final class SearchEngineData {
    public final String name;
    public final String url;
    public final String suggestionUrl;
    private final String keyword;
    /** Added by the user, not by the program or the server. */
    final boolean custom;
    /** The program's own engine (prepopulated or pushed as default). */
    final boolean preferred;
    /** Picked for the user's region. */
    boolean regional;
    /** The store engine this one was made from, or null for a web engine. */
    final SearchEngineEntry source;

    SearchEngineData(String name, String keyword, String url, String suggestionUrl, boolean custom,
            boolean preferred, SearchEngineEntry source) {
        this.name = name != null ? name : "";
        this.url = url != null ? url : "";
        this.suggestionUrl = suggestionUrl != null ? suggestionUrl : "";
        this.keyword = TextUtils.isEmpty(keyword) ? keywordOf(this.url) : keyword;
        this.custom = custom;
        this.preferred = preferred;
        this.source = source;
    }

    /** The data of an engine of the engine store. */
    static SearchEngineData from(SearchEngineEntry engine) {
        return new SearchEngineData(engine.name, null, engine.getUrl(),
                engine.suggestions != null ? engine.suggestions.value : null, engine.isCustom(),
                engine.prepopulated || engine.system, engine);
    }

    /** The host of the search URL without "www.", e.g. "google.com". */
    static String keywordOf(String url) {
        String host = Uri.parse(url.replace("%s", "")).getHost();
        if (host == null) {
            return url;
        }
        host = host.toLowerCase(Locale.US);
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final boolean isCustom() {
        return custom;
    }
}
