/*
 * Holds two int mode constants, 1 and 2, assigned in a static block, together with a private array
 * listing both.
 */
package unnamed;

public final class ViewModeConstants {

	public static final int MODE_ONE;

	public static final int MODE_TWO;

	private static final int[] VALUES;

	static {
		MODE_ONE = 1;
		MODE_TWO = 2;
		VALUES = new int[] { MODE_ONE, MODE_TWO };
	}

	/**
	 * The class is final and the constructor protected, so only code in this package can create an
	 * instance.
	 */
	protected ViewModeConstants() {
		// Intentionally empty
	}

}
