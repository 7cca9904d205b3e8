package unnamed;

import io.reactivex.Completable;

/**
 * Interface for subscribing to the {@link ConfigLoader}.
 */
public interface ConfigSource2
{
    /**
     * Returns a signal to wait on. ReplayingSource completes it once connected.
     */
    Completable observe();
}
