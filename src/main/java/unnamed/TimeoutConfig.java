package unnamed;

import org.json.JSONObject;

/**
 * Holds timeouts for the four connection speed classes, which AdLimits.timeoutFor picks from. It
 * cannot be changed once built.
 */
public final class TimeoutConfig
{
    /** Timeout when the connection speed is unknown. */
    public final int unknown;

    /** Timeout when on a slow connection. */
    public final int slow;

    /** Timeout when on a medium speed connection. */
    public final int medium;

    /** Timeout when on a fast connection. */
    public final int fast;

    private TimeoutConfig(int unknown, int slow, int medium, int fast) {
        this.unknown = unknown;
        this.slow = slow;
        this.medium = medium;
        this.fast = fast;
    }

    /**
     * Creates a timeout configuration for the given JSONObject.
     *
     * @param object the JSONObject containing the timeout configuration
     * @param defaultTimeout the default timeout, used for every speed missing from the object.
     * @return the <code>TimeoutConfig</code> instance for the given <code>JSONObject</code>.
     */
    static TimeoutConfig fromJson(JSONObject object, int defaultTimeout) {
        // A null object gives defaultTimeout for every speed. Otherwise each missing or
        // non-numeric key falls back to it. Example: {"slow": 5} with default 7 gives 7, 5, 7, 7.
        return object == null ? new TimeoutConfig(defaultTimeout, defaultTimeout, defaultTimeout, defaultTimeout)
                : new TimeoutConfig(object.optInt("unknown", defaultTimeout),
                object.optInt("slow", defaultTimeout),
                object.optInt("medium", defaultTimeout),
                object.optInt("fast", defaultTimeout));
    }
}
