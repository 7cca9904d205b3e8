/*
 * Ad source kinds with their int codes.
 */
package unnamed;

public enum AdSourceType {
    HTTP(1),
    WEBVIEW(2);

    public static final AdSourceType DEFAULT=HTTP;
    public final int code;

    AdSourceType(int id) {
       code=id;

    }

    public static  AdSourceType fromCode(int id) {
        for (AdSourceType source:values()) {
            if (source.code == id) return source;
        }
        // Unknown codes fall back to HTTP instead of failing; for example, 3 gives HTTP.
        return DEFAULT;
    }
}
