package unnamed;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the positions of search terms, single words or quoted phrases, in a text.
 */
public final class TextSearcher {
    private final BreakIterator wordIterator;

    // Shared matcher for the word pattern
    private static Matcher wordMatcher = null;
    private static final Pattern WORD_PATTERN = Pattern.compile("\\w+");

    public TextSearcher() {
        wordIterator = BreakIterator.getWordInstance();
    }

    /**
     * Merge any overlapping text ranges by extending the earlier range.
     */
    private static void mergeOverlaps(List<TextRange> ranges) {
        final Comparator<TextRange> rangeComparator = new RangeComparator();

        // Sorting by start is required, because the merge loop stops at the first range that does
        // not intersect.
        Collections.sort(ranges, rangeComparator);
        for (int first = 0; first < ranges.size(); first++) {
            TextRange firstRange = ranges.get(first);
            for (int second = first + 1; second < ranges.size(); second++) {
                TextRange secondRange = ranges.get(second);
                // Ranges that only touch at an edge do not count as overlapping. Merged-over
                // ranges stay in the list.
                if (!(secondRange.end > firstRange.start && firstRange.end > secondRange.start)) {
                    // No intersection, break out of the innermost loop
                    break;
                } else {
                    // Intersection, extend the first range over the second one
                    firstRange.end = Math.max(firstRange.end, ranges.get(second).end);
                }
            }
        }
    }

    /**
     * Returns whether a string is long enough to be matched by prefix.
     */
    public static boolean isLongEnough(String text) {
        // 2 CJK or Hangul characters are long enough.
        final int ch = text.codePointAt(0);
        // Looks only at the first code point. Hangul syllables and common CJK ideographs need 2
        // characters, everything else needs 3. Throws on an empty string.
        return text.length() >= ( // Hangul syllables, CJK unified ideographs
                ('\uAC00' <= ch && ch <= '\uD7A3' ) || ('\u4E00' <= ch && ch <= '\u9FCC') ? 2 : 3);
        // Consider all other characters to need three to be long enough.

    }

    /**
     * The shared static matcher makes this method unsafe to call from more than one thread at a
     * time.
     */
    private static boolean isWord(String text) {
        if (text.equals(" ")) {
            return false;
        } else if (wordMatcher == null) {
            wordMatcher = WORD_PATTERN.matcher(text);
        } else {
            wordMatcher.reset(text);
        }
        return wordMatcher.matches();
    }

    /**
     * Each instance reuses a single iterator, so a TextSearcher should not be used from two
     * threads at once.
     */
    private BreakIterator iteratorFor(String text) {
        wordIterator.setText(text);
        return wordIterator;
    }

    /**
     * Finds the text extents covered by the provided text by matching the word
     * positions to that of the search terms.
     *
     * @param text        The document text against which to search.
     * @param matchGroups The search terms, one match group per term.
     * @return The match list or null if no match was possible.
     */
    public final List<TextRange> search(String text, List<MatchNode> matchGroups) {
        if (matchGroups.isEmpty()) {
            return null;
        }

        // Terms must already be lower case. Lower-casing can change the length of some strings,
        // which would shift the offsets.
        text = text.toLowerCase();

        List<TextRange> output = null;

        //
        // Tokenize the document text by iterating over word boundaries in
        // the text.  For CJK and Hangul text, each character in the string is
        // taken to be a word.
        //
        List<Token> in = new ArrayList<Token>();
        BreakIterator iterator = iteratorFor(text);
        for (int first = iterator.first(), next = iterator.next(); next != BreakIterator.DONE;
                 first = next, next = iterator.next()) {
            String subStr = text.substring(first, next);
            if (isWord(subStr)) {
                if (StringUtils.isCjkOrHangul(subStr.charAt(0))) {
                    // Word == character for CJK/Hangul
                    for (int index = 0; index < subStr.length(); index++) {
                        // Each CJK or Hangul character gets its own token at its own offset.
                        in.add(new Token(String.valueOf(subStr.charAt(index)), first + index));
                    }
                } else {
                    // Word == term
                    in.add(new Token(subStr, first));
                }
            }
        }

        // Text that contains no words returns null even when there are terms to search for.
        if (!in.isEmpty()) {
            List<TextRange> allRanges = new ArrayList<TextRange>();

            for (MatchNode m : matchGroups) {
                boolean ret = m.match(in, allRanges, MatchMode.AUTO);
                if (!ret) {
                    return null;
                }
            }

            // Ranges from different groups may overlap, so they are merged after all matching is
            // done.
            mergeOverlaps(allRanges);
            output = allRanges;
        }

        return output;
    }

    /**
     * Parses a set of search terms from a query text utilizing usual
     * word separators like ' ' and '"'.  Note that CJK characters are tokenized
     * into individual matchgroup elements.
     *
     * @param text The text which to interpret as search terms
     * @return The search terms with those in a phrase being contiguous MatchNode
     * elements.
     */
    public final MatchGroup parse(String text) {
        MatchGroup root = new MatchGroup();

        Stack<MatchGroup> stack = new Stack<MatchGroup>();
        stack.push(root);

        BreakIterator iterator = iteratorFor(text);
        // boc is 1 while a CJK group is open. inQuote is 1 while a quote group is open.
        for (int first = iterator.first(), next = iterator.next(), boc = 0, inQuote = 0; next != BreakIterator.DONE; first = next, next = iterator.next()) {

            if (isWord(text.substring(first, next))) {

                // Only the first character decides whether the word is treated as CJK.
                if (!StringUtils.isCjkOrHangul(text.charAt(first))) {

                    // Close bracket for word group if open
                    if (boc > 0) {
                        // Closes the CJK group so the next word is added to the enclosing group
                        // instead.
                        stack.pop();
                        boc--;
                    }

                    // Its a word
                    MatchLiteral matchLiteral = new MatchLiteral(text.substring(first, next));
                    stack.peek().add(matchLiteral);

                } else {

                    // Chinese / Asian language
                    if (boc == 0) {
                        // Open bracket
                        MatchGroup mg = new MatchGroup();
                        stack.peek().add(mg);
                        stack.push(mg);
                        boc++;
                    }
                    // Each character is a word
                    for (int index = 0; index < (next - first); index++) {
                        String chStr = String.valueOf(text.charAt(first + index));
                        MatchLiteral matchLiteral = new MatchLiteral(chStr);
                        stack.peek().add(matchLiteral);
                    }
                }
            } else {
                // Close bracket for word group if already open
                if (boc > 0) {
                    stack.pop();
                    boc--;
                }

                // Quote characters open or close a phrase group
                char ch = text.charAt(first);
                // The straight double quote and the guillemet and curly quote forms all toggle the
                // phrase group. They are not paired by kind.
                boolean quote = ch == (char) 0x22 || ch == '\u00ab' || ch == '\u00bb' || ch == '\u201c' || ch == '\u201d' || ch == '\u201e';
                if (quote) {
                    if (inQuote == 0) {
                        MatchGroup mg = new MatchGroup();
                        stack.peek().add(mg);
                        stack.push(mg);
                        inQuote++;
                    } else {
                        stack.pop(); inQuote--;
                    }
                }

                // Single-character separators are dropped, and longer non-word runs are kept as
                // literals. An unclosed quote group stays open until the end of the text.
                if (text.substring(first, next).length() > 1) {
                    // Its punctuation longer than a single character
                    MatchLiteral matchLiteral = new MatchLiteral(text.substring(first, next));
                    stack.peek().add(matchLiteral);
                }
            }
        }

        // Removes groups left empty, for example by a pair of quotes with nothing inside.
        root.prune();
        return root;
    }
}
