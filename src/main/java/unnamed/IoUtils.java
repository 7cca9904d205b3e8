package unnamed;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.zip.ZipFile;

public final class IoUtils {
    /**
     * Reads a {@link InputStream} with the given charset and no measurement
     * of the amount of memory required to buffer the resulting string in
     * memory. Use only with small resources.
     */
    public static String readString(final InputStream inputStream,
            final Charset charset) throws IOException {
        StringBuilder buffer;
        Reader reader;

        reader = null;
        buffer = new StringBuilder();

        try {
            // The reader is closed in finally, which also closes the caller's stream, even when
            // reading fails.
            reader = new InputStreamReader(inputStream, charset);

            int length;
            final char[] buf = new char[4096];

            // Reads in 4096-character chunks until end of stream; a large input is held in memory
            // whole.
            while ((length = reader.read(buf)) != -1) {
                buffer.append(buf, 0, length);
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return buffer.toString();
    }

    public static void closeQuietly(final Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (final Exception e) {}
        }
    }

    public static void closeQuietly(final SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (final Exception e) {}
        }
    }

    public static void closeQuietly(final ParcelFileDescriptor descriptor) {
        if (descriptor != null)
            try {
                descriptor.close();
            } catch (final Exception e) {}
    }

    /**
     * Reads a {@link InputStream} using the {@code UTF-8} character set and
     * closes the stream afterwards.
     *
     * @param stream The input stream to read and close.
     * @return An empty string - {@code ""} - will be returned if the character
     *         set is not available.
     */
    public static String readUtf8String(final InputStream stream) throws IOException {
        try {
            final Charset utf8 = Charset.forName("UTF-8");
            return readString(stream, utf8);
        } catch (IllegalCharsetNameException | UnsupportedEncodingException ignored) {
            return "";
        } finally {
            // The stream is always closed, whether the read succeeds or fails.
            IoUtils.closeQuietly(stream);
        }
    }

    public static void closeQuietly(final Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {}
    }

    public static void copy(final InputStream in, final OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        // Reads until end of stream; a read of 0 bytes continues the loop, and neither stream is
        // closed.
        while ((len = in.read(buf, 0, buf.length)) >= 0) {
            out.write(buf, 0, len);
        }
    }

    public static void closeQuietly(final Socket s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {}
    }

    public static void closeQuietly(final ZipFile file) {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {}

    }

    /**
     * Reads a stream fully. Asset streams that report their size are read
     * in a single call; anything else is copied through a buffer.
     */
    public static byte[] toByteArray(final InputStream in) throws IOException {
        byte[] values;
        int length;

        // The reported size is only an estimate; a value of 0 gives no hint about the total
        // length.
        length = in.available();

        if (length > 0 && in instanceof AssetManager.AssetInputStream) {
            values = new byte[length];
            // The return value of read() is not checked, so a short read would leave zero bytes at
            // the end of the array.
            in.read(values);
        } else {
            ByteArrayOutputStream buffer;

            buffer = new ByteArrayOutputStream(length);
            copy(in, buffer);
            values = buffer.toByteArray();
        }

        return values;
    }
}
