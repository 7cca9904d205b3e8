/*
 * Request parameter kinds, each carrying a short key string; the RELATED and REFRESH keys differ
 * only by case.
 */
package unnamed;

public enum RequestParam {
    LOAD_MORE("lm"),
    REFRESH("r"),
    RELATED("R"),
    HOST("h"),
    USER_ID("uid"),
    SESSION_INFO("si"),
    SESSION_EVENTS("se"),
    CATEGORIES("c");

    public final String value;

    RequestParam(String param) {
        this.value = param;
    }
}
