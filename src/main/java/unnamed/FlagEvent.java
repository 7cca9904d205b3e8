/*
 * Immutable event that carries a single on/off value.
 */
package unnamed;

public class FlagEvent {
	public final boolean enabled;

	public FlagEvent(boolean enabled) {
		this.enabled = enabled;
	}
}
