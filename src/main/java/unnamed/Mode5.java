package unnamed;

/**
 * Enum-like class with exactly three shared instances, so identity comparison with == is enough.
 */
public final class Mode5 implements ProtoEnum {

	private Mode5(int value) { this.value = value; }
	public static final Mode5 ZERO = new Mode5(0);
	public static final Mode5 ONE = new Mode5(1);
	public static final Mode5 TWO = new Mode5(2);

	@Internal
	public static final Mode5 fromInt(int _value) {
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
