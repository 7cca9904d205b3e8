/*
 * Holds the options of a download request in public fields and turns them into a WebviewDownload
 * in build. build picks the file name and the destination, and it can start the download at once.
 */
package unnamed;

import android.text.TextUtils;

public final class ExternalRequest {

    public String referrer;
    public boolean startImmediately;
    public String contentDisposition;
    public String filePath;
    public DownloadMetadata info;
    public String userAgent;
    public long size;
    public String suggestedName;
    private final String url;
    private ResourceUri source;

    public ExternalRequest(String url) {
        this.url = url;
    }

    /**
     * The name is filePath when that is set. Otherwise it is derived from contentDisposition, the
     * url and suggestedName, with null mapped to an empty string. The download counts as
     * metadata-resumable when filePath is set or contentDisposition is non-empty.
     */
    public final WebviewDownload build() {
        String name = filePath != null
                ? filePath
                : StringUtils.nullToEmpty(DownloadFileUtils.getFileNameFromHeader(contentDisposition, url, suggestedName));
        boolean metadataResumable = filePath != null || !TextUtils.isEmpty(contentDisposition);
        // Without a source, a new file is created for the name; with one, a free file of that name
        // is picked under it.
        ResourceUri path = source == null
                ? DownloadFileUtils.createDownloadFile(name) : DownloadFileUtils.getUniqueFile(source, name);

        WebviewDownload download = new WebviewDownload(url, name, referrer,
                metadataResumable, userAgent, size, suggestedName, path, info);

        if (startImmediately) {
            download.start();
        }

        return download;
    }
}
