/*
 * Three fixed LayoutMode instances: NONE is 0, PARTIAL is 1 and FULL is 2. fromInt returns the
 * matching instance and throws IllegalArgumentException for any number outside 0..2.
 */
package unnamed;

public final class LayoutMode implements ProtoEnum {
	public static final LayoutMode NONE = new LayoutMode(0);
	public static final LayoutMode PARTIAL = new LayoutMode(1);
	public static final LayoutMode FULL = new LayoutMode(2);

	public final int value;

	private LayoutMode(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final LayoutMode fromInt(int value) {
		switch (value) {
		case 0: return NONE;
		case 1: return PARTIAL;
		case 2: return FULL;
		}
		throw new IllegalArgumentException();
	}
}
