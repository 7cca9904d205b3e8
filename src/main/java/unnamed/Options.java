package unnamed;

public final class Options extends ProtoMessage {

    private static int typeCode = 2028907774;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public Options()
	{
	    super(-1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link Options} object from another possibly
	 * partially constructed {@link Options} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		Options msg = (Options) another;
		// Field 0 is a nested UpdateResultMessage; field 1 a boolean.
		UpdateResultMessage i0 = (UpdateResultMessage) mergeMessage(
				(ProtoMessage) msg.getField(0),
				(ProtoMessage) getField(0));

		if (i0 != null)
			setObject(0, i0 == null ? 0 : 1, i0);

		Boolean i1 = mergeValue(
				(Boolean) msg.getField(1),
				(Boolean) getField(1));

		if (i1 != null)
			setBool(1, 1, i1);

		return this;
	}

	public final void setSettings(UpdateResultMessage settings) {
		// Unlike setOptions, null still gets state 1 here.
		setObject(0, 1, settings);
	}

	public final void setActive(boolean active) {
		setBool(1, 1, active);
	}

}
