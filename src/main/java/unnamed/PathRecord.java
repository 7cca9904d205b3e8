package unnamed;

/**
 * A path (a saved page or file) opened or closed: field 0 whether it was opened, 1 the path,
 * 2 its size and 3 the title it was closed with. All fields start unset.
 */
public final class PathRecord extends ProtoMessage {
    private static int typeHash = 1388716021;

    public PathRecord() {
        super(-1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        PathRecord other = (PathRecord) _other;
        Boolean opened = mergeValue((Boolean) other.getField(0), (Boolean) getField(0));
        if (opened != null) {
            setObject(0, 1, opened);
        }
        String path = mergeValue((String) other.getField(1), (String) getField(1));
        if (path != null) {
            setObject(1, 1, path);
        }
        Long size = mergeValue((Long) other.getField(2), (Long) getField(2));
        if (size != null) {
            setObject(2, 1, size);
        }
        String title = mergeValue((String) other.getField(3), (String) getField(3));
        if (title != null) {
            setObject(3, 1, title);
        }
        return this;
    }

    public final void setOpened(boolean opened) {
        setBool(0, 1, opened);
    }

    public final void setPath(String path) {
        setObject(1, path == null ? 0 : 1, path);
    }

    public final void setSize(long size) {
        setLong(2, 1, size);
    }

    public final void setTitle(String title) {
        setObject(3, title == null ? 0 : 1, title);
    }
}
