/*
 * Defines fourteen shared values numbered 0 to 13 that convert to and from their integer form.
 * Because fromInt hands back these same constants, values can be compared with ==.
 */
package unnamed;

public final class RequestKind implements ProtoEnum {
	public final static RequestKind LEVEL_0 = new RequestKind(0);
	public final static RequestKind LEVEL_1 = new RequestKind(1);
	public final static RequestKind LEVEL_2 = new RequestKind(2);
	public final static RequestKind LEVEL_3 = new RequestKind(3);
	public final static RequestKind LEVEL_4 = new RequestKind(4);
	public final static RequestKind LEVEL_5 = new RequestKind(5);
	public final static RequestKind LEVEL_6 = new RequestKind(6);
	public final static RequestKind LEVEL_7 = new RequestKind(7);
	public final static RequestKind LEVEL_8 = new RequestKind(8);
	public final static RequestKind LEVEL_9 = new RequestKind(9);
	public final static RequestKind LEVEL_10 = new RequestKind(10);
	public final static RequestKind LEVEL_11 = new RequestKind(11);
	public final static RequestKind LEVEL_12 = new RequestKind(12);
	public final static RequestKind LEVEL_13 = new RequestKind(13);
	/**
	 * Public and final, so callers may read the number directly; it always equals what getNumber
	 * returns.
	 */
	public final int value;
	private RequestKind(final int val) {
		this.value = val;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	@Internal
	public final static RequestKind fromInt(int val) {
		switch (val) {
			case 0:
				return LEVEL_0;
			case 1:
				return LEVEL_1;
			case 2:
				return LEVEL_2;
			case 3:
				return LEVEL_3;
			case 4:
				return LEVEL_4;
			case 5:
				return LEVEL_5;
			case 6:
				return LEVEL_6;
			case 7:
				return LEVEL_7;
			case 8:
				return LEVEL_8;
			case 9:
				return LEVEL_9;
			case 10:
				return LEVEL_10;
			case 11:
				return LEVEL_11;
			case 12:
				return LEVEL_12;
			case 13:
				return LEVEL_13;
			default:
				throw new IllegalArgumentException();
		}
	}
}
