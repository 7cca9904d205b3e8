/*
 * Singleton filter over any object type that accepts every value, null included.
 */
package unnamed;

final class AlwaysAcceptFilter implements Filter<Object> {
    static final Filter ACCEPT_ALL = new AlwaysAcceptFilter();

    private AlwaysAcceptFilter() {
    }

    @Override
    public final boolean test(Object ad) {
        return true;
    }
}
