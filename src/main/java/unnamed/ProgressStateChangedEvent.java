/*
 * Carries whether progress was enabled or disabled.
 */
package unnamed;

public class ProgressStateChangedEvent {
	public final boolean enabled;

	public ProgressStateChangedEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
