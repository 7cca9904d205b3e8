/*
 * Implements FileCompressor with java.util.zip gzip streams: compressToFile gzips a file into a
 * new file at a path, compress reads a gzip file and writes the decompressed bytes to a stream,
 * and getExtension returns ".gzip". Both methods copy in 8192-byte chunks, close their streams
 * explicitly inside the try and null each one out, so the finally block only closes streams still
 * open after a failure.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipFileCompressor implements FileCompressor
{
    @Override
    public String getExtension() {
        return ".gzip";
    }

    // Reads the gzip-compressed file and writes its decompressed bytes to the stream.
    @Override
    public void compress(File inputFile, OutputStream outputStream) throws IOException {
        // Copy buffer; the same 8192 is used as the gzip stream's internal buffer size.
        byte[] bytes = new byte[8192];
        FileInputStream fis = new FileInputStream(inputFile);
        GZIPInputStream gis = new GZIPInputStream(fis, 8192);

        try {
            int length;
            while ((length = gis.read(bytes)) > 0)
                outputStream.write(bytes, 0, length);

            // Closing here lets a close error propagate; setting the variable to null keeps the
            // finally block from closing it again.
            gis.close();
            gis = null;

            fis.close();
            fis = null;

            // The caller's stream is closed too, on success and on failure, so callers cannot
            // write to it afterwards.
            outputStream.close();
            outputStream = null;
        } finally {
            IoUtils.closeQuietly((Closeable) gis);
            IoUtils.closeQuietly((Closeable) fis);
            IoUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Reads the file raw and writes it through GZIPOutputStream into a file created or overwritten
     * at outputPath.
     */
    @Override
    public void compressToFile(File inputFile, String outputPath) throws IOException {
        byte[] bytes = new byte[8192];
        FileInputStream fis = new FileInputStream(inputFile);
        FileOutputStream fos = new FileOutputStream(outputPath);
        GZIPOutputStream gos = new GZIPOutputStream(fos, 8192);

        try {
            int length;
            // read returns -1 at end of file, which ends the loop.
            while ((length = fis.read(bytes)) > 0)
                gos.write(bytes, 0, length);
            fis.close();
            fis = null;

            // Closing the gzip stream before the file stream makes it finish the gzip data and
            // flush it into fos; the later fos.close then acts on an already closed stream.
            gos.close();
            gos = null;

            fos.close();
            fos = null;
        } catch (IOException e) {
            // Any IOException removes the partly written output file before rethrowing, so a
            // failed call leaves no truncated archive at outputPath.
            new File(outputPath).delete();
            throw e;
        } finally {
            IoUtils.closeQuietly((Closeable) fis);
            IoUtils.closeQuietly(gos);
            IoUtils.closeQuietly(fos);
        }
    }
}
