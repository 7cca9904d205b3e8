package unnamed;

/**
 * Ad source by numeric code.
 */
public enum AdSource3 {
    HTTP(1),
    WEBVIEW(2);

    public static final AdSource3 DEFAULT=HTTP;
    public final int code;

    AdSource3(int id) {
       code=id;

    }

    /**
     * An unknown code falls back to HTTP.
     */
    public static  AdSource3 fromCode(int id) {
        for (AdSource3 source:values()) {
            if (source.code == id) return source;
        }
        return DEFAULT;
    }
}
