package unnamed;

/**
 * An action on the media links badge of the omnibar: field 0 the BadgeAction, field 1 the page
 * mode it was shown in (its ordinal). Both start unset.
 */
public final class MediaLinkRecord extends ProtoMessage {
    private static int typeHash = -1952347112;

    public MediaLinkRecord() {
        super(-1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        MediaLinkRecord other = (MediaLinkRecord) _other;
        BadgeAction action = mergeValue((BadgeAction) other.getField(0), (BadgeAction) getField(0));
        if (action != null) {
            setObject(0, 1, action);
        }
        Long origin = mergeValue((Long) other.getField(1), (Long) getField(1));
        if (origin != null) {
            setObject(1, 1, origin);
        }
        return this;
    }

    public final void setAction(BadgeAction action) {
        setObject(0, action == null ? 0 : 1, action);
    }

    public final void setOrigin(PageMode origin) {
        if (origin == null) {
            setObject(1, 0, null);
        } else {
            setLong(1, 1, origin.ordinal());
        }
    }
}
