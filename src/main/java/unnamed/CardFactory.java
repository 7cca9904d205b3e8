/*
 * Builds Card objects from CardItem records by switching on the item type and decoding the item's
 * byte payload through a DataReader over an in-memory stream. The RSS, sports and news parsers
 * each read their fields in a fixed order and close the reader in a finally block. They share
 * helpers that split a decoded search string on '%' into a query and keyword pair, split a string
 * on ':' into a Language, and read a counted list of such entries into a TeamList. Unreadable
 * payloads mostly give null, but some read failures give a fallback card instead.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Card data parser basic implementation.
 */
public final class CardFactory implements CardBuilder {

    /**
     * Reads one string and splits it into (query, keyword). An empty string gives (null, null);
     * otherwise the decoded text is cut at its first '%'. Examples: "abc" gives ("abc", "abc"),
     * "q%k%x" gives ("q", "k"), "q%" gives ("q", "q"), "q%%x" gives ("q", "q") and "q%k" gives
     * ("q", "k").
     */
    private static Pair<String, String> parseSearchPair(DataReader reader)
            throws IOException, CardParseException {
        Pair<String, String> pair = null;
        String data = reader.readString();
        if (data.isEmpty()) {
            pair = new Pair<>(null, null);
        } else {
            UrlDecoder urlDecoder = new UrlDecoder();
            // Splitting happens after decoding, so a '%' produced by decoding also acts as a
            // separator.
            data = urlDecoder.decode(data, AppContext.getContext());
            int percentPos = data.indexOf('%');
            if (percentPos == -1) {
                pair = new Pair<>(data, data);
            } else {
                String searchQuery = data.substring(0, percentPos);
                String keyword;
                // A '%' as the last character leaves nothing after it, so the keyword repeats the
                // query.
                if (percentPos + 1 >= data.length()) {
                    keyword = searchQuery;
                } else {
                    data = data.substring(percentPos + 1);
                    percentPos = data.indexOf('%');
                    // Only the text between the first and second '%' is used; anything after the
                    // second '%' is dropped.
                    if (percentPos >= 0) {
                        keyword = data.substring(0, percentPos);
                        if (TextUtils.isEmpty(keyword)) {
                            keyword = searchQuery;
                        }
                    } else {
                        keyword = data;
                    }
                }
                pair = new Pair<>(searchQuery, keyword);
            }
        }
        return pair;
    }

    /**
     * Creates new RSS card instance from the given item.
     *
     * @param item given item.
     * @return new RSS card instance from the given item, or <tt>null</tt> if it cannot be read.
     * @see RssCard
     */
    private static RssCard parseRssCard(CardItem item) {
        RssCard card = null;
        DataReader reader = new DataReader(
                new DataInputStream(new ByteArrayInputStream(item.data)));
        // Payload layout: version byte (ignored), profile count byte, that many ints, display mode
        // byte, then the search pair string.
        try {
            /* Version */ reader.stream.readByte();
            // A signed byte; a negative count is a bad card, which returns
            // null.
            byte profileCount = reader.stream.readByte();
            if (profileCount < 0) {
                throw new IOException();
            }
            // After the sign check the count is 0 to 127, so the array length stays small.
            int[] profileList = new int[profileCount];
            for (int i = 0; i < profileCount; i++) {
                profileList[i] = reader.stream.readInt();
            }
            try {
                CardDisplayMode mode = CardDisplayMode.fromByte(reader.stream.readByte());
                // A null from fromByte falls back to ONLY_STANDALONE.
                if (mode == null) {
                    mode = CardDisplayMode.ONLY_STANDALONE;
                }
                Pair<String, String> searchPair = parseSearchPair(reader);
                card = new RssCard(item.id, searchPair.first, searchPair.second,
                        profileList, mode);
            } catch (CardParseException e) {
                // Thrown from a catch clause, so the sibling IOException handler below does not
                // catch it; the outer handler does, and the method returns null.
                throw new IOException();
            } catch (IOException e) {
                // A read failure after the profile list still yields a card that keeps the
                // profiles, with null query and keyword and ONLY_TOP_NEWS mode.
                String text = null;
                card = new RssCard(item.id, text, text,
                        profileList, CardDisplayMode.ONLY_TOP_NEWS);
            }
        } catch (IOException e) {
            // bad card
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return card;
    }

    /**
     * Splits one string at its first ':' into the two Language arguments, e.g. "ab:cd" gives
     * ("ab", "cd") and "a:b:c" gives ("a", "b:c"); a string without ':' gives null.
     */
    private static Language parseSourceEntry(DataReader reader)
            throws IOException {
        Language languageInfo = null;
        final String data = reader.readString();
        int pos = data.indexOf(':');
        if (pos != -1) {
            languageInfo =
                    new Language(data.substring(0, pos),
                            data.substring(pos + 1));
        }
        return languageInfo;
    }

    private static TeamList parseSportsTeams(DataReader reader)
            throws IOException {
        // Layout: type byte, count byte, then count entry strings.
        byte teamType = reader.stream.readByte();
        byte teamCount = reader.stream.readByte();
        // A signed byte; a negative count is a bad card.
        if (teamCount < 0) {
            throw new IOException();
        }
        Language[] teamList = new Language[teamCount];
        int teamIndex = 0;
        // Runs exactly teamCount times; entries without ':' are skipped, so teamIndex can end
        // below the array length.
        while (--teamCount >= 0) {
            Language languageInfo = parseSourceEntry(reader);
            if (languageInfo != null) {
                teamList[teamIndex++] = languageInfo;
            }
        }
        // Trims unused slots, e.g. a count of 3 with one entry lacking ':' gives a 2-element
        // array.
        if (teamIndex < teamList.length) {
            final Language[] list = new Language[teamIndex];
            System.arraycopy(teamList, 0, list, 0, teamIndex);
            teamList = list;
        }
        return new TeamList(teamType, teamList);
    }

    /**
     * Creates new Sports card instance from the given item.
     *
     * @param item given item.
     * @return new Sports card instance from the given item, or <tt>null</tt> if it cannot be parsed.
     * @see SportsCard
     */
    private static SportsCard parseSportsCard(CardItem item) {
        SportsCard card = null;
        DataReader reader = new DataReader(
                new DataInputStream(new ByteArrayInputStream(item.data)));
        try {
            Sport sport = null;
            // Layout: display mode byte, sport byte (0 football, 1 cricket), then the search pair
            // string.
            CardDisplayMode mode = CardDisplayMode.fromByte(reader.stream.readByte());
            if (mode == null) {
                mode = CardDisplayMode.ONLY_STANDALONE;
            }
            switch (reader.stream.readByte()) {
                case 0:
                    sport = Sport.FOOTBALL;
                    break;
                case 1:
                    sport = Sport.CRICKET;
                    break;
                default:
                    // An unknown sport byte is caught below as CardParseException and the method
                    // returns null.
                    throw new CardParseException("Unknown sports discipline mode");
            }
            Pair<String, String> searchPair = parseSearchPair(reader);
            card = new SportsCard(item.id, searchPair.first, searchPair.second, sport, mode);
        } catch (CardParseException e) {
            // bad card
        } catch (IOException e) {
            // bad card, display read error
            String error = AppContext.getContext().getString(
                    R.string.turbo_show_error_toast);
            // A truncated or unreadable payload yields a cricket card in ONLY_TOP_NEWS mode whose
            // query and keyword are both the localized error text.
            card = new SportsCard(item.id, error, error, Sport.CRICKET,
                    CardDisplayMode.ONLY_TOP_NEWS);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return card;
    }

    /**
     * Creates new News card instance from the given item.
     *
     * @param item given item.
     * @return new News card instance from the given item, or <tt>null</tt> if it cannot be read.
     * @see NewsCard
     */
    private static NewsCard parseNewsCard(CardItem item) {
        NewsCard card = null;
        // Layout: cricket team list, football team list, then one source entry, which is null when
        // it has no ':'.
        DataReader reader = new DataReader(new DataInputStream(new ByteArrayInputStream(item.data)));
        try {
            TeamList cricketTeamList = parseSportsTeams(reader);
            TeamList footballTeamList = parseSportsTeams(reader);
            Language defaultSource = parseSourceEntry(reader);
            // Unlike the other cards, no item id is passed here.
            card = new NewsCard(cricketTeamList, footballTeamList, defaultSource);
        } catch (IOException e) {
            // bad card
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return card;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Card createCard(CardItem data) {
        Card card;
        // Speed dial cards need no payload. Unknown types give null, and every parser can also
        // return null, so callers must handle null.
        switch (data.type) {
            case SPEED_DIAL:
                card = new SpeedDialCard();
                break;
            case RSS:
                card = parseRssCard(data);
                break;
            case SPORT:
                card = parseSportsCard(data);
                break;
            case NEWS:
                card = parseNewsCard(data);
                break;
            default:
                card = null;
        }
        return card;
    }

}
