/*
 * Defines seven singleton constants numbered 0 to 6, stored by SettingsRecord in slot 7. getNumber
 * gives a constant's number and fromInt returns the constant for a number, so the two are inverses
 * over that range.
 */
package unnamed;

public final class ModeKind implements ProtoEnum {
	public static final ModeKind MODE_0;
	public static final ModeKind MODE_1;
	public static final ModeKind MODE_2;
	public static final ModeKind MODE_3;
	public static final ModeKind MODE_4;
	public static final ModeKind MODE_5;
	public static final ModeKind MODE_6;
	public final int value;
	/**
	 * Private, so the seven static instances are the only ones and can be compared with ==.
	 */
	private ModeKind(int value) {
		super();
		this.value = value;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@UsedByReflection
	public static final ModeKind fromInt(int value) {
		switch (value) {
			case 0: {
				return ModeKind.MODE_0;
			}
			case 1: {
				return ModeKind.MODE_1;
			}
			case 2: {
				return ModeKind.MODE_2;
			}
			case 3: {
				return ModeKind.MODE_3;
			}
			case 4: {
				return ModeKind.MODE_4;
			}
			case 5: {
				return ModeKind.MODE_5;
			}
			case 6: {
				return ModeKind.MODE_6;
			}
			default: {
				// Numbers outside 0 to 6 throw IllegalArgumentException.
				throw new IllegalArgumentException();
			}
		}
	}
	static {
		// Built once during class initialization, which Java completes before fromInt can run.
		MODE_0 = new ModeKind(0);
		MODE_1 = new ModeKind(1);
		MODE_2 = new ModeKind(2);
		MODE_3 = new ModeKind(3);
		MODE_4 = new ModeKind(4);
		MODE_5 = new ModeKind(5);
		MODE_6 = new ModeKind(6);
	}
}
