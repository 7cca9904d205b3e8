/*
 * Fixed set of nine ActionType instances numbered 0 through 8. The private constructor keeps these
 * the only instances, so they can be compared by identity.
 */
package unnamed;

public final class ActionType implements ProtoEnum {
	public static final ActionType NORMAL = new ActionType(0);
	public static final ActionType BOLD = new ActionType(1);
	public static final ActionType ITALIC = new ActionType(2);
	public static final ActionType UNDERLINE = new ActionType(3);
	public static final ActionType STRIKE = new ActionType(4);
	public static final ActionType SMALL_CAPS = new ActionType(5);
	public static final ActionType UPPER = new ActionType(6);
	public static final ActionType LOWER = new ActionType(7);
	public static final ActionType HIDDEN = new ActionType(8);

	public final int value;

	private ActionType(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	/**
	 * Inverse of getNumber: each case returns the constant whose value matches, so
	 * fromInt(x.getNumber()) is x for every constant. Any number outside 0..8, like -1 or 9,
	 * throws IllegalArgumentException.
	 */
	@Internal
	public static final ActionType fromInt(int value) {
		switch (value) {
		case 0: return NORMAL;
		case 1: return BOLD;
		case 2: return ITALIC;
		case 3: return UNDERLINE;
		case 4: return STRIKE;
		case 5: return SMALL_CAPS;
		case 6: return UPPER;
		case 7: return LOWER;
		case 8: return HIDDEN;
		}
		throw new IllegalArgumentException();
	}
}
