/*
 * Closed set of two ActionTarget instances, SHOW as 0 and HIDE as 1. The private constructor means
 * only these exist, and fromInt maps a number back, throwing IllegalArgumentException for anything
 * else, such as 2.
 */
package unnamed;

public final class ActionTarget implements ProtoEnum {
	public static final ActionTarget SHOW = new ActionTarget(0);
	public static final ActionTarget HIDE = new ActionTarget(1);

	public final int value;

	private ActionTarget(int value) {
		this.value = value;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	@Internal
	public static final ActionTarget fromInt(int value) {
		switch (value) {
		case 0: return SHOW;
		case 1: return HIDE;
		}
		throw new IllegalArgumentException();
	}
}
