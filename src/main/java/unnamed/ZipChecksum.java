/*
 * Computes a CRC-32 over the central directory of a ZIP file rather than over the whole file.
 * findEndRecord locates the end of central directory record, processEocd reads the directory's
 * size and offset from it, and crcOfRange checksums exactly those bytes. computeZipCrc opens the
 * file read-only and closes it afterwards.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipChecksum {

    static long computeZipCrc(File packFile) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(packFile, "r");
        try {
            EndRecord eocd = findEndRecord(raf);
            return crcOfRange(raf, eocd);
        } finally {
            raf.close();
        }
    }

    private static long crcOfRange(RandomAccessFile zipfile, EndRecord end) throws IOException {
        CRC32 crc32 = new CRC32();
        long remaining = end.centralDirSize;

        zipfile.seek(end.centralDirOffset);
        // Reads in chunks of at most 16 KiB and stops once the directory size is used up or at end
        // of file; a 40000-byte directory is read as 16384, 16384 and 7232 bytes.
        int readAmount = (int) Math.min(16384, remaining);
        byte[] buffer = new byte[16384];
        int readBytes = zipfile.read(buffer, 0, readAmount);
        while (readBytes != -1) {
            crc32.update(buffer, 0, readBytes);

            remaining -= readBytes;
            if (remaining == 0) {
                break;
            }

            readAmount = (int) Math.min(16384, remaining);
            readBytes = zipfile.read(buffer, 0, readAmount);
        }

        return crc32.getValue();
    }

    private static EndRecord findEndRecord(RandomAccessFile raf) throws IOException, ZipException {
        long fileLength = raf.length();

        // RandomAccessFile.readInt is big-endian while ZIP fields are little-endian, so the
        // signature is byte-reversed once instead of reversing every value read.
        int magic = Integer.reverseBytes(0x06054b50);

        // Minimum size of the end of central directory record
        int eocdHeaderLength = 4 /* signature */ + (2 + 2 + 2 + 2) + (4 + 4) + 2 /* comment length */;
        if (fileLength < eocdHeaderLength) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // The first probe assumes an empty archive comment, where the 22-byte record ends exactly
        // at the end of the file.
        long eocdHeaderOffset = fileLength - eocdHeaderLength;
        raf.seek(eocdHeaderOffset);
        if (raf.readInt() == magic) {
            return processEocd(raf);
        }

        // Search back at most 64 KiB for the signature
        long expectedCommentLength = 0;
        long last = Math.max(eocdHeaderOffset - 65536, expectedCommentLength);

        while (eocdHeaderOffset >= last) {
            raf.seek(eocdHeaderOffset);
            if (raf.readInt() == magic) {
                return processEocd(raf);
            }
            eocdHeaderOffset--;
        }

        throw new ZipException("End Of Central Directory signature not found");
    }

    private static EndRecord processEocd(RandomAccessFile zipfile) throws IOException {
        EndRecord result = new EndRecord();

        // Skip the disk numbers and entry counts
        zipfile.skipBytes(2 + 2 + 2 + 2);
        // Both fields are little-endian unsigned 32-bit values, reversed and masked into longs so
        // values above 2^31 stay positive.
        result.centralDirSize = Integer.reverseBytes(zipfile.readInt()) & 0xFFFFFFFFL;
        result.centralDirOffset = Integer.reverseBytes(zipfile.readInt()) & 0xFFFFFFFFL;

        return result;
    }

}
