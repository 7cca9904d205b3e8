/*
 * Hands out increasing integer ids from a static counter that starts at zero.
 */
package unnamed;

public final class IdGenerator {
	private static int idCounter;

	public static int nextId() {
		return idCounter++;
	}
}
