/*
 * Four fixed instances numbered 0 to 3 act as an enum: getNumber yields the number and fromInt
 * turns it back.
 */
package unnamed;

public final class MediaMenuAction implements ProtoEnum {
	public static final MediaMenuAction LOW = new MediaMenuAction(0);
	public static final MediaMenuAction MID = new MediaMenuAction(1);
	public static final MediaMenuAction HIGH = new MediaMenuAction(2);
	public static final MediaMenuAction PEAK = new MediaMenuAction(3);

	public final int code;

	/**
	 * The private constructor keeps the set to these four, so instances can be compared with ==.
	 */
	private MediaMenuAction(int number) {
		this.code = number;
	}

	@Override
	public final int getNumber() {
		return code;
	}

	@Internal
	public final static MediaMenuAction fromInt(int value) {
		switch(value) {
			case 0: return LOW;
			case 1: return MID;
			case 2: return HIGH;
			case 3: return PEAK;
		}
		// Values outside 0 to 3, for example 7, throw IllegalArgumentException.
		throw new IllegalArgumentException();
	}
}
