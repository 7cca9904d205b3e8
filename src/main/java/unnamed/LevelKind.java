/*
 * Defines five singleton constants numbered 0 to 4, stored by SettingsRecord in slot 1. getNumber
 * and fromInt convert between a constant and its number.
 */
package unnamed;

public final class LevelKind implements ProtoEnum {
	public static final LevelKind LEVEL_0;
	public static final LevelKind LEVEL_1;
	public static final LevelKind LEVEL_2;
	public static final LevelKind LEVEL_3;
	public static final LevelKind LEVEL_4;
	public final int value;
	/**
	 * Private, so the five static instances are the only ones.
	 */
	private LevelKind(int value) {
		super();
		this.value = value;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@UsedByReflection
	public static final LevelKind fromInt(int value) {
		switch (value) {
			case 0: {
				return LevelKind.LEVEL_0;
			}
			case 1: {
				return LevelKind.LEVEL_1;
			}
			case 2: {
				return LevelKind.LEVEL_2;
			}
			case 3: {
				return LevelKind.LEVEL_3;
			}
			case 4: {
				return LevelKind.LEVEL_4;
			}
			default: {
				// Any number outside 0 to 4 throws IllegalArgumentException.
				throw new IllegalArgumentException();
			}
		}
	}
	static {
		LEVEL_0 = new LevelKind(0);
		LEVEL_1 = new LevelKind(1);
		LEVEL_2 = new LevelKind(2);
		LEVEL_3 = new LevelKind(3);
		LEVEL_4 = new LevelKind(4);
	}
}
