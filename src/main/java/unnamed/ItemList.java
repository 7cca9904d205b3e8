package unnamed;

public final class ItemList extends ProtoMessage {

    private static int typeCode = 1606047870;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public ItemList()
	{
	    super(-1);

		setCachedField(0, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link ItemList} object from another possibly
	 * partially constructed {@link ItemList} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		ItemList msg = (ItemList) another;
		// The single UpdateResultMessage field is merged as a nested message.
		UpdateResultMessage i0 = (UpdateResultMessage) mergeMessage(
				(ProtoMessage) msg.getField(0),
				(ProtoMessage) getField(0));

		if (i0 != null)
			setObject(0, i0 == null ? 0 : 1, i0);

		return this;
	}

	public final void setSettings(UpdateResultMessage settings) {
		// Sets state 1 even for a null argument.
		setObject(0, 1, settings);
	}

}
