package unnamed;

/**
 * The name a download is saved under, as DownloadFileUtils.resolveFileName makes it.
 */
public final class FileNames {
    private FileNames() {
    }

    public static String guess(String preFileName, String url, String mimeType, boolean retainInferredExtension) {
        return DownloadFileUtils.resolveFileName(preFileName, url, mimeType, retainInferredExtension);
    }
}
