/*
 * Migration step that reads a stored bookmark file and replays its contents into a BookmarkSink.
 * run stores the sink in a field, and a BookmarkFileParser reads the file and calls back into the
 * listener methods here, each of which forwards to the sink. The field is cleared once reading
 * ends, so callbacks are only valid while run is in progress.
 */
package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BookmarkImporter2 implements BookmarkParseListener, MigrationStep {
    private BookmarkSink sink;
    private final BookmarkFileSource storage;

    public BookmarkImporter2(BookmarkFileSource storage) {
        this.storage = storage;
    }

    private int importBookmarks(Context context, BookmarkSink sink) {
        this.sink = sink;
        try {
            BookmarkFileParser parser = new BookmarkFileParser(this.storage, this);
            try {
                parser.reader = new DataReader(new DataInputStream(parser.source.openStream(context)));
                byte version = parser.reader.input.readByte();
                // Only version byte 48 is accepted; any other value throws and the step returns
                // FAILURE.
                if (version != (byte) 48) {
                    throw new IOException("Unhandled bookmark storage version " + version + ", expected " + 48);
                }
                // Parsing drives the listener callbacks. After it, one more string is read; only a
                // non-empty one goes to onTitle, which the sink receives as addFolder.
                parser.read(true);
                String title = parser.reader.readString();
                if (title.length() > 0) {
                    parser.listener.onTitle(title);
                }
            } catch (FileNotFoundException e) {
                // No stored bookmarks: nothing to import.
            } finally {
                if (parser.reader != null) {
                    DataReader reader = parser.reader;
                    parser.reader = null;
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
            // A missing file also counts as success, with nothing imported.
            return MigrationResult.SUCCESS;
        } catch (MigrationFormatException | IOException e) {
            return MigrationResult.FAILURE;
        } finally {
            this.sink = null;
        }
    }

    @Override
    public final int run(Context context, MigrationInput input) {
        // The input must be a BookmarkSink, or the cast fails.
        return importBookmarks(context, (BookmarkSink) input);
    }

    @Override
    public final void onFinished() {
        this.sink.begin();
    }

    @Override
    public final void onTitle(String title) {
        this.sink.addFolder(title);
    }

    @Override
    public final void onFolder(String path, String urlTitle) {
        this.sink.addBookmark(path, urlTitle);
    }

    @Override
    public final void onEntry(String path, String title, String url) {
        this.sink.addBookmarkWithFolder(path, title, url);
    }
}
