package unnamed;

/**
 * Content the server sent for the client to keep: either a pushed content kind or a cached info
 * key, the data as sent (null removes what was kept) and its version.
 */
public class LanguageListMessage {
    public final PushedContentType type;
    public final InfoKey key;
    public final byte[] data;
    public final int version;

    public LanguageListMessage(PushedContentType type, byte[] data, int version) {
        this.type = type;
        this.key = null;
        this.data = data;
        this.version = version;
    }

    public LanguageListMessage(InfoKey key, byte[] data, int version) {
        this.type = null;
        this.key = key;
        this.data = data;
        this.version = version;
    }
}
