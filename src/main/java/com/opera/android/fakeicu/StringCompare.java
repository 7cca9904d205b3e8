package com.opera.android.fakeicu;

import java.text.Collator;
import java.text.Normalizer;
import java.util.Locale;

import unnamed.Keep;
import unnamed.UsedByNative;

/**
 * Implementation of ICU string compare
 */
@Keep
public class StringCompare {
    public static class SearchResult {
        private final int matchIndex;
        private final int matchLength;

        public SearchResult(int matchIndex, int matchLength) {
            this.matchIndex = matchIndex;
            this.matchLength = matchLength;
        }

        @UsedByNative
        public int getMatchIndex() {
            return matchIndex;
        }

        @UsedByNative
        public int getMatchLength() {
            return matchLength;
        }
    }

    @UsedByNative
    public static int compareStringsWithCollator(String a, String b) {
        return Collator.getInstance().compare(a, b);
    }

    /**
     * NFD splits accented letters into base plus combining marks, which are then removed; for
     * example "é" becomes "e".
     */
    private static String stripAccents(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    @UsedByNative
    public static SearchResult stringSearchIgnoringCaseAndAccents(String keyword, String text) {
        String s = stripAccents(keyword).toLowerCase(Locale.getDefault());
        String t = stripAccents(text).toLowerCase(Locale.getDefault());

        // The match is found in the stripped text, then located at the first position in the
        // original text whose stripped remainder starts with the keyword.
        if (t.indexOf(s) < 0) {
            // No match gives null, not a result object.
            return null;
        }
        int matchIndex = 0;
        while (matchIndex < text.length() && !stripAccents(text.substring(matchIndex))
                .toLowerCase(Locale.getDefault()).startsWith(s)) {
            matchIndex++;
        }

        // The search was done on accent/case insensitive string, now we need to find how long
        // the final keyword actually is to return the correct length.
        String textLeft = text;
        Collator collator = Collator.getInstance();
        int start = 1;
        int end = 1;
        boolean seenMatch = false;
        // Grows a prefix from matchIndex and keeps the longest one whose stripped form equals the
        // keyword, stopping at the first mismatch after a match. If nothing matches, the length
        // stays 1.
        while (end <= textLeft.length() - matchIndex) {
            final String subText = textLeft.substring(matchIndex, matchIndex + end);

            // Collator.equals uses the default locale's collation strength, not plain string
            // equality.
            if (collator.equals(s, stripAccents(subText).toLowerCase(Locale.getDefault()))) {
                seenMatch = true;
                start = end;
            } else if (seenMatch) {
                break;
            }

            end++;
        }

        return new SearchResult(matchIndex, start);
    }
}
