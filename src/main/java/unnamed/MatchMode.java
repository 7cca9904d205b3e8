package unnamed;

/**
 * How a search term matches a token: the whole token (EXACT), its start (PREFIX), or the whole
 * token for short terms and its start for long enough ones (AUTO).
 */
final class MatchMode {
    static final int EXACT = 0;
    static final int PREFIX = 1;
    static final int AUTO = 2;

    private MatchMode() {
    }
}
