package unnamed;

/**
 * HTTP methods for download requests.
 */
public enum HttpMethod {
    GET,
    POST;

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0..1; ordinals depend on
     * declaration order.
     */
    public static HttpMethod fromOrdinal(int index) {
        return values()[index];
    }
}
