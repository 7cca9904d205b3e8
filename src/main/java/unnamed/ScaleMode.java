/*
 * Three fixed ScaleMode instances: SMALL is 0, MEDIUM is 1 and LARGE is 2. fromInt returns the
 * matching instance and throws IllegalArgumentException for any other number.
 */
package unnamed;

public final class ScaleMode implements ProtoEnum {
	public static final ScaleMode SMALL = new ScaleMode(0);
	public static final ScaleMode MEDIUM = new ScaleMode(1);
	public static final ScaleMode LARGE = new ScaleMode(2);

	public final int value;

	private ScaleMode(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final ScaleMode fromInt(int value) {
		switch (value) {
		case 0: return SMALL;
		case 1: return MEDIUM;
		case 2: return LARGE;
		}
		throw new IllegalArgumentException();
	}
}
