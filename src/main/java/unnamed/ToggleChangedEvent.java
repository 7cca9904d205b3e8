/*
 * Immutable event, true when the positive dialog choice was made.
 */
package unnamed;

public final class ToggleChangedEvent {
	public final boolean enabled;

	public ToggleChangedEvent(final boolean enabled) {
		this.enabled = enabled;
	}
}
