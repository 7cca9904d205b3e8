package unnamed;

/**
 * State of the language dialog at startup, stored as its value under
 * "startup_language_dialog_status".
 */
public final class EnumFive implements ProtoEnum {
	public static final EnumFive NOT_SHOWN = new EnumFive(0);
	public static final EnumFive PRE_EXISTING = new EnumFive(1);

	public final int value;

	private EnumFive(int number) {
		this.value = number;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	public final static EnumFive fromInt(int value) {
		switch(value) {
			case 0: return NOT_SHOWN;
			case 1: return PRE_EXISTING;
		}
		throw new IllegalArgumentException();
	}
}
