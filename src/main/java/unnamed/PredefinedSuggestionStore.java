/*
 * Decodes a binary table of predefined suggestions for the CachedInfo base, which calls
 * parseStream or parseBytes to decode and createDefault for a fallback, and answers keyword
 * lookups against the result. The data starts with a version byte and an unsigned 16-bit entry
 * count, followed by entries that each carry a 4-byte length prefix and are decoded from their own
 * buffer. findByQuery reads the parsed data through getData() and searches only when the version's
 * lowest bit is set. getInstance returns the shared object through CachedInfo.obtain.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds zero or more {@link PredefinedSuggestion}s and finds them by their keywords
 */
public final class PredefinedSuggestionStore
extends CachedInfo
{
    /**
     * The info key
     */
    private static final InfoKey key = InfoKey.PREDEFINED_SUGGESTIONS;
    // Lambda - uses private constructor
    private static final Factory factory = () -> new PredefinedSuggestionStore();


    private PredefinedSuggestionStore()
    {
        super(key, DataFileStore.GENERAL, "dyn.predefinedsuggestions", 0);
    }


    /**
     * Gets the instance of the {@link PredefinedSuggestionStore}
     *
     * @return the instance of the {@link PredefinedSuggestionStore}
     */
    public static PredefinedSuggestionStore getInstance()
    {
        return (PredefinedSuggestionStore) CachedInfo.obtain(key, factory);
    }

    private static PredefinedSuggestionData readPredefinedData(InputStream is) throws IOException
    {
        int version = StreamCodec.readUnsignedByte(is);
        // The mask keeps the count within 0 to 65535.
        int entriesSize = 0xFFFF & StreamCodec.readUnsignedShort(is);
        List<PredefinedSuggestion> entries = new ArrayList<>(entriesSize);
        for (int i = 0; i < entriesSize; i++)
        {
            int keysize = StreamCodec.readInt(is);
            // An entry whose length prefix is zero or negative is skipped without consuming any
            // bytes, so the list can end up shorter than entriesSize.
            if (keysize > 0)
            {
                // Each entry is decoded from its own buffer, so if readEntry reads fewer than
                // keysize bytes, the outer stream still sits at the next length prefix.
                byte[] buffer = readBytes(is, keysize);
                ByteArrayInputStream buffearis = new ByteArrayInputStream(buffer);
                entries.add(readEntry(buffearis));
            }
        }
        return new PredefinedSuggestionData(version, entries);
    }

    /**
     * Copies exactly length bytes in chunks of up to 8192, looping because read may return fewer
     * bytes than asked; for example, 20000 bytes can arrive as 8192, 8192 and 3616. A negative
     * count means the stream ended early and raises EOFException.
     */
    private static byte[] readBytes(InputStream is, int length) throws IOException
    {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0)
        {
            int count = is.read(chunk, 0, Math.min(chunk.length, remaining));
            if (count < 0)
                throw new EOFException();
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    private static PredefinedSuggestion readEntry(InputStream is) throws IOException
    {
        String title = StreamCodec.readString(is);
        String subtitle = StreamCodec.readString(is);
        String link = StreamCodec.readString(is);
        int keywordCount = StreamCodec.readUnsignedByte(is);
        List<String> keywords = new ArrayList<>(keywordCount);
        for (int j=0; j<keywordCount; ++j)
        {
            String keyword = StreamCodec.readString(is);
            // Keywords are lowercased, and findByQuery lowercases the query as well, so lookups
            // ignore case.
            keywords.add(keyword.toLowerCase());
        }
        Collections.<String>sort(keywords);
        return new PredefinedSuggestion(title, subtitle, link, keywords);
    }

    /**
     * Gets a {@link PredefinedSuggestion} based on a {@link String} input
     *
     * @param query the input
     * @return the matching {@link PredefinedSuggestion} or null if no such is found
     */
    public final PredefinedSuggestion findByQuery(String query)
    {
        // Lookups only happen when the lowest bit of the version is set
        boolean isValid = (((PredefinedSuggestionData)getData()).version & 1) != 0;
        if (isValid)
        {
            query = query.toLowerCase();
            int queryLength = query.length();
            for (PredefinedSuggestion predefinedSuggestion : ((PredefinedSuggestionData)getData()).entries)
            {
                // Queries longer than four characters match any keyword that starts with them, and
                // shorter ones need an exact keyword. For example, "weath" matches "weather" but
                // "wea" does not. Entries are checked in stored order and the first hit is
                // returned.
                if (queryLength > 4)
                {
                    for (String keyword : predefinedSuggestion.keywords)
                        if (keyword.startsWith(query))
                            return predefinedSuggestion;
                } else
                {
                    if (predefinedSuggestion.keywords.contains(query))
                        return predefinedSuggestion;
                }
            }
            return null;
        }
        else
            return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Object parseStream(InputStream is, int l1, int l2) throws IOException
    {
        // The two int parameters are not used here.
        return readPredefinedData(is);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Object parseBytes(byte[] bytes) throws IOException
    {
        return readPredefinedData(new ByteArrayInputStream(bytes));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Object createDefault()
    {
        // The default has version 0, whose lowest bit is clear, so findByQuery returns null for
        // this data.
        return new PredefinedSuggestionData(0, Collections.emptyList());
    }
}
