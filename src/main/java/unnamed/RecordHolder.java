/*
 * Message wrapper for one PushFetchStatus: setMode stores it, and mergeFrom folds another holder's
 * value in through mergeEnum.
 */
package unnamed;

/**
 * Single-slot message holding one PushFetchStatus value in slot 0.
 */
public final class RecordHolder extends ProtoMessage {
	private static int typeId = -649475684;

	public RecordHolder() {
		super(-1);
		setCachedField(0, 0, false, null);
	}
	@Override
	protected final int getTypeId() {
		return typeId;
	}
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage msg) {
		RecordHolder other = (RecordHolder)msg;
		// The other holder's value goes first and this holder's second; a null result leaves slot
		// 0 unchanged.
		PushFetchStatus messageMerged = mergeEnum((PushFetchStatus)other.getField(0), (PushFetchStatus)getField(0));
		if(messageMerged != null) setObject(0, messageMerged == null?0:1, messageMerged);
		return this;
	}
	/**
	 * Null is stored with flag 0, and any constant with flag 1.
	 */
	public final void setMode(PushFetchStatus value) { setObject(0, value == null?0:1, value); }
}
