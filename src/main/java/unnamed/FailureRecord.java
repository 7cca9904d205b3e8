package unnamed;

/**
 * Why a download failed: field 0 where its file was to go, 1 how many errors it met, 2 the last
 * error (the DownloadError's ordinal), 3 the bytes received and 4 the bytes expected. All fields
 * start unset.
 */
public final class FailureRecord extends ProtoMessage {
    private static int typeHash = 1745219302;

    public FailureRecord() {
        super(-1);
        for (int i = 0; i < 5; i++) {
            setCachedField(i, 0, false, null);
        }
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        FailureRecord other = (FailureRecord) _other;
        String text = mergeValue((String) other.getField(0), (String) getField(0));
        if (text != null) {
            setObject(0, 1, text);
        }
        for (int i = 1; i < 5; i++) {
            Long value = mergeValue((Long) other.getField(i), (Long) getField(i));
            if (value != null) {
                setObject(i, 1, value);
            }
        }
        return this;
    }

    public final void setText(int field, String text) {
        setObject(field, text == null ? 0 : 1, text);
    }

    public final void setLong(int field, long value) {
        setLong(field, 1, value);
    }

    public final void setError(DownloadError error) {
        if (error == null) {
            setObject(2, 0, null);
        } else {
            setLong(2, 1, error.ordinal());
        }
    }
}
