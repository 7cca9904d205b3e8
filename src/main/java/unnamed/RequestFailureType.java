/*
 * Each type gets a long counter in a placement's failed-request group, and toString gives its JSON
 * name.
 */
package unnamed;

/**
 * Counted kinds of failed requests
 */
public enum RequestFailureType {
    NO_NETWORK_COUNT("noNetworkCount"),
    NO_FILL_COUNT("noFillCount"),
    OTHER_COUNT("otherCount");

    public final String key;

    RequestFailureType(final String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        return key;
    }
}
