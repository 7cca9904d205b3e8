/*
 * Defines two singleton constants, OFF numbered 0 and ON numbered 1, used in slot 14 of
 * SettingsRecord. fromInt maps 0 and 1 back to them.
 */
package unnamed;

public final class ToggleKind implements ProtoEnum {
	public static final ToggleKind OFF;
	public static final ToggleKind ON;
	public final int value;
	private ToggleKind(int value) {
		super();
		this.value = value;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@UsedByReflection
	public static final ToggleKind fromInt(int value) {
		switch (value) {
			case 0: {
				return ToggleKind.OFF;
			}
			case 1: {
				return ToggleKind.ON;
			}
			default: {
				// Any other number, such as 2 or -1, throws IllegalArgumentException.
				throw new IllegalArgumentException();
			}
		}
	}
	static {
		OFF = new ToggleKind(0);
		ON = new ToggleKind(1);
	}
}
