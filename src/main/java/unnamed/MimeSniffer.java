/*
 * Keeps one table of MIME signatures, built on the first getInstance call and reused after, and
 * reads the leading bytes of a resource for comparison against it. Each signature is a pattern
 * plus an equal-length mask, and several entries can name the same MIME type. readHeaderBytes
 * returns the bytes as ints from 0 to 255, the same range the patterns use, so no sign conversion
 * is needed when comparing.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;

public final class MimeSniffer {
    private static MimeSniffer instance = null;
    public final MagicSignature[] signatures;

    private MimeSniffer() {
        // Every mask entry is 0 or 255, and wherever the mask is 0 the pattern is 0 too, so a byte
        // ANDed with that mask entry always equals its pattern entry. The longest pattern has 14
        // entries, the length readHeaderBytes reads.
        this.signatures = new MagicSignature[]{
                new MagicSignature(this, "image/png", new int[]{255, 255, 255, 255, 255, 255, 255, 255}, new int[]{137, 80, 78, 71, 13, 10, 26, 10}, (byte) 0),
                new MagicSignature(this, "image/gif", new int[]{255, 255, 255, 255, 0, 255}, new int[]{71, 73, 70, 56, 0, 97}, (byte) 0),
                new MagicSignature(this, "image/jpeg", new int[]{255, 255, 255}, new int[]{255, 216, 255}, (byte) 0),
                new MagicSignature(this, "image/bmp", new int[]{255, 255}, new int[]{66, 77}, (byte) 0),
                new MagicSignature(this, "image/webp", new int[]{255, 255, 255, 255, 0, 0, 0, 0, 255, 255, 255, 255, 255, 255}, new int[]{82, 73, 70, 70, 0, 0, 0, 0, 87, 69, 66, 80, 86, 80}, (byte) 0),
                new MagicSignature(this, "application/pdf", new int[]{255, 255, 255, 255, 255}, new int[]{37, 80, 68, 70, 45}, (byte) 0),
                new MagicSignature(this, "application/ogg", new int[]{255, 255, 255, 255}, new int[]{79, 103, 103, 83}, (byte) 0),
                new MagicSignature(this, "audio/mp3", new int[]{255, 255, 255}, new int[]{73, 68, 51}, (byte) 0),
                new MagicSignature(this, "audio/mp3", new int[]{255, 255}, new int[]{255, 251}, (byte) 0),
                new MagicSignature(this, "audio/wave", new int[]{255, 255, 255, 255, 0, 0, 0, 0, 255, 255, 255, 255}, new int[]{82, 73, 70, 70, 0, 0, 0, 0, 87, 65, 86, 69}, (byte) 0),
                new MagicSignature(this, "video/webm", new int[]{255, 255, 255, 255}, new int[]{26, 69, 223, 163}, (byte) 0),
                new MagicSignature(this, "application/zip", new int[]{255, 255, 255, 255}, new int[]{80, 75, 3, 4}, (byte) 0),
                new MagicSignature(this, "application/x-gzip", new int[]{255, 255, 255}, new int[]{31, 139, 8}, (byte) 0),
                new MagicSignature(this, "text/plain", new int[]{255, 255}, new int[]{254, 255}, (byte) 0),
                new MagicSignature(this, "text/plain", new int[]{255, 255}, new int[]{255, 254}, (byte) 0),
                new MagicSignature(this, "text/plain", new int[]{255, 255, 255}, new int[]{239, 187, 191}, (byte) 0)
        };
    }

    public static MimeSniffer getInstance() {
        if (instance == null) {
            instance = new MimeSniffer();
        }
        return instance;
    }

    // Reads the first 14 bytes; returns null if the stream is shorter or cannot be read.
    public static int[] readHeaderBytes(ResourceUri resourceUri) {
        int j;
        int[] buff = null;
        BufferedInputStream inputStream = null;
        try {
            buff = new int[14];
            // The buffer size matches the 14 bytes wanted, so one fill of the BufferedInputStream
            // can cover the whole header.
            inputStream = new BufferedInputStream(resourceUri.openInputStream(), buff.length);
            for (j = 0; j < buff.length; j++) {
                buff[j] = inputStream.read();
                // The -1 end marker is never returned as data, because the whole array is dropped
                // at the first one.
                if (buff[j] == -1) {
                    buff = null;
                    break;
                }
            }
        } catch (IOException e) {
            // An IOException while opening or reading also yields null, and the stream is closed
            // in finally either way.
            buff = null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return buff;
    }
}
