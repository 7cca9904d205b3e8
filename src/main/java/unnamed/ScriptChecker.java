/*
 * Walks a label code point by code point and sorts its scripts into three groups. The first is the
 * eastAsianScripts set, which also holds Latin and may mix during the scan. The second is
 * otherScripts, of which at most one may appear, and the third is any remaining script, also at
 * most one. Common and inherited characters count for nothing, and all digits must share one
 * script. Every early exit returns true, and the final checks return false only for a few accepted
 * mixes.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public final class ScriptChecker {
    /**
     * EnumSet.of(first, array) overload; two different scripts from this set, e.g. Greek and
     * Cyrillic, exit true during the scan.
     */
    private static final Set<Character.UnicodeScript> otherScripts = EnumSet.of(Character.UnicodeScript.ARABIC,
            new Character.UnicodeScript[]{Character.UnicodeScript.ARMENIAN, Character.UnicodeScript.BENGALI,
            Character.UnicodeScript.DEVANAGARI, Character.UnicodeScript.ETHIOPIC, Character.UnicodeScript.GEORGIAN,
            Character.UnicodeScript.GUJARATI, Character.UnicodeScript.GURMUKHI, Character.UnicodeScript.HEBREW,
            Character.UnicodeScript.KANNADA, Character.UnicodeScript.KHMER, Character.UnicodeScript.LAO,
            Character.UnicodeScript.MALAYALAM, Character.UnicodeScript.MYANMAR, Character.UnicodeScript.ORIYA,
            Character.UnicodeScript.SINHALA, Character.UnicodeScript.TAMIL, Character.UnicodeScript.TELUGU,
            Character.UnicodeScript.THAANA, Character.UnicodeScript.THAI, Character.UnicodeScript.TIBETAN,
            Character.UnicodeScript.CYRILLIC, Character.UnicodeScript.GREEK});
    /**
     * Latin sits here with the East Asian scripts, so a plain Latin label fills scripts and never
     * sets otherScript.
     */
    private static final Set<Character.UnicodeScript> eastAsianScripts = EnumSet.of(Character.UnicodeScript.LATIN,
            new Character.UnicodeScript[]{Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA,
            Character.UnicodeScript.KATAKANA, Character.UnicodeScript.BOPOMOFO, Character.UnicodeScript.HANGUL});
    /**
     * These three subsets are the Latin-plus-East-Asian mixes that the final checks accept.
     */
    private static final Set<Character.UnicodeScript> japaneseScripts = EnumSet.of(Character.UnicodeScript.LATIN,
            Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA);
    private static final Set<Character.UnicodeScript> chineseScripts = EnumSet.of(Character.UnicodeScript.LATIN,
            Character.UnicodeScript.HAN, Character.UnicodeScript.BOPOMOFO);
    private static final Set<Character.UnicodeScript> koreanScripts = EnumSet.of(Character.UnicodeScript.LATIN,
            Character.UnicodeScript.HAN, Character.UnicodeScript.HANGUL);

    // Returns true when the label holds non-identifier characters or mixes scripts in a suspicious way.
    public static boolean isSafeLabel(String label) {
        Character.UnicodeScript digitScript = null;
        boolean result = true;
        EnumSet<Character.UnicodeScript> scripts = EnumSet.noneOf(Character.UnicodeScript.class);
        int length = label.length();
        int i = 0;
        int lastCombiningMark = -1;
        Character.UnicodeScript otherScript = null;
        Character.UnicodeScript unlistedScript = null;
        while (i < length) {
            int codePoint = Character.codePointAt(label, i);
            // A character that is not a Unicode identifier part, such as a space or hyphen, exits
            // true at once.
            if (!(i == 0 && Character.isUnicodeIdentifierStart(codePoint)
                    || Character.isUnicodeIdentifierPart(codePoint))) {
                return result;
            }
            i += Character.charCount(codePoint);
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            // All digits must share the first digit's script; e.g. an ASCII digit followed by a
            // Devanagari digit exits true. Digits still go through the grouping below.
            if (Character.isDigit(codePoint)) {
                if (digitScript == null) {
                    digitScript = script;
                } else if (digitScript != script) {
                    return result;
                }
            }
            // Characters outside the Combining Diacritical Marks block are grouped by script and
            // reset the repeated-mark tracker, while marks in that block skip the grouping.
            if (!Character.UnicodeBlock.of(codePoint).equals(Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS)) {
                lastCombiningMark = -1;
                if (!script.equals(Character.UnicodeScript.COMMON)
                        && !script.equals(Character.UnicodeScript.INHERITED)) {
                    if (eastAsianScripts.contains(script)) {
                        scripts.add(script);
                    } else if (otherScripts.contains(script)) {
                        if (otherScript == null) {
                            otherScript = script;
                        } else if (otherScript != script) {
                            return result;
                        }
                    } else {
                        if (unlistedScript == null) {
                            unlistedScript = script;
                        } else if (unlistedScript != script) {
                            return result;
                        }
                    }
                }
                continue;
            }
            // The same combining mark twice in a row is rejected.
            if (lastCombiningMark == codePoint) {
                return result;
            }
            lastCombiningMark = codePoint;
        }
        boolean hasScripts = !scripts.isEmpty();
        boolean singleScript = scripts.size() == 1;
        boolean singleExtScript = hasScripts && singleScript;
        boolean otherExtScript = otherScript != null;
        boolean unlistedExtScript = unlistedScript != null;
        // (x && y && z) ^ (x ^ y ^ z) is true exactly when one flag is set, since all three makes
        // both halves true and cancels out. So one eastAsianScripts script, one other script, or
        // one unlisted script alone returns false; e.g. a plain Latin word.
        if ((singleExtScript && otherExtScript && unlistedExtScript)
                ^ (singleExtScript ^ otherExtScript ^ unlistedExtScript)) {
            result = false;
        } else if (scripts.contains(Character.UnicodeScript.LATIN) && !otherExtScript && !unlistedExtScript
                && (!scripts.clone().retainAll(japaneseScripts) || !scripts.clone().retainAll(chineseScripts)
                || !scripts.clone().retainAll(koreanScripts))) {
            result = false;
        } else if (singleScript && scripts.contains(Character.UnicodeScript.LATIN) && otherExtScript
                && !otherScript.equals(Character.UnicodeScript.GREEK)
                && !otherScript.equals(Character.UnicodeScript.CYRILLIC) && !unlistedExtScript) {
            result = false;
        }
        // An empty label or digits alone set no flag and end true.
        return result;
    }
}
