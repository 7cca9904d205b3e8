/*
 * Singleton filter over loaded ads that accepts every item, null included, without inspecting it.
 */
package unnamed;

final class AcceptAllFilter implements Filter<LoadedAdItem> {
    static final Filter ACCEPT_ALL = new AcceptAllFilter();

    private AcceptAllFilter() {
    }

    @Override
    public final boolean test(LoadedAdItem ad) {
        return true;
    }
}
