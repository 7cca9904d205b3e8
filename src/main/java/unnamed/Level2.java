package unnamed;

/**
 * Fixed set of four constants with codes 0 to 3; instances are reference singletons created only
 * here.
 */
public final class Level2 implements ProtoEnum {
	public static final Level2 LOW = new Level2(0);
	public static final Level2 MID = new Level2(1);
	public static final Level2 HIGH = new Level2(2);
	public static final Level2 PEAK = new Level2(3);

	public final int code;

	private Level2(int number) {
		this.code = number;
	}

	@Override
	public final int getNumber() {
		return code;
	}

	@Internal
	public final static Level2 fromInt(int value) {
		switch(value) {
			case 0: return LOW;
			case 1: return MID;
			case 2: return HIGH;
			case 3: return PEAK;
		}
		// Any code outside 0 to 3 throws rather than returning null.
		throw new IllegalArgumentException();
	}
}
