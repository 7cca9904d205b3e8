/*
 * A download task whose content comes from a data URI kept in its key, decoded to bytes on each
 * openStream call. The content length is reported as unknown (-1).
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

final class DataUrlDownloadTask extends DownloadTask2
{
    public DataUrlDownloadTask(DownloadThread downloadThread, String str)
	{
        super(downloadThread, str);
    }

    @Override
    public final InputStream openStream(long startIndex, long endIndex) throws DownloadException
	{
        byte[] data = UrlUtils.getDataUriBytes(this.key);
        if (data == null)
		{
            throw new DownloadException(DownloadError.UNHANDLED_ERROR, "Invalid data");
        }
        // Only the start offset is used, and the stream runs to the end of the data. With 10 bytes
        // and startIndex 4, it yields 6 bytes.
        int intStartIndex = (int) startIndex;
        return new ByteArrayInputStream(data, intStartIndex, data.length - intStartIndex);
    }

    @Override
    public final boolean supportsRanges()
	{
        return true;
    }

    @Override
    public final long getContentLength()
	{
        return -1L;
    }

    @Override
    public final boolean handleError(DownloadException ex)
	{
        return false;
    }

    @Override
    public final void cancel()
	{
    }
}
