/*
 * Two fixed VisibilityMode instances, ON as 0 and OFF as 1. fromInt maps a number back to its
 * instance and throws IllegalArgumentException for anything else.
 */
package unnamed;

public final class VisibilityMode implements ProtoEnum {
	public static final VisibilityMode ON = new VisibilityMode(0);
	public static final VisibilityMode OFF = new VisibilityMode(1);

	public final int value;

	private VisibilityMode(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final VisibilityMode fromInt(int value) {
		switch (value) {
		case 0: return ON;
		case 1: return OFF;
		}
		throw new IllegalArgumentException();
	}
}
