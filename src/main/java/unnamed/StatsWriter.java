/*
 * Background task that writes the latest combined byte totals to the private .compressionstats
 * file, which CompressionStats.readStats reads. recordHistory sets the fields and the scheduled
 * flag under this object's lock, and submits the task only when no run is pending. run copies the
 * values and clears the flag under the same lock, so updates that arrive later schedule a fresh
 * run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

final class StatsWriter implements Runnable {

    long uncompressedBytes;
    long compressedBytes;
    boolean scheduled;

    @Override
    public void run() {
        long uncompressedBytes;
        long compressedBytes;
        synchronized (this) {
            uncompressedBytes = this.uncompressedBytes;
            compressedBytes = this.compressedBytes;
            scheduled = false;
        }

        Context context = AppContext.getContext();
        FileOutputStream out = null;
        DataOutputStream dataOut = null;
        FileLock lock = null;
        try {
            // MODE_PRIVATE replaces the earlier contents. Uncompressed is written before
            // compressed, the order readStats expects.
            out = context.openFileOutput(".compressionstats", Context.MODE_PRIVATE);
            dataOut = new DataOutputStream(out);
            lock = out.getChannel().lock();
            dataOut.writeLong(uncompressedBytes);
            dataOut.writeLong(compressedBytes);
        } catch (FileNotFoundException e) {
            Log.e("CompressionStats", "Unable to create .compressionstats", e);
        } catch (IOException e) {
            Log.e("CompressionStats", "Unable to write .compressionstats", e);
            // Deleting the file after a failed write means readStats returns false instead of
            // reading a partial pair.
            context.deleteFile(".compressionstats");
        } finally {
            try {
                if (lock != null) {
                    lock.release();
                }
            } catch (IOException e) {
                // Ignored
            }
            IoUtils.closeQuietly(dataOut);
            IoUtils.closeQuietly(out);
        }
    }
}
