/*
 * Immutable pair of a name and a boolean flag; the byte constructor argument is ignored.
 */
package unnamed;

public class NameFlagPair {
	public final String name;
	public final boolean enabled;

	private NameFlagPair(String name, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}

	NameFlagPair(String name, boolean enabled, byte b) {
		this(name, enabled);
	}
}
