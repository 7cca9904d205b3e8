/*
 * Starts a request config builder for the given level kind with a fixed default status.
 */
package unnamed;

public final class RequestConfigFactory
{

    public static RequestConfigBuilder createWithDefaults(LevelKind levelKind)
    {
        return new RequestConfigBuilder(levelKind, StatusKind.STATE_7);
    }
}
