/*
 * Loads translated strings and lists the available language packs. The static loadStringBundle
 * parses a binary strings file into a StringBundle, reading variable-length ids and byte counts
 * through readVarint and readLength and translating ids through ResourceIds.resourceIds. An
 * instance reads the pack list asset once in its constructor into packs, which findLocale and
 * getPackName then consult, trying the full locale tag before the bare language code.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LanguageResolver {

    /**
     * Returns null rather than a partial bundle when the file is missing, an id lies outside
     * ResourceIds.resourceIds, or any read fails, including an early end of file; once opened, the
     * stream is closed on every path by the finally block.
     */
    static StringBundle loadStringBundle(File stringsFile) {
        DataInputStream in;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(stringsFile)));
        } catch (FileNotFoundException ignored) {
            return null;
        }
        StringBundle stringBundle;
        try {
            // Header is an unsigned version byte and an unsigned 16-bit count; below version 2 ids
            // are raw 32-bit ints, from version 2 they are varint indexes, and version 3 adds a
            // plural section.
            int version = in.readUnsignedByte();
            int stringCount = in.readUnsignedShort();
            long fileLength = stringsFile.length();
            // One buffer is reused for every string and replaced only when a length exceeds it.
            byte[] mBuffer = new byte[512];
            SparseArray<String> strings = new SparseArray<String>();

            for (int index = 0; index < stringCount; index++) {
                int stringId;
                if (version < 2) {
                    stringId = in.readInt();
                } else {
                    int id = readVarint(in);
                    if (id >= ResourceIds.resourceIds.length) {
                        return null; // incompatible ids
                    }
                    stringId = ResourceIds.resourceIds[id];
                }
                int length = readLength(in, fileLength);
                if (length > mBuffer.length) {
                    mBuffer = new byte[length];
                }
                in.readFully(mBuffer, 0, length);
                strings.append(stringId, new String(mBuffer, 0, length, "utf-8"));
            }
            stringBundle = new StringBundle(strings);

            if (version >= 3) {
                stringCount = in.readUnsignedShort();
                for (int index = 0; index < stringCount; index++) {
                    int id = readVarint(in);
                    if (id >= ResourceIds.resourceIds.length) {
                        return null; // incompatible ids
                    }
                    id = ResourceIds.resourceIds[id];

                    // Each id is followed by a one-byte form count and that many pairs of a
                    // category ordinal byte and a length-prefixed UTF-8 form.
                    int formCount = in.readByte();
                    for (int formIndex = 0; formIndex < formCount; formIndex++) {
                        PluralCategory category;
                        try {
                            // A byte outside the PluralCategory ordinals becomes an IOException,
                            // so the outer catch turns it into a null result.
                            category = PluralCategory.values()[in.readByte()];
                        } catch (IndexOutOfBoundsException e) {
                            throw new IOException(e);
                        }
                        int length = readLength(in, fileLength);
                        if (length > mBuffer.length) {
                            mBuffer = new byte[length];
                        }
                        in.readFully(mBuffer, 0, length);

                        String form = new String(mBuffer, 0, length, "utf-8");
                        Map<PluralCategory, String> entry = stringBundle.pluralForms.get(id);
                        if (entry == null) {
                            entry = new HashMap<PluralCategory, String>();
                            stringBundle.pluralForms.put(id, entry);
                        }
                        entry.put(category, form);
                    }
                }
            }
        } catch (IOException ignored) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return stringBundle;
    }

    private static int readLength(DataInputStream in, long limit) throws IOException {
        int length = readVarint(in);
        // Bounding by the file length rejects a corrupt prefix before a huge buffer is allocated;
        // a negative value arises when readVarint shifts bits into the sign.
        if (length < 0 || length > limit) {
            throw new IOException("Invalid string length: " + length);
        }
        return length;
    }

    /**
     * Reads a little-endian base-128 number: each byte adds its low seven bits and a set high bit
     * means another byte follows. For example 0x96 0x01 gives 22 + (1 << 7) = 150.
     */
    private static int readVarint(DataInputStream in) throws IOException {
        byte value;
        int result = 0;
        int shift = 0;

        do {
            value = in.readByte();
            result |= ((value & 0x7F) << shift);
            shift += 7;
        } while ((value & 0x80) != 0);
        return result;
    }

    // Map from code to name
    final Map<String, String> packs = new HashMap<String, String>();

    public LanguageResolver(Context context) {
        loadPacks(context);
    }

    /**
     * Each line of the lang_packs.lst asset is split at '='; the first part is the code and the
     * second the pack name, or null when the line has no '='. An IOException empties packs so no
     * partly read list remains.
     */
    private boolean loadPacks(Context context) {
        BufferedReader languagePackReader = null;
        InputStream languagePackStream = null;
        try {
            languagePackStream = context.getAssets().open("lang_packs.lst");
            languagePackReader = new BufferedReader(new InputStreamReader(languagePackStream));

            String line = languagePackReader.readLine();
            while (line != null) {
                String[] split = line.split("=");
                packs.put(split[0], split.length > 1 ? split[1] : null);
                line = languagePackReader.readLine();
            }
        } catch (IOException e) {
            packs.clear();

            return false;
        } finally {
            // Closing the reader also closes the stream it wraps, so the stream is closed directly
            // only when the reader was never created.
            if (languagePackReader != null) {
                try {
                    languagePackReader.close();
                } catch (IOException ignored) {
                }
            } else if (languagePackStream != null) {
                try {
                    languagePackStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Tries the default locale's full tag, then its lowercased language code; the result pairs the
     * mapped pack name, which may be null, with the matching key, and is null when neither key is
     * listed.
     */
    final LocaleMatch findLocale() {
        String code = Locale.getDefault().getLanguage().toLowerCase(Locale.US);
        String tag = LocaleManager.localeToTag(Locale.getDefault());

        if (packs.containsKey(tag)) {
            return new LocaleMatch(packs.get(tag), tag, (byte) 0);
        }
        if (packs.containsKey(code)) {
            return new LocaleMatch(packs.get(code), code, (byte) 0);
        }
        return null;
    }

    /**
     * Unlike findLocale, a listed key mapped to null returns the key itself, and an unlisted
     * locale gives an empty string.
     */
    final String getPackName(Locale locale) {
        String name = locale.getLanguage().toLowerCase(Locale.US);
        String tag = LocaleManager.localeToTag(locale);
        String result = "";

        if (packs.containsKey(tag)) {
            result = packs.get(tag);
            if (result == null) {
                return tag;
            }
        } else if (packs.containsKey(name)) {
            result = packs.get(name);
            if (result == null) {
                return name;
            }
        }
        return result;
    }

}
