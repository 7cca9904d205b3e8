/*
 * Implements java.net.CookieStore over SharedPreferences. Cookies live in a map from host-only URL
 * to a set of cookies, reached through a Lazy built from CookieCacheLoader. Every change calls
 * scheduleSave, which writes the whole map as one JSON string under "data" at once, after a delay
 * or never, as saveDelayMillis decides. All map access and save are synchronized on the store.
 * Expired cookies are pruned when get and getCookies meet them and are skipped when reading and
 * writing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PersistentCookieStore implements CookieStore {
    /**
     * Posted with a delay by scheduleSave and right away by CookieLoadRunnable when loading fails;
     * save cancels any pending post of it.
     */
    final Runnable saveTask = new SaveRunnable();
    /**
     * True while a delayed save is pending, so a burst of changes posts saveTask only once; save
     * resets it.
     */
    private boolean saveScheduled = false;
    final SharedPreferences prefs;
    /**
     * -1 never saves on change, 0 saves inside the changing call, and a positive value waits that
     * many milliseconds; e.g. 5000 gathers five seconds of changes into one write.
     */
    private final long saveDelayMillis;
    /**
     * The null key holds cookies from the stored "any" array, and every method mutates the map in
     * place, always from a synchronized method.
     */
    private final Lazy<Map<URL, Set<HttpCookie>>> cookieCache;

    class SaveRunnable implements Runnable {
        SaveRunnable() {
        }

        @Override
        public final void run() {
            save();
        }
    }

    public PersistentCookieStore(String name, Context context, long saveDelayMillis) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.saveDelayMillis = saveDelayMillis;
        this.cookieCache = Lazy.start(new CookieCacheLoader(this));
    }

    private static URL normalizeUrl(URL uri) {
        if (uri == null) {
            return null;
        }
        try {
            return new URL("http", uri.getHost(), "");
        } catch (MalformedURLException e) {
            return uri;
        }
    }

    private void scheduleSave() {
        if (this.saveDelayMillis != -1) {
            if (this.saveDelayMillis == 0) {
                save();
            } else if (!this.saveScheduled) {
                this.saveScheduled = true;
                UiThreads.postDelayed(this.saveTask, this.saveDelayMillis);
            }
        }
    }

    private synchronized void addCookie(URL url, HttpCookie cookie) {
        storeCookie(this.cookieCache.get(), url, cookie);
    }

    /**
     * HttpCookie equality covers name, domain and path but not value, so removing first lets a
     * newer cookie replace an equal older one; HashSet.add alone would keep the old value.
     */
    private static void storeCookie(Map<URL, Set<HttpCookie>> cookieCache, URL url, HttpCookie cookie) {
        url = normalizeUrl(url);
        Set<HttpCookie> cookies = cookieCache.get(url);
        if (cookies == null) {
            cookies = new HashSet();
            cookieCache.put(url, cookies);
        } else {
            cookies.remove(cookie);
        }
        cookies.add(cookie);
    }

    private static void readCookies(Map<URL, Set<HttpCookie>> cookieCache, JSONArray array, URL url) throws JSONException {
        long now = System.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            // A missing name, expires, discard, secure or version key throws JSONException, which
            // ends the whole load in loadCookies.
            JSONObject o = array.getJSONObject(i);
            long expires = o.getLong("expires");
            // Past expiries are dropped, and the rest get their remaining life back as whole
            // seconds; e.g. 90,500 ms ahead gives maxAge 90.
            if (expires > now) {
                HttpCookie cookie = new HttpCookie(o.getString("name"), o.optString("value", null));
                cookie.setDomain(o.optString("domain", null));
                cookie.setPath(o.optString("path", null));
                cookie.setPortlist(o.optString("portlist", null));
                cookie.setDiscard(o.getBoolean("discard"));
                cookie.setSecure(o.getBoolean("secure"));
                cookie.setVersion(o.getInt("version"));
                cookie.setMaxAge((expires - now) / 1000);
                storeCookie(cookieCache, url, cookie);
            }
        }
    }

    private static void writeCookies(Set<HttpCookie> cookies, JSONArray out) throws JSONException {
        for (HttpCookie cookie : cookies) {
            // Cookies with maxAge -1 and expired ones are not written. Expiry is rebuilt from the
            // current time, so maxAge 3600 is stored as now plus 3,600,000 ms.
            if (cookie.getMaxAge() != -1 && !cookie.hasExpired()) {
                JSONObject o = new JSONObject();
                o.put("name", cookie.getName());
                // org.json drops a key whose value is null, and readCookies' optString with a null
                // fallback turns the absent key back into null.
                o.put("value", cookie.getValue());
                o.put("domain", cookie.getDomain());
                o.put("path", cookie.getPath());
                o.put("portlist", cookie.getPortlist());
                o.put("discard", cookie.getDiscard());
                o.put("secure", cookie.getSecure());
                o.put("version", cookie.getVersion());
                o.put("expires", System.currentTimeMillis() + (1000 * cookie.getMaxAge()));
                out.put(o);
            }
        }
    }

    /**
     * Reads the layout save writes: {"any": [...], "uris": {"<url>": [...]}}. An absent or empty
     * "data" gives an empty map. Bad JSON, a missing "uris" object or a key that is not a URL runs
     * onError and still returns the cookies read so far.
     */
    static Map<URL, Set<HttpCookie>> loadCookies(SharedPreferences prefs, Runnable onError) {
        Map<URL, Set<HttpCookie>> cookieCache = new HashMap();
        try {
            String data = prefs.getString("data", "");
            if (!data.isEmpty()) {
                JSONObject root = new JSONObject(data);
                JSONArray anyCookies = root.optJSONArray("any");
                if (anyCookies != null) {
                    readCookies(cookieCache, anyCookies, null);
                }
                JSONObject uris = root.getJSONObject("uris");
                Iterator<String> it = uris.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    readCookies(cookieCache, uris.getJSONArray(key), new URL(key));
                }
            }
        } catch (JSONException e) {
            onError.run();
        } catch (MalformedURLException e2) {
            onError.run();
        }
        return cookieCache;
    }

    final synchronized void save() {
        // Cancelling first means a directly triggered save leaves no delayed duplicate behind.
        UiThreads.cancel(this.saveTask);
        this.saveScheduled = false;
        SharedPreferences.Editor editor = this.prefs.edit();
        JSONObject root = new JSONObject();
        JSONObject uris = new JSONObject();
        try {
            root.put("uris", uris);
            for (Map.Entry<URL, Set<HttpCookie>> entry : this.cookieCache.get().entrySet()) {
                JSONArray cookies = new JSONArray();
                // The array is attached before it is filled; the JSON tree holds it by reference,
                // so the cookies written next still appear, and an entry whose cookies are all
                // skipped writes an empty array.
                if (entry.getKey() == null) {
                    root.put("any", cookies);
                } else {
                    uris.put(entry.getKey().toString(), cookies);
                }
                writeCookies(entry.getValue(), cookies);
            }
            editor.putString("data", root.toString());
            // apply() updates the preferences at once and writes to disk in the background; a
            // JSONException skips the write and keeps the previous data.
            editor.apply();
        } catch (JSONException e) {
        }
    }

    @Override
    public final synchronized void add(URI uri, HttpCookie cookie) {
        try {
            // A URI that cannot become a URL drops the cookie without saving.
            addCookie(uri.toURL(), cookie);
            scheduleSave();
        } catch (MalformedURLException e) {
        }
    }

    @Override
    public final synchronized List<HttpCookie> get(URI uri) {
        Set<HttpCookie> results;
        boolean invalidated;
        results = new HashSet();
        try {
            URL url = uri.toURL();
            invalidated = false;
            for (Map.Entry<URL, Set<HttpCookie>> entry : this.cookieCache.get().entrySet()) {
                boolean match = url.equals(entry.getKey());
                Iterator<HttpCookie> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    HttpCookie cookie = it.next();
                    if (match || HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                        // Expired cookies are removed through the iterator so the loop stays
                        // valid, and one save is scheduled after the scan.
                        if (cookie.hasExpired()) {
                            it.remove();
                            invalidated = true;
                        } else if (!results.contains(cookie)) {
                            results.add(cookie);
                        }
                    }
                }
            }
            if (invalidated) {
                scheduleSave();
            }
        } catch (MalformedURLException e) {
            return Collections.emptyList();
        }
        // Results come from a HashSet, so their order is unspecified, and callers get a read-only
        // copy.
        return Collections.unmodifiableList(new ArrayList(results));
    }

    @Override
    public final synchronized List<HttpCookie> getCookies() {
        Set<HttpCookie> results;
        boolean invalidated;
        results = new HashSet();
        invalidated = false;
        for (Set<HttpCookie> entry : this.cookieCache.get().values()) {
            Iterator<HttpCookie> it = entry.iterator();
            while (it.hasNext()) {
                HttpCookie cookie = it.next();
                if (cookie.hasExpired()) {
                    it.remove();
                    invalidated = true;
                } else if (!results.contains(cookie)) {
                    results.add(cookie);
                }
            }
        }
        if (invalidated) {
            scheduleSave();
        }
        return Collections.unmodifiableList(new ArrayList(results));
    }

    @Override
    public final synchronized List<URI> getURIs() {
        List<URI> uris;
        // Keys come back in their normalized http form; the null key and keys that toURI rejects
        // are left out.
        Set<URL> urls = this.cookieCache.get().keySet();
        uris = new ArrayList(Math.max(urls.size() - 1, 0));
        for (URL url : urls) {
            if (url != null) {
                try {
                    uris.add(url.toURI());
                } catch (URISyntaxException e) {
                }
            }
        }
        return Collections.unmodifiableList(uris);
    }

    @Override
    public final synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean z;
        try {
            // The lookup uses the normalized key, so only the URI's host matters, and a save is
            // scheduled only when something was removed.
            Set<HttpCookie> cookies = this.cookieCache.get().get(normalizeUrl(uri.toURL()));
            if (cookies == null || !cookies.remove(cookie)) {
                z = false;
            } else {
                scheduleSave();
                z = true;
            }
        } catch (MalformedURLException e) {
            z = false;
        }
        return z;
    }

    @Override
    public final synchronized boolean removeAll() {
        boolean z;
        // Returns false without saving only when the map has no keys; keys holding empty sets
        // still count, so the map is then cleared and saved.
        if (this.cookieCache.get().isEmpty()) {
            z = false;
        } else {
            this.cookieCache.get().clear();
            scheduleSave();
            z = true;
        }
        return z;
    }
}
