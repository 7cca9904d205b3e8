/*
 * JSON request settings whose allowsCompression accepts only the NO_COMPRESSION mode; the
 * constructors pass their arguments unchanged to JsonApiRequest.
 */
package unnamed;

public final class CompressedJsonRequest extends JsonApiRequest {

    public CompressedJsonRequest(String url) {
        super(url);
    }

    public CompressedJsonRequest(String url, String accept, String postData) {
        super(url, accept, postData);
    }

    @Override
    public final boolean allowsCompression(CompressionMode2 compressionMode) {
        return compressionMode.equals(CompressionMode2.NO_COMPRESSION);
    }
}
