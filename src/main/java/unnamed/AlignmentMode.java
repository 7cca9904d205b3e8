/*
 * Three fixed AlignmentMode instances: START is 0, CENTER is 1 and END is 2. fromInt turns a
 * number back into its instance and throws IllegalArgumentException for any value outside 0..2.
 */
package unnamed;

public final class AlignmentMode implements ProtoEnum {
	public static final AlignmentMode START = new AlignmentMode(0);
	public static final AlignmentMode CENTER = new AlignmentMode(1);
	public static final AlignmentMode END = new AlignmentMode(2);

	public final int value;

	private AlignmentMode(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final AlignmentMode fromInt(int value) {
		switch (value) {
		case 0: return START;
		case 1: return CENTER;
		case 2: return END;
		}
		throw new IllegalArgumentException();
	}
}
