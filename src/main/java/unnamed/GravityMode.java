/*
 * Nine fixed GravityMode instances numbered 0 through 8. The private constructor ensures no others
 * exist, so identity comparison works.
 */
package unnamed;

public final class GravityMode implements ProtoEnum {
	public static final GravityMode START = new GravityMode(0);
	public static final GravityMode TOP = new GravityMode(1);
	public static final GravityMode END = new GravityMode(2);
	public static final GravityMode BOTTOM = new GravityMode(3);
	public static final GravityMode CENTER = new GravityMode(4);
	public static final GravityMode FILL = new GravityMode(5);
	public static final GravityMode WRAP = new GravityMode(6);
	public static final GravityMode AUTO = new GravityMode(7);
	public static final GravityMode JUSTIFY = new GravityMode(8);

	public final int value;

	private GravityMode(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	/**
	 * Maps a number to its constant, the reverse of getNumber; for example, 4 gives CENTER and 8
	 * gives JUSTIFY, while anything outside 0..8 throws IllegalArgumentException.
	 */
	@Internal
	public static final GravityMode fromInt(int value) {
		switch (value) {
		case 0: return START;
		case 1: return TOP;
		case 2: return END;
		case 3: return BOTTOM;
		case 4: return CENTER;
		case 5: return FILL;
		case 6: return WRAP;
		case 7: return AUTO;
		case 8: return JUSTIFY;
		}
		throw new IllegalArgumentException();
	}
}
