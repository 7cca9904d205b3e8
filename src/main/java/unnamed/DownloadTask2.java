/*
 * An abstract download worker thread. run passes this task to its DownloadThread's downloadChunk.
 * Subclasses supply a stream for a byte range, the content length, cancellation and error
 * handling. key is the string given at construction, and range support is off unless a subclass
 * overrides it.
 */
package unnamed;

import java.io.InputStream;

public abstract class DownloadTask2 extends Thread 
{
    final String key;
    int status;
    protected final DownloadThread downloader;

    protected abstract InputStream openStream(long start, long end) throws DownloadException;

    protected abstract long getContentLength();

    protected abstract void cancel();

    protected abstract boolean handleError(DownloadException error) throws InterruptedException;

    protected boolean supportsRanges() {
        return false;
    }

    protected String getUrlKey() throws DownloadException {
        return this.downloader.request.getUrl();
    }

    @Override
    public final void run()
	{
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
