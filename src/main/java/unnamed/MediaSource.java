/*
 * One playable entry: its download, its OpenRequest, an origin code and timing fields.
 * AudioNotifier's controllerCallback uses the timing fields to measure play time.
 */
package unnamed;

public final class MediaSource {
    public final Download item;
    public final OpenRequest sourceBuilder;
    public PageMode source;
    public final int type;

    boolean playing;
    long startTime;
    /**
     * Null means the type is resolved from sourceBuilder whenever it is needed.
     */
    MediaCategory sourceType;

    public MediaSource(Download item, int type) {
        this.item = item;
        this.type = type;
        this.sourceBuilder = OpenRequest.fromItem(item);
        this.sourceType = null;
    }

    public MediaSource(Download item, String itemUrl, String referer, String mimeType, int type) {
        this.item = item;
        this.type = type;
        // The MIME prefix is stored as the request name, which feeds type resolution.
        this.sourceBuilder = OpenRequest.fromUrl(itemUrl).setReferer(referer).setName(mimeType);
        this.sourceType = MediaCategory.AUDIO;
    }
}
