package unnamed;

/**
 * What a request is for: a push registration (REGISTER, UNREGISTER, NONE when none is pending),
 * a page of a feed (FIRST_PAGE, LOAD_MORE, REFRESH), where a page comes from (CACHED,
 * NETWORK_CACHE, DEFAULT), when a request is sent (IMMEDIATE, DELAYED) or the screen asked for
 * (HOME).
 */
public enum RequestType {
    NONE,
    REGISTER,
    UNREGISTER,
    FIRST_PAGE,
    LOAD_MORE,
    REFRESH,
    CACHED,
    NETWORK_CACHE,
    DEFAULT,
    IMMEDIATE,
    DELAYED,
    HOME
}
