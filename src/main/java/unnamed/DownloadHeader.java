/*
 * Describes a partly downloaded file by a total length, an offset and a list of byte ranges. One
 * constructor takes these values directly. The other reads them back from a trailer at the end of
 * the file and checks it with the supplied digest. It sets valid to false when the trailer is too
 * big for the buffer, is cut short, fails the check or holds fewer than two ranges. rangesOf
 * builds a range list from part tasks.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

final class DownloadHeader {
    /**
     * Stays -1 when the file has no trailer; otherwise it holds the first long read after the
     * range count.
     */
    long offset;
    final List<LongPair> ranges;
    long totalLength;
    final boolean valid;

    public DownloadHeader(long totalLength, long offset, List<LongPair> ranges) {
        this.offset = -1;
        this.ranges = new ArrayList();
        this.totalLength = totalLength;
        this.offset = offset;
        this.ranges.addAll(ranges);
        this.valid = true;
    }

    DownloadHeader(FileInputStream stream, ByteBuffer buffer, MessageDigest digest) throws IOException {
        this.offset = -1;
        this.ranges = new ArrayList();
        FileChannel channel = stream.getChannel();
        long fileSize = channel.size();
        this.totalLength = fileSize;
        // Files of at most 131072 bytes are taken as plain data: they are valid, use the file size
        // as total length and have no ranges.
        if (fileSize <= 131072) {
            this.valid = true;
            return;
        }
        ((Buffer) buffer).clear();
        // Reads the last 12 bytes of the file: an 8-byte marker followed by a 4-byte trailer size.
        // That size counts the whole trailer, marker included.
        channel.read(buffer, (fileSize - 4) - 8);
        ((Buffer) buffer).flip();
        // A missing marker means there is no trailer, which is a valid state rather than an error.
        if (buffer.getLong() != -571023391817720254L) {
            this.valid = true;
            return;
        }
        int headerSize = buffer.getInt();
        if (buffer.capacity() < headerSize) {
            this.valid = false;
        } else {
            int expectedSize = headerSize;
            ((Buffer) buffer).clear().limit(headerSize);
            channel.read(buffer, fileSize - ((long) headerSize));
            if (buffer.position() != headerSize) {
                this.valid = false;
                return;
            }
            // Relies on a heap buffer whose array starts at the trailer's first byte.
            byte[] bytesMD5check = buffer.array();
            // The digest covers trailer bytes 16 onward, and its first 16 bytes must match trailer
            // bytes 0 to 15. The digest must hold no earlier input, because that input would be
            // hashed too.
            digest.update(bytesMD5check, 16, expectedSize - 16);
            byte[] readMD5Check = digest.digest();
            int i = 0;
            while (i < 16) {
                if (readMD5Check[i] == bytesMD5check[i]) {
                    i++;
                } else {
                    this.valid = false;
                    return;
                }
            }
            ((Buffer) buffer).position(16);
            int rangeCount = buffer.getInt();
            if (rangeCount < 2) {
                this.valid = false;
                return;
            }
            long start = buffer.getLong();
            this.offset = start;
            this.totalLength = start;
            for (int i2 = 0; i2 < rangeCount; i2++) {
                long rangeStart = buffer.getLong();
                long rangeEnd = buffer.getLong();
                // The total starts from the stored long and drops each range's span. For example,
                // 1000 with ranges (0,300) and (500,700) gives 1000 - 300 - 200 = 500.
                this.totalLength -= rangeEnd - rangeStart;
                this.ranges.add(new LongPair(rangeStart, rangeEnd, (byte) 0));
            }
            this.valid = true;
        }
    }

    /**
     * Builds one pair per part, from its rangeStart and contentLength, in array order.
     */
    static List<LongPair> rangesOf(DownloadTask2[] parts) {
        List<LongPair> ranges = new ArrayList(parts.length);
        for (DownloadTask2 part : parts) {
            ranges.add(new LongPair(part.rangeStart, part.contentLength, (byte) 0));
        }
        return ranges;
    }
}
