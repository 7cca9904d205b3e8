/*
 * Event that carries whether Google Play services are available, posted by the PushManager
 * constructor.
 */
package unnamed;

public class PushConfig {
    public final boolean enabled;

    PushConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
