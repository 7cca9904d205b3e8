package unnamed;

public class ToggleState2 {
	/**
	 * Whether the toggle is on, fixed at creation.
	 */
	public final boolean enabled;

	public ToggleState2(boolean enabled) {
		this.enabled = enabled;
	}
}
