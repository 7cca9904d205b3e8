package unnamed;

/**
 * A fixed set of codes numbered 0 to 6, each held as a single shared instance.
 */
public final class VisitNavigationSource implements ProtoEnum {
	public final static VisitNavigationSource CODE_0 = new VisitNavigationSource(0);
	public final static VisitNavigationSource CODE_1 = new VisitNavigationSource(1);
	public final static VisitNavigationSource CODE_2 = new VisitNavigationSource(2);
	public final static VisitNavigationSource CODE_3 = new VisitNavigationSource(3);
	public final static VisitNavigationSource CODE_4 = new VisitNavigationSource(4);
	public final static VisitNavigationSource CODE_5 = new VisitNavigationSource(5);
	public final static VisitNavigationSource CODE_6 = new VisitNavigationSource(6);
	public final int value;
	private VisitNavigationSource(final int val) {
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
	public final static VisitNavigationSource fromInt(int val) {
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
