/*
 * Three fixed instances numbered 0 to 2 form an enum: getNumber gives the number and fromInt
 * restores it.
 */
package unnamed;

public final class PlayedMediaKind implements ProtoEnum {
	public static final PlayedMediaKind FIRST = new PlayedMediaKind(0);
	public static final PlayedMediaKind SECOND = new PlayedMediaKind(1);
	public static final PlayedMediaKind THIRD = new PlayedMediaKind(2);

	public final int code;

	/**
	 * Being private, the constructor limits instances to these three, so == works.
	 */
	private PlayedMediaKind(int number) {
		this.code = number;
	}

	@Override
	public final int getNumber() {
		return code;
	}

	@Internal
	public final static PlayedMediaKind fromInt(int value) {
		switch(value) {
			case 0: return FIRST;
			case 1: return SECOND;
			case 2: return THIRD;
		}
		// Numbers outside 0 to 2, such as 3, throw IllegalArgumentException.
		throw new IllegalArgumentException();
	}
}
