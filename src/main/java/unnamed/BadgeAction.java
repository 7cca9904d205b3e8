package unnamed;

/** What happened to the media-links badge in the omnibar. */
public enum BadgeAction implements ProtoEnum {
    SHOWN(0),
    HIDDEN(1),
    CLICKED(2);

    public final int code;

    BadgeAction(int code) {
        this.code = code;
    }

    @Override
    public int getNumber() {
        return code;
    }
}
