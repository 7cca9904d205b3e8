package unnamed;

/**
 * Which bucket of a sports feed events are taken from: the finished matches (LAST), the coming
 * ones (FIRST) or the live ones (CURRENT).
 */
final class FetchMode {
    static final int LAST = 0;
    static final int FIRST = 1;
    static final int CURRENT = 2;

    private FetchMode() {
    }
}
