package unnamed;

/**
 * Whether a loaded resource matched (a rule of the page load stats).
 */
public final class TargetRef implements ProtoEnum {
	public static final TargetRef NOT_MATCHED = new TargetRef(0);
	public static final TargetRef MATCHED = new TargetRef(1);

	public final int value;

	private TargetRef(int number) {
		this.value = number;
	}

	@Override
	public final int getNumber() {
		return value;
	}
}
