package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the engines that searches and suggestions go through. The legacy engines mirror the
 * engine store (SearchEngineManager) as a chain of entries in display order; the web engines of
 * the new search bar are grouped by category. Changes are told to the legacy callback
 * (SearchEngineSync) and the web callback (WebSearchEngineSync), which keep SearchEngineManager2's
 * lists. Ids are unique across both kinds.
 */
public final class SuggestionEngine implements SearchEngineListener {
    static SuggestionEngine instance;

    private static final ExecutorService fetcher = Executors.newSingleThreadExecutor();

    EngineChangeCallback legacyCallback;
    EngineChangeCallback webCallback;
    SimpleEngineList engineList;
    /** Set once the first legacy list is in; from then on store changes are mirrored. */
    boolean initialized;
    final Map<Integer, EngineEntry> legacyEntries = new HashMap<Integer, EngineEntry>();
    final Map<Integer, EngineEntry> webEntries = new HashMap<Integer, EngineEntry>();
    /** First legacy entry of the chain, -1 when there is none. */
    int firstEntryId = -1;
    private int lastEntryId = -1;
    private int nextId;

    private SuggestionEngine() {
        SearchEngineManager.getInstance().addListener(this);
    }

    static SuggestionEngine getInstance() {
        if (instance == null) {
            instance = new SuggestionEngine();
        }
        return instance;
    }

    /** The legacy entry of the store's default engine, else the first entry, else -1. */
    static int getDefaultEngineId() {
        SuggestionEngine engine = getInstance();
        SearchEngineEntry defaultEngine = SearchEngineManager.getInstance().defaultEngine;
        if (defaultEngine != null) {
            int id = engine.findLegacyId(defaultEngine);
            if (id >= 0) {
                return id;
            }
        }
        return engine.firstEntryId;
    }

    /** Searches with the current engine of the new search bar group groupKey. */
    static void startSearch(String groupKey, String text, String source, String category) {
        SearchEngineManager2 manager = SearchEngineManager2.getInstance();
        if (groupKey != null && manager.enginesByKey != null && manager.enginesByKey.containsKey(groupKey)
                && !groupKey.equals(manager.currentKey)) {
            manager.selectGroup(groupKey, false);
        }
        openSearch(manager.getCurrentEngine(), text, category);
    }

    /** Searches with the current legacy engine. */
    final void startLegacySearch(String key, String text, String source, String category) {
        openSearch(SearchEngineManager2.getInstance().getCurrentEngine(), text, category);
    }

    private static void openSearch(SearchBarEngine engine, String text, String category) {
        if (engine == null || text == null) {
            return;
        }
        String url = engine.buildSearchUrl(text, category);
        if (url != null) {
            EventBus.post(new OpenUrlEvent(url, null, OpenSource.SearchQuery));
        }
    }

    /**
     * Makes the search URL of engine for prefix and hands it to callback: with %s in the template
     * the query takes its place, otherwise the query goes on as a "q" parameter.
     */
    static void createSearchUrl(SearchEngineData engine, String prefix, String extra,
            EngineChangeCallback callback, int engineId) {
        if (engine == null || callback == null || prefix == null) {
            return;
        }
        String template = engine.url;
        if (template.contains("%s")) {
            callback.onSearchUrlReady(template.replace("%s", Uri.encode(prefix)), engineId);
        } else {
            callback.onSearchUrlWithQuery(template, "q=" + Uri.encode(prefix), engineId);
        }
    }

    /**
     * Fetches the suggestions of engine for prefix in the background and gives them to listener on
     * the main thread. Private tabs and engines without a suggestion URL get none.
     */
    static void requestSuggestions(final SearchEngineData engine, final String prefix, boolean isPrivate,
            final SuggestionsListener listener) {
        if (engine == null || isPrivate || TextUtils.isEmpty(engine.suggestionUrl) || TextUtils.isEmpty(prefix)) {
            listener.onSuggestionsLoaded(Collections.<String>emptyList());
            return;
        }
        final String url = buildSuggestionUrl(engine.suggestionUrl, prefix);
        fetcher.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> result = fetchSuggestions(url);
                UiThreads.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuggestionsLoaded(result);
                    }
                });
            }
        });
    }

    /** Fills #{query}, #{locale} (and %s) of a suggestion URL; a "|n" format suffix is dropped. */
    static String buildSuggestionUrl(String template, String prefix) {
        int bar = template.lastIndexOf('|');
        if (bar > 0) {
            template = template.substring(0, bar);
        }
        String query = Uri.encode(prefix);
        return template.replace("#{query}", query).replace("%s", query)
                .replace("#{locale}", Locale.getDefault().getLanguage());
    }

    /** Reads an OpenSearch suggestion answer: ["query", ["s1", "s2", ...], ...]. */
    static List<String> parseSuggestions(String body) {
        List<String> result = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(body);
            JSONArray items = array.optJSONArray(1);
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    String item = items.optString(i, null);
                    if (!TextUtils.isEmpty(item)) {
                        result.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            // Not a suggestion answer: no suggestions.
        }
        return result;
    }

    private static List<String> fetchSuggestions(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return Collections.emptyList();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return parseSuggestions(out.toString("UTF-8"));
        } catch (IOException | RuntimeException e) {
            return Collections.emptyList();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** An empty path means no icon. */
    static String resolveIconPath(String path) {
        return TextUtils.isEmpty(path) ? null : path;
    }

    final SearchEngineData getLegacyEngine(int id) {
        EngineEntry entry = legacyEntries.get(id);
        return entry != null ? entry.data : null;
    }

    final SearchEngineData getWebEngine(int id) {
        EngineEntry entry = webEntries.get(id);
        return entry != null ? entry.data : null;
    }

    private int findLegacyId(SearchEngineEntry engine) {
        for (Map.Entry<Integer, EngineEntry> entry : legacyEntries.entrySet()) {
            if (entry.getValue().data.source == engine) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** Appends a store engine to the legacy chain; once initialized the legacy callback is told. */
    final int addEngine(SearchEngineEntry engine) {
        int id = nextId++;
        EngineEntry entry = new EngineEntry(SearchEngineData.from(engine), null);
        entry.previousId = lastEntryId;
        if (lastEntryId >= 0) {
            legacyEntries.get(lastEntryId).nextId = id;
        } else {
            firstEntryId = id;
        }
        lastEntryId = id;
        legacyEntries.put(id, entry);
        if (initialized && legacyCallback != null) {
            legacyCallback.onEngineAdded(id, entry.previousId);
        }
        return id;
    }

    /** Adds an engine of the new search bar under category; the web callback is told. */
    final int addWebEngine(String category, SearchEngineData data) {
        int id = nextId++;
        webEntries.put(id, new EngineEntry(data, category));
        if (webCallback != null) {
            webCallback.onEngineAdded(id, -1);
        }
        return id;
    }

    /**
     * Removes an engine. A legacy engine goes from the store (which tells back through
     * onEngineRemoved); a custom web engine also leaves the custom engine database.
     */
    final void removeEngine(int id) {
        EngineEntry legacy = legacyEntries.get(id);
        if (legacy != null) {
            if (legacy.data.source != null) {
                SearchEngineManager.getInstance().deleteAndSave(legacy.data.source);
            } else {
                dropLegacy(id);
            }
            return;
        }
        EngineEntry web = webEntries.remove(id);
        if (web != null) {
            if (web.data.custom && CustomEngineDatabase.instance != null) {
                CustomEngineDatabase.instance.deleteEngine(web.data.name, web.data.url, web.category);
            }
            if (webCallback != null) {
                webCallback.onEngineRemoved(id);
            }
        }
    }

    private void dropLegacy(int id) {
        EngineEntry entry = legacyEntries.remove(id);
        if (entry == null) {
            return;
        }
        if (entry.previousId >= 0) {
            legacyEntries.get(entry.previousId).nextId = entry.nextId;
        } else {
            firstEntryId = entry.nextId;
        }
        if (entry.nextId >= 0) {
            legacyEntries.get(entry.nextId).previousId = entry.previousId;
        } else {
            lastEntryId = entry.previousId;
        }
        if (legacyCallback != null) {
            legacyCallback.onEngineRemoved(id);
        }
    }

    final void setEngineHidden(int id, boolean hidden) {
        EngineEntry entry = legacyEntries.get(id);
        if (entry != null && entry.hidden != hidden) {
            entry.hidden = hidden;
            if (entry.data.source != null) {
                entry.data.source.hidden = hidden;
                SearchEngineManager.getInstance().save();
            }
            if (legacyCallback != null) {
                legacyCallback.onEngineChanged(id);
            }
        }
    }

    // Store changes after the start are mirrored into the legacy chain.

    @Override
    public final void onEngineAdded(SearchEngineEntry engine) {
        if (initialized) {
            addEngine(engine);
        }
    }

    @Override
    public final void onDefaultChanged(SearchEngineEntry newDefault, SearchEngineEntry oldDefault) {
        if (initialized && legacyCallback != null) {
            int newId = newDefault != null ? findLegacyId(newDefault) : -1;
            int oldId = oldDefault != null ? findLegacyId(oldDefault) : -1;
            legacyCallback.onDefaultEngineChanged(oldId, newId);
        }
    }

    @Override
    public final void onEngineRemoved(SearchEngineEntry engine) {
        int id = findLegacyId(engine);
        if (id >= 0) {
            dropLegacy(id);
        }
    }

    @Override
    public final void onEngineChanged(SearchEngineEntry engine) {
        int id = findLegacyId(engine);
        if (id >= 0) {
            legacyEntries.get(id).hidden = engine.hidden || engine.pending;
            if (initialized && legacyCallback != null) {
                legacyCallback.onEngineChanged(id);
            }
        }
    }

    @Override
    public final void onLoaded() {
    }
}
