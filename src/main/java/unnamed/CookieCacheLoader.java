/*
 * Supplies a PersistentCookieStore's cookie map by parsing the owner's preferences, with a
 * runnable that reposts the owner's save task if parsing fails.
 */
package unnamed;

final class CookieCacheLoader extends Lazy {
    final PersistentCookieStore owner;

    CookieCacheLoader(PersistentCookieStore persistentCookieStore) {
        this.owner = persistentCookieStore;
    }

    @Override
    protected final Object compute() {
        return PersistentCookieStore.loadCookies(this.owner.prefs, new CookieLoadRunnable(this));
    }
}
