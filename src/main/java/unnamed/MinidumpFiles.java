/*
 * Writes crash dumps as multipart form-data files. writeMultipartFile starts a dump with a random
 * boundary and the report fields. writeMultipartCopy later recovers that boundary from the dump's
 * first line through readMinidumpId and writes a new file with more fields followed by the
 * original bytes. As a result, a copy reuses its source's boundary.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class MinidumpFiles {
    /**
     * Takes the first line minus its first two characters, e.g. "--abc" gives "abc". Throws
     * IOException on an empty file or when the trimmed line is shorter than 2 characters.
     */
    public static String readMinidumpId(File minidump) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(minidump));
            String headerString = reader.readLine();
            if (headerString == null || headerString.trim().length() < 2) {
                throw new IOException("Invalid minidump file: " + minidump.getName());
            }
            return headerString.substring(2);
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Writes each entry as the boundary line, a Content-Disposition header naming the key, a blank
     * line, then the value and CRLF.
     */
    private static void writeFormFields(BufferedOutputStream stream, Map<String, String> data,
        String boundary) throws IOException {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            writeString(stream, boundary);
            writeString(stream, String.format(Locale.US,
                "Content-Disposition: form-data; name=\"%s\"\r\n" + "\r\n" + "%s\r\n",
                entry.getKey(), entry.getValue()));
        }
    }

    private static void writeString(OutputStream stream, String data) throws IOException {
        stream.write(data.getBytes());
    }

    /**
     * On any IOException, the partial output is deleted, the input is kept and false is returned.
     * The input is deleted only after a full copy.
     */
    public static boolean writeMultipartCopy(File inputFile, File outputFile,
        Map<String, String> data) {

        BufferedInputStream dumpInputStream = null;
        BufferedOutputStream stream = null;

        try {
            String dumpId = readMinidumpId(inputFile);
            // Prefixing "--" restores the two characters stripped by readMinidumpId.
            String boundary = "--" + dumpId + "\r\n";

            stream = new BufferedOutputStream(new FileOutputStream(outputFile));
            writeFormFields(stream, data, boundary);

            dumpInputStream = new BufferedInputStream(new FileInputStream(inputFile));
            IoUtils.copy(dumpInputStream, stream);
        } catch (IOException e) {
            outputFile.delete();
            return false;
        } finally {
            IoUtils.closeQuietly(dumpInputStream);
            IoUtils.closeQuietly(stream);
        }

        inputFile.delete();
        return true;
    }

    public static boolean writeMultipartFile(File outputFile, Map<String, String> formData) {
        BufferedOutputStream stream = null;
        try {
            // Uses 64 random bits formatted as 16 zero-padded hex digits, placed after a run of
            // dashes.
            BigInteger boundaryValue = new BigInteger(64, new Random());
            String boundary = "----------------------------" +
                    String.format(Locale.US, "%016x", boundaryValue) +
                    "\r\n";

            stream = new BufferedOutputStream(new FileOutputStream(outputFile));
            writeFormFields(stream, formData, boundary);
        } catch (IOException e) {
            // A partially written file is deleted before returning false.
            outputFile.delete();
            return false;
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return true;
    }
}
