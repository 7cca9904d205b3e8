/*
 * Two fixed ItemFlag instances, LEFT as 0 and RIGHT as 1. fromInt maps a number back and throws
 * IllegalArgumentException for any other value.
 */
package unnamed;

public final class ItemFlag implements ProtoEnum {
	public static final ItemFlag LEFT = new ItemFlag(0);
	public static final ItemFlag RIGHT = new ItemFlag(1);

	public final int value;

	private ItemFlag(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final ItemFlag fromInt(int value) {
		switch (value) {
		case 0: return LEFT;
		case 1: return RIGHT;
		}
		throw new IllegalArgumentException();
	}
}
