package unnamed;

/**
 * HTTP request methods.
 */
public final class RequestMethod {
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    public static final int HEAD = 4;
    public static final int GET = 5;

    private RequestMethod() {
    }
}
