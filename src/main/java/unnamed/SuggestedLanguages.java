/*
 * Holds a cached language array and parses a payload made of a count byte followed by that many
 * strings.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class SuggestedLanguages {

    public static String[] languages;

    public static String[] parseLanguages(byte[] data) {
        String[] result = null;
        if (data != null) {
            DataReader reader = null;
            try {
                reader = new DataReader(new DataInputStream(new ByteArrayInputStream(data)));
                // A negative count throws NegativeArraySizeException. That, any read error and
                // null data all give an empty array, so the result is never null.
                result = new String[reader.stream.readByte()];
                for (int i = 0; i < result.length; ++i) {
                    result[i] = reader.readString();
                }
            } catch (IOException | NegativeArraySizeException e) {
                result = null;
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }
        if (result == null) {
            result = new String[0];
        }
        return result;
    }

}
