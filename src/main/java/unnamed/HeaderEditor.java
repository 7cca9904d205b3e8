package unnamed;

/**
 * Lets a request handler set headers and a body before the request is sent.
 */
public interface HeaderEditor {
    void setBody(String str);

    void setBodyBytes(byte[] bArr);

    void setHeader(String str, String str2);

    void setPostBody(OpenSource openSource);

    boolean allowsBody();
}
