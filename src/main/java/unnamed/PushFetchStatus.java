/*
 * Three shared status constants wrap 0, 1 and 2; fromInt maps a number back to its constant,
 * getNumber returns it, and fromInt throws IllegalArgumentException for any other number.
 */
package unnamed;

public final class PushFetchStatus implements ProtoEnum {

	private PushFetchStatus(int value) { this.value = value; }
	public static final PushFetchStatus ZERO = new PushFetchStatus(0);
	public static final PushFetchStatus ONE = new PushFetchStatus(1);
	public static final PushFetchStatus TWO = new PushFetchStatus(2);

	@Internal
	public static final PushFetchStatus fromInt(int _value) {
		switch (_value) {
		case 0:
			return ZERO;
		case 1:
			return ONE;
		case 2:
			return TWO;
		default:
			throw new IllegalArgumentException();
		}
	}
	@Override
	public final int getNumber() {
		return value;
	}

	public final int value;
}
