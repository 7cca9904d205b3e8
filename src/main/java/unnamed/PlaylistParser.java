/*
 * Reads a playlist stream line by line and returns its tracks as PlaylistEntry objects. After
 * leading blank lines are skipped, a first line matching the [playlist] header hands the rest of
 * the reader to the PLS parser. Anything else is treated as M3U, where #EXTINF lines set a title
 * that is copied onto the following URI lines. The reader decodes with the platform default
 * charset and is passed to IoUtils.closeQuietly on every exit path.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses playlist (m3u or m3u/extm3u8 or pls) files to obtain track info
 */
public final class PlaylistParser {
    private static final Pattern playlistHeaderPattern =
            Pattern.compile("\\s*\\[playlist\\]\\s*", Pattern.CASE_INSENSITIVE);

    /**
     * For example "File2= song.mp3" captures index "2" and " song.mp3", which is trimmed later.
     * One optional space is allowed before '='.
     */
    private static final Pattern fileLinePattern =
            Pattern.compile("\\s*File(\\d+)\\s?=(.*)", Pattern.CASE_INSENSITIVE);

    private static final Pattern titleLinePattern =
            Pattern.compile("\\s*Title(\\d+)\\s?=(.*)", Pattern.CASE_INSENSITIVE);

    /**
     * Matches "#EXTINF:123,Name" with an optional minus on the duration and captures only the text
     * after the comma. It is tried before extInfPattern.
     */
    private static final Pattern extInfTitlePattern =
            Pattern.compile("\\s*#EXTINF:-?\\d+,(.*)");

    /**
     * Fallback for EXTINF lines without a numeric duration and comma; the whole remainder becomes
     * the title.
     */
    private static final Pattern extInfPattern =
            Pattern.compile("\\s*#EXTINF:(.*)");

    /**
     * Returns the entry for the index in group 1, creating and storing it on first use. It returns
     * null for indexes below 1 and for digit strings too large for an int, so the caller ignores
     * those lines.
     */
    private static
    PlaylistEntry findOrCreateEntry(Map<Integer, PlaylistEntry> entries,
                                    Matcher idxLineMatcher) {
        int entryIndex;
        try {
            entryIndex = Integer.parseInt(idxLineMatcher.group(1));
        } catch(NumberFormatException e) {
            return null;
        }
        if(entryIndex < 1)
            return null;
        PlaylistEntry entry = entries.get(entryIndex);
        if(entry == null) {
            entry = new PlaylistEntry();
            entries.put(entryIndex, entry);
        }
        return entry;
    }

    private static List<PlaylistEntry>
    parsePlsPlaylist(BufferedReader reader) throws IOException {
        String line;
        // A TreeMap keeps entries sorted by numeric index, so File3 comes before File10 whatever
        // the line order, and gaps in the numbering simply vanish.
        TreeMap<Integer, PlaylistEntry> entries = new TreeMap<>();
        while((line = reader.readLine()) != null) {
            Matcher filMatcher = fileLinePattern.matcher(line);
            if(filMatcher.matches()) {
                PlaylistEntry entry = findOrCreateEntry(entries, filMatcher);
                if(entry != null)
                    entry.uri = filMatcher.group(2).trim();
                continue;
            }

            Matcher titMatcher = titleLinePattern.matcher(line);
            if(titMatcher.matches()) {
                PlaylistEntry entry = findOrCreateEntry(entries, titMatcher);
                if(entry != null)
                    entry.title = titMatcher.group(2).trim();
            }
        }

        // Entries that only ever appeared on Title lines are returned with a null uri.
        return new ArrayList<>(entries.values());
    }

    public static List<PlaylistEntry> parse(InputStream stream) throws IOException {
        List<PlaylistEntry> tracks = new ArrayList<>();

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;
            // skip leading blank lines
            while(((line = bufferedReader.readLine()) != null) &&
                    line.trim().isEmpty());

            // Empty or all-blank input yields an empty list.
            if(line == null)
                return tracks;

            // ignore leading space
            Matcher plMatcher = playlistHeaderPattern.matcher(line);
            // The header is checked only on the first non-blank line, and a PLS result is returned
            // instead of any M3U list.
            if(plMatcher.matches()) {
                // pls playlist
                return parsePlsPlaylist(bufferedReader);
            }

            // treat as directly listed m3u file
            PlaylistEntry track = new PlaylistEntry();
            // A do-while so that the first non-blank line, already read, is processed; each
            // continue jumps to the readLine condition.
            do {
                // Only an exact "#EXTM3U" is skipped here; a variant with trailing spaces falls
                // through to the '#' check below.
                if(line.trim().isEmpty() || "#EXTM3U".equals(line))
                    continue;

                Matcher exttitleMatcher = extInfTitlePattern.matcher(line);
                if(exttitleMatcher.matches()) {
                    track.title = exttitleMatcher.group(1).trim();
                    continue;
                }

                Matcher extMatcher = extInfPattern.matcher(line);
                if(extMatcher.matches()) {
                    track.title = extMatcher.group(1).trim();
                    continue;
                }

                // Any other '#' directive or comment line is ignored.
                if(line.startsWith("#"))
                    continue;

                PlaylistEntry newTrack = new PlaylistEntry();
                // The latest title is copied onto every following URI until another EXTINF line.
                // For example "#EXTINF:5,A", "a.mp3", "b.mp3" gives two tracks both titled A.
                newTrack.title = track.title;
                newTrack.uri = line.trim();

                tracks.add(newTrack);
            } while(((line = bufferedReader.readLine()) != null));

            return tracks;
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }
}
