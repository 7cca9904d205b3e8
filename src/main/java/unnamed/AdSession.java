package unnamed;

/**
 * The viewing session of a full-screen ad that its views share: when it started, for the time
 * values of their logs.
 */
public final class AdSession {
    public final long startTimeMs;

    public AdSession(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }
}
