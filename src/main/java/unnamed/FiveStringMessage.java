package unnamed;

/**
 * Five string slots of a settings message, registered like Labels' slots.
 */
public final class FiveStringMessage extends ProtoMessage {
    private static int descriptorHash;

    public FiveStringMessage() {
        super(1);
        setCachedField(0, 0, true, (Object) null);
        setCachedField(1, 0, true, (Object) null);
        setCachedField(2, 0, true, (Object) null);
        setCachedField(3, 0, true, (Object) null);
        setCachedField(4, 0, true, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return descriptorHash;
    }

    /**
     * Copies only the slots that hold values into target and returns target.
     */
    public final FiveStringMessage copyTo(FiveStringMessage target) {
        if (this.getField(0) != null) {
            target.setObject(0, 1, (String) this.getField(0));
        }
        if (this.getField(1) != null) {
            target.setObject(1, 1, (String) this.getField(1));
        }
        if (this.getField(2) != null) {
            target.setObject(2, 1, (String) this.getField(2));
        }
        if (this.getField(3) != null) {
            target.setObject(3, 1, (String) this.getField(3));
        }
        if (this.getField(4) != null) {
            target.setObject(4, 1, (String) this.getField(4));
        }
        return target;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        FiveStringMessage other = (FiveStringMessage) protoMessage;
        String text0 = this.mergeEither(other.getField(0), this.getField(0));
        if (text0 != null) {
            this.setObject(0, 1, text0);
        }
        String text1 = this.mergeEither(other.getField(1), this.getField(1));
        if (text1 != null) {
            this.setObject(1, 1, text1);
        }
        String text2 = this.mergeEither(other.getField(2), this.getField(2));
        if (text2 != null) {
            this.setObject(2, 1, text2);
        }
        String text3 = this.mergeEither(other.getField(3), this.getField(3));
        if (text3 != null) {
            this.setObject(3, 1, text3);
        }
        String text4 = this.mergeEither(other.getField(4), this.getField(4));
        if (text4 != null) {
            this.setObject(4, 1, text4);
        }
        return this;
    }
}
