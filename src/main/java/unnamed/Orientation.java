/*
 * Three fixed Orientation instances: SOLID is 0, DASHED is 1 and DOTTED is 2. fromInt maps a
 * number back to its instance and throws IllegalArgumentException for any value outside 0..2.
 */
package unnamed;

public final class Orientation implements ProtoEnum {
	public static final Orientation SOLID = new Orientation(0);
	public static final Orientation DASHED = new Orientation(1);
	public static final Orientation DOTTED = new Orientation(2);

	public final int value;

	private Orientation(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final Orientation fromInt(int value) {
		switch (value) {
		case 0: return SOLID;
		case 1: return DASHED;
		case 2: return DOTTED;
		}
		throw new IllegalArgumentException();
	}
}
