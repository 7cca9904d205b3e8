package unnamed;

/**
 * NONE, DISLIKE and IGNORE have no icons (0) and no key, so toString gives an empty string for
 * them.
 */
public enum NewsType {
    NONE(0, 0, null),
    LIKE(R.drawable.ic_emoji_like_unselected_16dp, R.drawable.ic_emoji_like_selected_16dp, "like"),
    LAUGH(R.drawable.ic_emoji_laugh_unselected_16dp, R.drawable.ic_emoji_laugh_selected_16dp, "laugh"),
    SURPRISE(R.drawable.ic_emoji_surprise_unselected_16dp, R.drawable.ic_emoji_surprise_selected_16dp, "surprise"),
    SAD(R.drawable.ic_emoji_sad_unselected_16dp, R.drawable.ic_emoji_sad_selected_16dp, "sad"),
    ANGRY(R.drawable.ic_emoji_angry_unselected_16dp, R.drawable.ic_emoji_angry_selected_16dp, "angry"),
    DISLIKE(0, 0, null),
    IGNORE(0, 0, null);
    public final int iconRes;

    public final int selectedIconRes;
    public final String key;

    private NewsType(int iconRes, int selectedIconRes, String key) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.key = key;
    }

    @Override
    public final String toString() {
        return StringUtils.nullToEmpty(this.key);
    }

    /**
     * Only the reactions (those in Article2.REACTIONS) have a key, so NONE, DISLIKE and IGNORE are
     * never found. An unknown key gives null. str must be non-null.
     */
    public static NewsType fromKey(String str) {
        for (NewsType type : values()) {
            if (str.equals(type.key)) {
                return type;
            }
        }
        return null;
    }
}
