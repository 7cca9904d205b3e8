/*
 * Base for news sources that each keep their own persistent cookie jar and fetch through a request
 * path that carries it. The constructor names a PersistentCookieStore after getStoreName and wraps
 * it in a java.net.CookieManager. That CookieManager is handed to a RequestManager, so every
 * request a subclass sends uses the cookies of its own store. Two static helpers save and read,
 * per article key, when an update period began, kept in the discover settings preferences.
 * onStart, onStop and onProgress do nothing unless a subclass overrides them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

public abstract class DiscoverCookieSource {
    /**
     * Timeout given to every PersistentCookieStore; the static block sets it to 3 seconds, that is
     * 3000 ms.
     */
    private static final long COOKIE_TIMEOUT;
    public String storeName;
    protected final PersistentCookieStore cookieStore;
    protected final RequestManager cookieManager;
    protected final ConnectivityMonitor host;
    protected final Context context;

    public abstract PagedArticleLoader<? extends Article> createUpdater(KeyedValue article);

    public abstract String getStoreName();

    public abstract boolean isExpired(String url);

    public abstract void handleResult(Article article);

    public abstract void removeEntry(String url);

    public abstract boolean isValid(String url);

    public abstract boolean acceptsUrl(String url);

    static {
        COOKIE_TIMEOUT = TimeUnit.SECONDS.toMillis(3L);
    }

    protected DiscoverCookieSource(Context context, ConnectivityMonitor updateHost, RequestFactory requestFactory) {
        // getStoreName runs inside this constructor, before any subclass field initializer, so an
        // override must return its name without relying on its own fields.
        String cacheName = getStoreName() + "Cookies";
        this.cookieStore = new PersistentCookieStore(cacheName, context, COOKIE_TIMEOUT);
        // A null policy makes CookieManager fall back to its default policy, which accepts cookies
        // only from the original server.
        this.cookieManager = new RequestManager(new CookieManager(this.cookieStore, null), requestFactory);
        this.host = updateHost;
        this.context = context;
    }

    public static long getUpdatePeriodStart(KeyedValue article) {
        // Returns -1 for a key whose start was never saved by saveUpdatePeriodStart.
        return AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).getLong("update_period_start_" + article.key, -1);
    }

    public static void saveUpdatePeriodStart(KeyedValue article) {
        SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).edit();
        editor.putLong("update_period_start_" + article.key, System.currentTimeMillis());
        editor.apply();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onProgress(long total, long total2) {
    }
}
