package unnamed;

/**
 * A fixed set of codes numbered 0 to 6, each held as a single shared instance.
 */
public final class StatusCode3 implements ProtoEnum {
	public final static StatusCode3 CODE_0 = new StatusCode3(0);
	public final static StatusCode3 CODE_1 = new StatusCode3(1);
	public final static StatusCode3 CODE_2 = new StatusCode3(2);
	public final static StatusCode3 CODE_3 = new StatusCode3(3);
	public final static StatusCode3 CODE_4 = new StatusCode3(4);
	public final static StatusCode3 CODE_5 = new StatusCode3(5);
	public final static StatusCode3 CODE_6 = new StatusCode3(6);
	public final int value;
	private StatusCode3(final int val) {
		this.value = val;
	}
	@Override
	public final int getNumber() {
		return this.value;
	}
	/**
	 * Any value outside 0 to 6 throws IllegalArgumentException.
	 */
	@Internal
	public final static StatusCode3 fromInt(int val) {
		switch (val) {
			case 0:
				return CODE_0;
			case 1:
				return CODE_1;
			case 2:
				return CODE_2;
			case 3:
				return CODE_3;
			case 4:
				return CODE_4;
			case 5:
				return CODE_5;
			case 6:
				return CODE_6;
			default:
				throw new IllegalArgumentException();
		}
	}
}
