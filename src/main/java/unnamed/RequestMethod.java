package unnamed;

/**
 * HTTP request methods.
 */
public enum RequestMethod {
    POST,
    PUT,
    DELETE,
    HEAD,
    GET
}
