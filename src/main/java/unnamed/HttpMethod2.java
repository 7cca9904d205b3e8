package unnamed;

/**
 * The HTTP methods of {@link HttpRequest#method}, as numbers; {@link HttpMethod#fromOrdinal} gives
 * the enum for one.
 */
public final class HttpMethod2 {
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int DELETE = 2;

    private HttpMethod2() {
    }
}
