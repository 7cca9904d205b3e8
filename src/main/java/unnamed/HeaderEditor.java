package unnamed;

/**
 * Lets a request handler set headers and a body before the request is sent.
 *
 * The implementations and their callers name each operation in one of two ways (setHeader or
 * addHeader, setBody or writeBody, setBodyBytes or writeBody, setPostBody or setSource, allowsBody
 * or isUsingProxy or allowsCache); each form falls back on the other, so an implementation
 * overrides one form of each.
 */
public interface HeaderEditor {
    default void setBody(String str) {
        writeBody(str);
    }

    default void writeBody(String str) {
        setBody(str);
    }

    default void setBodyBytes(byte[] bArr) {
        writeBody(bArr);
    }

    default void writeBody(byte[] bArr) {
        setBodyBytes(bArr);
    }

    default void setHeader(String str, String str2) {
        addHeader(str, str2);
    }

    default void addHeader(String str, String str2) {
        setHeader(str, str2);
    }

    default void setPostBody(OpenSource openSource) {
        setSource(openSource);
    }

    default void setSource(OpenSource openSource) {
        setPostBody(openSource);
    }

    /** True when the request goes through the compression proxy. */
    default boolean allowsBody() {
        return isUsingProxy();
    }

    default boolean isUsingProxy() {
        return allowsBody();
    }

    /** The proxy is told not to cache a response that the app caches itself. */
    default boolean allowsCache() {
        return allowsBody();
    }
}
