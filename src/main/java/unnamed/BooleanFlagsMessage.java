package unnamed;

/**
 * The processor's features as the usage report sends them: fifteen flags (ARM, ARMv7, NEON,
 * VFP, x86, x86-64, ARM64, MIPS, SSE3, SSSE3, SSE4, MIPS64, ...), each unset until reported. A
 * merge copies only the flags that the other message has set.
 */
public final class BooleanFlagsMessage extends ProtoMessage {
	private static int typeId = 1108087207;

	public BooleanFlagsMessage() {
		super(1);
		setCachedField(0, 0, true, null);
		setCachedField(1, 0, true, null);
		setCachedField(2, 0, true, null);
		setCachedField(3, 0, true, null);
		setCachedField(4, 0, true, null);
		setCachedField(5, 0, true, null);
		setCachedField(6, 0, true, null);
		setCachedField(7, 0, true, null);
		setCachedField(8, 0, true, null);
		setCachedField(9, 0, true, null);
		setCachedField(10, 0, true, null);
		setCachedField(11, 0, true, null);
		setCachedField(12, 0, true, null);
		setCachedField(13, 0, true, null);
		setCachedField(14, 0, true, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		BooleanFlagsMessage other = (BooleanFlagsMessage)_other;
		for (int i = 0; i < 15; i++) {
			Boolean value = mergeValue(other.getField(i), getField(i));
			if (value != null) {
				setBool(i, 1, value);
			}
		}
		return this;
	}

	public final void setFlag(int index, boolean flag) {
		setBool(index, 1, flag);
	}

	/**
	 * True when at least one of the flags is set to true.
	 */
	public final boolean isFlagSet() {
		for (int i = 0; i < 15; i++) {
			if (getBool(i, false)) {
				return true;
			}
		}
		return false;
	}
}
