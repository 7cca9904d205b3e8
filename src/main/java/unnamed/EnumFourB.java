package unnamed;

/**
 * For which link schemes this browser is the default handler: none, http only, https only or both.
 */
public final class EnumFourB implements ProtoEnum {
	public static final EnumFourB NONE = new EnumFourB(0);
	public static final EnumFourB HTTP = new EnumFourB(1);
	public static final EnumFourB HTTPS = new EnumFourB(2);
	public static final EnumFourB BOTH = new EnumFourB(3);

	public final int value;

	private EnumFourB(int number) {
		this.value = number;
	}

	@Override
	public final int getNumber() {
		return value;
	}

	public final static EnumFourB fromInt(int value) {
		switch(value) {
			case 0: return NONE;
			case 1: return HTTP;
			case 2: return HTTPS;
			case 3: return BOTH;
		}
		throw new IllegalArgumentException();
	}
}
