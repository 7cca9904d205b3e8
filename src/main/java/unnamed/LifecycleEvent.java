/*
 * Four fixed instances numbered 0 to 3 stand in for an enum: getNumber gives the number and
 * fromInt maps it back.
 */
package unnamed;

public final class LifecycleEvent implements ProtoEnum {
	public static final LifecycleEvent OPEN = new LifecycleEvent(0);
	public static final LifecycleEvent CLOSE = new LifecycleEvent(1);
	public static final LifecycleEvent PAUSE = new LifecycleEvent(2);
	public static final LifecycleEvent RESUME = new LifecycleEvent(3);

	public final int code;

	/**
	 * With a private constructor only the four constants exist, so == comparison between them
	 * works.
	 */
	private LifecycleEvent(int number) {
		this.code = number;
	}

	@Override
	public final int getNumber() {
		return code;
	}

	@Internal
	public final static LifecycleEvent fromInt(int value) {
		switch(value) {
			case 0: return OPEN;
			case 1: return CLOSE;
			case 2: return PAUSE;
			case 3: return RESUME;
		}
		// Any other number, such as 4 or -1, throws IllegalArgumentException.
		throw new IllegalArgumentException();
	}
}
