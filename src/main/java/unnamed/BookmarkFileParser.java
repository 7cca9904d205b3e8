/*
 * Walks a binary bookmark tree from reader and reports it to listener. Each folder record is read
 * recursively, subfolders before its own entries, and fields the listener does not need are read
 * and dropped. reader must be assigned before read, since the constructor does not set it.
 */
package unnamed;

import java.io.IOException;

public final class BookmarkFileParser
{

    public final BookmarkParseListener listener;
    public final BookmarkFileSource source;
    public DataReader reader;

    public BookmarkFileParser(BookmarkFileSource bookmarkfilesource, BookmarkParseListener bookmarkparselistener)
    {
        source = bookmarkfilesource;
        listener = bookmarkparselistener;
    }

    /**
     * A header is an int, then a count byte and that many skipped fields.
     */
    private void skipHeader()
        throws IOException
    {
        reader.input.readInt();
        byte byte0 = reader.input.readByte();
        for (int i = 0; i < byte0; i++)
        {
            reader.skipField();
        }

    }

    /**
     * The top-level call passes flag true and reports neither onFolder nor onFinished. Nested
     * calls pass false, so each subfolder reports onFolder before its children and onFinished
     * after them.
     */
    public final void read(boolean flag)
        throws IOException
    {
        int i = 0;
        skipHeader();
        String s = reader.readString();
        String s1 = reader.readString();
        reader.input.readBoolean();
        if (!flag)
        {
            listener.onFolder(s, s1);
        }
        // An optional block follows only when this boolean is true.
        if (reader.input.readBoolean())
        {
            reader.skipField();
            reader.input.readBoolean();
            reader.input.readBoolean();
            reader.input.readBoolean();
            reader.input.readInt();
        }
        short word0 = reader.input.readShort();
        for (int j = 0; j < word0; j++)
        {
            read(false);
        }
        short word1 = reader.input.readShort();
        for (int j = 0; j < word1; j++)
        {
            skipHeader();
            String s2 = reader.readString();
            String s3 = reader.readString();
            reader.input.readBoolean();
            String s4 = reader.readString();
            short word2 = reader.input.readShort();
            // Trailing bytes are skipped only for a positive length.
            if (word2 > 0)
            {
                reader.skipBytes(word2);
            }
            listener.onEntry(s2, s3, s4);
        }
        short word3 = reader.input.readShort();
        for (; i < word3; i++)
        {
            reader.skipField();
        }

        if (!flag)
        {
            listener.onFinished();
        }
    }
}
