package unnamed;

/**
 * Fixed set of three constants with codes 0 to 2; fromInt maps each code back to its singleton.
 */
public final class Phase2 implements ProtoEnum {
	public static final Phase2 FIRST = new Phase2(0);
	public static final Phase2 SECOND = new Phase2(1);
	public static final Phase2 THIRD = new Phase2(2);

	public final int code;

	private Phase2(int number) {
		this.code = number;
	}

	@Override
	public final int getNumber() {
		return code;
	}

	@Internal
	public final static Phase2 fromInt(int value) {
		switch(value) {
			case 0: return FIRST;
			case 1: return SECOND;
			case 2: return THIRD;
		}
		// Any code outside 0 to 2 throws rather than returning null.
		throw new IllegalArgumentException();
	}
}
