/*
 * Defines five shared values numbered 0 to 4 that convert to and from their integer form, plus
 * three extra names for the first three values.
 */
package unnamed;

public final class ChangeKind implements ProtoEnum {
	public final static ChangeKind CHANGE_0 = new ChangeKind(0);
	public final static ChangeKind CHANGE_1 = new ChangeKind(1);
	public final static ChangeKind CHANGE_2 = new ChangeKind(2);
	public final static ChangeKind CHANGE_3 = new ChangeKind(3);
	public final static ChangeKind CHANGE_4 = new ChangeKind(4);
	/** The names the download stats give the values. */
	public final static ChangeKind WARNING_SHOWN = CHANGE_0;
	/**
	 * These aliases are the same objects as CHANGE_1 and CHANGE_2, so == between an alias and its
	 * numbered constant is true.
	 */
	public final static ChangeKind WARNING_DISMISSED = CHANGE_1;
	public final static ChangeKind STORAGE_WARNING_OPENED = CHANGE_2;
	public final int value;
	private ChangeKind(final int val) {
		this.value = val;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@Internal
	public final static ChangeKind fromInt(int val) {
		switch (val) {
			case 0:
				return CHANGE_0;
			case 1:
				return CHANGE_1;
			case 2:
				return CHANGE_2;
			case 3:
				return CHANGE_3;
			case 4:
				return CHANGE_4;
			default:
				throw new IllegalArgumentException();
		}
	}
}
