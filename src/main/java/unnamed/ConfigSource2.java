package unnamed;

/**
 * Interface for subscribing to the {@link ConfigLoader}.
 */
public interface ConfigSource2
{
    /**
     * Returns a signal to wait on. ReplayingSource completes it once connected.
     */
    Signal observe();
}
