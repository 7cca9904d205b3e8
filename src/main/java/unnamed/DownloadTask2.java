package unnamed;

import java.io.InputStream;

/**
 * Thread that fetches one download source; run delegates to the owning DownloadThread.
 */
public abstract class DownloadTask2 extends Thread 
{
    final String key;
    int status;
    protected final DownloadThread downloader;

    public abstract InputStream openStream(long start, long end) throws DownloadException;

    public abstract long getContentLength();

    public abstract void cancel();

    public abstract boolean handleError(DownloadException error) throws InterruptedException;

    /**
     * By default ranged reads are not supported.
     */
    public boolean supportsRanges() {
        return false;
    }

    protected String getUrlKey() throws DownloadException {
        return this.downloader.request.source.getUrl();
    }

    @Override
    public final void run()
	{
        // The download thread drives the task, calling back into openStream and handleError.
        this.downloader.downloadChunk(this);
    }

    public DownloadTask2(DownloadThread downloadThread, String str) 
	{
        this.downloader = downloadThread;
        this.key = str;
    }

    long rangeStart;
    long rangeEnd;
    long contentLength;
}
