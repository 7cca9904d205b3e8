/*
 * Defines eight singleton constants numbered 0 to 7, stored by SettingsRecord in slot 10.
 * getNumber and fromInt convert between a constant and its number, so fromInt(x.getNumber())
 * returns x.
 */
package unnamed;

public final class StatusKind implements ProtoEnum {
	public static final StatusKind STATE_0;
	public static final StatusKind STATE_1;
	public static final StatusKind STATE_2;
	public static final StatusKind STATE_3;
	public static final StatusKind STATE_4;
	public static final StatusKind STATE_5;
	public static final StatusKind STATE_6;
	public static final StatusKind STATE_7;
	public final int value;
	/**
	 * Private, so the eight instances created in the static block are the only ones.
	 */
	private StatusKind(int value) {
		super();
		this.value = value;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@UsedByReflection
	public static final StatusKind fromInt(int value) {
		switch (value) {
			case 0: {
				return StatusKind.STATE_0;
			}
			case 1: {
				return StatusKind.STATE_1;
			}
			case 2: {
				return StatusKind.STATE_2;
			}
			case 3: {
				return StatusKind.STATE_3;
			}
			case 4: {
				return StatusKind.STATE_4;
			}
			case 5: {
				return StatusKind.STATE_5;
			}
			case 6: {
				return StatusKind.STATE_6;
			}
			case 7: {
				return StatusKind.STATE_7;
			}
			default: {
				// Numbers outside 0 to 7, such as 8, throw IllegalArgumentException.
				throw new IllegalArgumentException();
			}
		}
	}
	static {
		// Runs during class initialization, before fromInt can be called, so every returned field
		// is already set.
		STATE_0 = new StatusKind(0);
		STATE_1 = new StatusKind(1);
		STATE_2 = new StatusKind(2);
		STATE_3 = new StatusKind(3);
		STATE_4 = new StatusKind(4);
		STATE_5 = new StatusKind(5);
		STATE_6 = new StatusKind(6);
		STATE_7 = new StatusKind(7);
	}
}
