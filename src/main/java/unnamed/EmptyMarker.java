/*
 * Class with no state; its only non-private constructor takes an unused byte.
 */
package unnamed;

public class EmptyMarker {
	private EmptyMarker() {
	}

	EmptyMarker(byte b) {
		this();
	}
}
