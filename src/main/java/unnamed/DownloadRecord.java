package unnamed;

/**
 * One finished download as the usage report sends it. Longs and flags sit at the numbers the
 * stats handler names (0 the time it took, 1 the duration, 2 and 3 URL hashes, ... 26 the
 * priority; flags at 9, 11 and 24), string 13 is the file name; 5 holds the NameKind, 8 the
 * MethodKind, 10 the SourceKind, 12 the request headers, 14 the FailureRecord of a failed
 * download and 20 its error (the DownloadError's ordinal). All fields start unset.
 */
public final class DownloadRecord extends ProtoMessage {
    private static int typeHash = -312998017;

    public DownloadRecord() {
        super(-1);
        for (int i = 0; i < 27; i++) {
            setCachedField(i, 0, false, null);
        }
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        DownloadRecord other = (DownloadRecord) _other;
        for (int i = 0; i < 27; i++) {
            Object value = i == 14
                    ? mergeMessage((ProtoMessage) other.getField(i), (ProtoMessage) getField(i))
                    : mergeValue(other.getField(i), getField(i));
            if (value != null) {
                setObject(i, 1, value);
            }
        }
        return this;
    }

    public final void setLong(int field, long value) {
        setLong(field, 1, value);
    }

    public final void setFlag(int field, boolean value) {
        setBool(field, 1, value);
    }

    public final void setString(int field, String value) {
        setObject(field, value == null ? 0 : 1, value);
    }

    public final void setKind(NameKind kind) {
        setObject(5, kind == null ? 0 : 1, kind);
    }

    public final void setMethod(MethodKind method) {
        setObject(8, method == null ? 0 : 1, method);
    }

    public final void setSource(SourceKind source) {
        setObject(10, source == null ? 0 : 1, source);
    }

    public final void setHeader(String headers) {
        setObject(12, headers == null ? 0 : 1, headers);
    }

    public final void setDetail(FailureRecord detail) {
        setObject(14, detail == null ? 0 : 1, detail);
    }

    public final void setError(DownloadError error) {
        if (error == null) {
            setObject(20, 0, null);
        } else {
            setLong(20, 1, error.ordinal());
        }
    }
}
