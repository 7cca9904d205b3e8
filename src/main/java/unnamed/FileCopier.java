/*
 * Copies a content URI into a file, replacing the source's first 4 bytes with 6 zero bytes and
 * streaming the rest through unchanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCopier {
    static void copyFile(Context context, Uri uri, File dir, String fileName) throws IOException {
        ParcelFileDescriptor pdf = context.getContentResolver().openFileDescriptor(uri, "r");
        // Files known to be under 4 bytes have no header to replace and are skipped without creating a file.
        long statSize = pdf.getStatSize();
        // A size of -1, reported when the size is unknown, still goes through the copy.
        if (statSize >= 0 && statSize < 4) {
            pdf.close();
            return;
        }
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        int bytesSkipped;
        try {
            dir.mkdirs();
            bis = new BufferedInputStream(new ParcelFileDescriptor.AutoCloseInputStream(pdf));
            bos = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));
            byte[] buffer = new byte[8196];
            // Drop the 4-byte source header and write a zeroed 6-byte header instead.
            bytesSkipped = 0;
            while (bytesSkipped < 4) {
                // skip may return 0 before the end of the stream, so a single byte read is tried
                // instead. If that hits the end, the loop stops early and the output holds only
                // the 6 zero bytes.
                long skipped = bis.skip((long) (4 - bytesSkipped));
                if (skipped <= 0) {
                    if (bis.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                bytesSkipped = (int) (((long) bytesSkipped) + skipped);
            }
            bos.write(new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0}, 0, 6);
            // bytesSkipped is reused for read counts here. For example, a 100-byte source gives 6
            // + 96 = 102 bytes.
            while (true) {
                bytesSkipped = bis.read(buffer);
                if (bytesSkipped == -1) {
                    bos.flush();
                    return;
                }
                bos.write(buffer, 0, bytesSkipped);
            }
        } finally {
            // Closing the input stream also closes the file descriptor; close errors are ignored.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e2) {
                }
            }
        }
    }
}
