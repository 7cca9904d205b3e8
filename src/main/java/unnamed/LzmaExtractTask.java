/*
 * Decompresses an LZMA asset into a target file on a background thread, then reports success to an
 * optional listener on the main thread. decompressLibrary feeds the asset to a native decoder
 * handle through a buffer that can grow. Bytes the decoder has not consumed are kept for the next
 * round. Any read or decode failure deletes the partial output and returns false, and the handle
 * is released in the finally block.
 */
package unnamed;

import android.os.AsyncTask;

import com.opera.android.library_manager.LzmaDecompressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decompresses native library from assets.
 */
public final class LzmaExtractTask extends AsyncTask<Void, Void, Boolean> {

    /* package */
    final AppContextHolder owner;

    private final String assetName;

    private final File outputFile;

    private final OnDecompressListener listener;

    private final LzmaDecompressor decompressor = new LzmaDecompressor();

    /**
     * Starts at 100 KiB (102400 bytes) and doubles whenever a full buffer yields no consumed
     * bytes.
     */
    private byte[] buffer = new byte[100 * 1024];

    public
    LzmaExtractTask(
            AppContextHolder owner,
            String compressedSourceFilePath,
            File targetFile,
            OnDecompressListener onDecompressListener) {
        this.owner = owner;
        this.assetName = compressedSourceFilePath;
        this.outputFile = targetFile;
        this.listener = onDecompressListener;
    }

    private Boolean decompressLibrary() {
        int bytesBufferedCount = 0;

        decompressor.nativeHandle = LzmaDecompressor.nativeInitialize(outputFile.getAbsolutePath(), decompressor.chunkSize);

        try {
            InputStream compressedData = owner.context.getAssets().open(assetName);
            try {
                int read;
                int decBytes;

                // Each read appends after the bytes left over from the previous round.
                while ((read = compressedData.read(buffer, bytesBufferedCount, buffer.length - bytesBufferedCount)) != -1) {
                    // some bytes were read, try to decompress.
                    bytesBufferedCount += read;
                    if ((decBytes = LzmaDecompressor.nativeDecompressChunk(decompressor.nativeHandle, buffer, bytesBufferedCount)) >= 0) {
                        // succesfully decompressed, shift remaining bytes to start
                        bytesBufferedCount -= decBytes;
                        // Reached only when the buffer was full and nothing was consumed. For
                        // example, 102400 buffered and 0 consumed grows the buffer to 204800.
                        if (bytesBufferedCount == buffer.length) {
                            // no space for reading more bytes, enlarge buffer
                            byte[] tmpBuffer = new byte[buffer.length * 2];
                            System.arraycopy(buffer, 0, tmpBuffer, 0, buffer.length);
                            buffer = tmpBuffer;
                        } else if (!(read != 0 || decBytes != 0)) {
                            // no progress was made
                            throw new IOException("Decompressing " + assetName
                                    + " failed!");
                        } else if (bytesBufferedCount > 0 && decBytes > 0) {
                            // Moves the unconsumed tail to the front. For example, 1000 buffered
                            // and 600 consumed copies bytes 600..999 to 0..399.
                            System.arraycopy(buffer, decBytes, buffer, 0, bytesBufferedCount);
                        }
                    } else {
                        // decoder returned error
                        throw new IOException("Decompressing " + assetName + " failed!");
                    }
                }

                // An empty output file counts as failure even when every read succeeded.
                if (outputFile.length() == 0) {
                    throw new IOException(assetName + " extracted with 0 length!");
                }

                // Input the decoder never consumed by end of stream is treated as failure.
                if (bytesBufferedCount > 0) {
                    throw new IOException("Not all data decompressed for "
                            + assetName);
                }
            } finally {
                compressedData.close();
            }
        } catch (IOException e) {
            // Removes the partial output so a failed run leaves no file behind.
            outputFile.delete();
            return false;
        } finally {
            decompressor.release();
        }
        return true;
    }

    @Override
    protected Boolean doInBackground(
            Void... params
    ) {
        return decompressLibrary();
    }

    @Override
    protected void onPostExecute(
            Boolean result
    ) {
        // The listener is optional; null skips the callback.
        if (listener != null) {
            listener.onDecompressed(result);
        }
    }
}
