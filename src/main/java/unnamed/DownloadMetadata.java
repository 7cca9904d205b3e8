package unnamed;

/**
 * What a page told about a file it hands over for download, kept with the download.
 */
public final class DownloadMetadata {
}
