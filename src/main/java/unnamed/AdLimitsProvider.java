package unnamed;

/**
 * Defines an object that offers a configuration that
 * specifies timeouts for different ad providers and speeds.
 */
public interface AdLimitsProvider
{
    /**
     * Returns the config for this object
     * @return the AdLimits instance
     */
    AdLimits getAdLimits();
}
