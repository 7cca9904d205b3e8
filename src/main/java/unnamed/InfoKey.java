package unnamed;

/**
 * The kinds of information that the server sends to the client for it to keep (see
 * {@link CachedInfo}); {@link #id} is the number the server uses for the kind.
 */
public enum InfoKey {
    UPDATE_INFO(1),
    CLIENT_UPDATE(2),
    AB_TESTING(3),
    LANG_LIST(4),
    PREDEFINED_SUGGESTIONS(5),
    MEDIA_LINKS(6),
    SYNC_COLOR_LUT(7),
    RECOMMENDED_SETTINGS(8),
    PAGE_LOAD_STATS(9),
    THIRD_PARTY_TOOLS_CONFIG(10),
    FACEBOOK_COOKIES(11),
    ADBLOCK_LIST(12),
    HTTP_COOKIES_SYNC(13),
    URI_INTENT_BLACKLIST(14);

    public final int id;

    InfoKey(int id) {
        this.id = id;
    }

    /** The kind with the given server number, or null. */
    public static InfoKey fromId(int id) {
        for (InfoKey key : values()) {
            if (key.id == id) {
                return key;
            }
        }
        return null;
    }
}
