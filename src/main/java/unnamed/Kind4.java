package unnamed;

/**
 * Fixed set of four constants with codes 0 to 3; fromInt maps each code back to its singleton.
 */
public final class Kind4 implements ProtoEnum {
	public static final Kind4 OPEN = new Kind4(0);
	public static final Kind4 CLOSE = new Kind4(1);
	public static final Kind4 PAUSE = new Kind4(2);
	public static final Kind4 RESUME = new Kind4(3);

	public final int code;

	private Kind4(int number) {
		this.code = number;
	}

	@Override
	public final int getNumber() {
		return code;
	}

	@Internal
	public final static Kind4 fromInt(int value) {
		switch(value) {
			case 0: return OPEN;
			case 1: return CLOSE;
			case 2: return PAUSE;
			case 3: return RESUME;
		}
		// Any code outside 0 to 3 throws rather than returning null.
		throw new IllegalArgumentException();
	}
}
