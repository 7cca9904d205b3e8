/*
 * Static text helpers for number formatting, hexadecimal output, null and empty normalization,
 * splitting, prefix tests, truncation, repetition, hashing and relative-time display. The methods
 * stand alone, except that hexDigest calls digest. digest encodes the string as UTF-8 and
 * delegates to digestBytes, then hexFormat turns each byte into two digits.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * String helpers.
 */
public final class StringUtils {
    public static String toDecimalString(final int value) {
        // String.format is called without a locale, so it formats with the default locale.
        return String.format("%d", Integer.valueOf(value));
    }

    /**
     * Abbreviates a count with a k, m or b suffix, e.g. {@code 1500} becomes
     * 1.5k. Non-positive values are returned as an integer.
     * 
     * @param value
     *            Count.
     * @return A small string.
     */
    public static String abbreviateNumber(final int value) {
        String r;

        if (value <= 0) {
            r = String.valueOf(value);
        } else {
            float absRemaining;
            int orderOfMagnitude;

            // Example: 1500 passes the loop once, giving 1.5 and magnitude 1, so the result is
            // 1.5k. 123456 gives 123.4, which is printed as 123 because it is at least 10, so the
            // result is 123k.
            absRemaining = value;
            orderOfMagnitude = 0;

            // The test is strictly greater than 1, so exactly 1000 stays at magnitude 0 and is
            // printed as 1000.
            while (absRemaining / 1000f > 1f) {
                // Divides by 1000 and truncates to one decimal, so 1999 becomes 1.9 rather than
                // 2.0.
                absRemaining = (int) (absRemaining / 1000F * 10F) / 10F;
                ++orderOfMagnitude;
            }

            String significand;

            if (absRemaining < 10f) {
                significand = String.valueOf(absRemaining);
            } else {
                significand = String.valueOf((int) absRemaining);
            }

            switch (orderOfMagnitude) {
            case 0:
                r = String.valueOf(value);
                break;
            case 1:
                r = significand + "k";
                break;
            case 2:
                r = significand + "m";
                break;
            case 3:
                r = significand + "b";
                break;
            default:
                r = "e";
                break;
            }
        }

        return r;
    }

    /**
     * Formats a value as eight hexadecimal digits.
     */
    public static CharSequence toHex8(final int value)
            throws IllegalArgumentException {

        final int sigBits = 8;
        int i, r;
        StringBuilder sb;

        r = value;
        sb = new StringBuilder(sigBits);

        for (i = 0; i < sigBits; ++i) {
            // Fills from the right one nibble at a time with lowercase digits, so 255 gives
            // 000000ff.
            sb.insert(0, Character.forDigit(r & 0xF, 0x10));
            r >>>= 0x4;
        }

        if (r != 0) {
            throw new IllegalArgumentException("length (" + sigBits
                    + ") too short");
        }

        return sb;
    }

    /**
     * Replaces a null reference to "" (empty).
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Replaces an empty string (which may be null!) to null.
     */
    public static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Replaces an empty string (which may be null!) with the specified
     * replacement.
     */
    public static String emptyToDefault(String s, String otherwise) {
        return TextUtils.isEmpty(s) ? nullToEmpty(otherwise) : s;
    }

    /**
     * Splits on every occurrence of sep. With includeEmptyEntries, "a,,b" on ',' gives a, an empty
     * entry and b, and "" gives one empty entry. Without it, empty pieces are dropped, so "a,,b"
     * gives a and b, and "" gives an empty list.
     */
    public static List<String> split(final String t, final char sep,
            final boolean includeEmptyEntries) {

        final int length = t.length();
        int start = 0, end = 0;
        final ArrayList<String> result = new ArrayList<String>();

        for (end = 0; end < length; end++) {
            if (sep == t.charAt(end)) {
                if (includeEmptyEntries || end > start) {
                    result.add(t.substring(start, end));
                }
                start = end + 1;
            }
        }

        // Adds the piece after the last separator; a trailing separator yields a final empty entry
        // only when empty entries are included.
        if (includeEmptyEntries || end > start) {
            result.add(t.substring(start, end));
        }

        result.trimToSize();
        return result;
    }

    /**
     * @return true for CJK unified ideographs or Hangul syllables.
     */
    public static boolean isCjkOrHangul(final char c) {
        return (0xAC00 <= c && c <= 0xD7A3)
                || (0x4E00 <= c && c <= 0x9FCC);
    }

    public static String ellipsize(final String t, final int p) {
        String r;
        // Only strings longer than p, with p above 3, are cut, and the result is exactly p
        // characters: ten letters with p of 6 become abc followed by three dots.
        if (t.length() > p && p > 3) {
            final int suffixLength = 3;
            r = t.substring(0, p - suffixLength) + "...";
        } else {
            r = t;
        }
        return r;
    }

    public static int parseIntOr(final String t, final int _default) {
        int r;

        try {
            // A null or malformed string throws NumberFormatException here, and the default is
            // returned.
            r = Integer.parseInt(t);
        } catch (final NumberFormatException nfe) {
            r = _default;
        }

        return r;
    }

    public static boolean startsWith(CharSequence s, CharSequence prefix) {
        boolean r;

        // Compares character by character over the prefix length. An empty prefix matches any
        // string, and a subject shorter than the prefix never matches.
        final int length = prefix.length();

        r = prefix.length() >= length && s.length() >= length;

        if (r && length > 0) {
            for (int i = 0; i < length; ++i) {
                if (s.charAt(i) != prefix.charAt(i)) {
                    r = false;
                    break;
                }
            }
        }

        return r;
    }

    public static boolean isAscii(final String value) {
        for (int i = 0, end = value.length(); i < end; i++) {
            // Any char above 0x7F, the end of 7-bit ASCII, disqualifies the string; an empty
            // string counts as ASCII.
            if (value.charAt(i) > 0x7F)
                return false;
        }

        return true;
    }

    public static byte[] digest(String subject, String algId) {
        byte[] r;

        // Null or empty input produces null rather than the digest of no bytes.
        if (TextUtils.isEmpty(subject)) {
            r = null;
        } else {
            try {
                r = digestBytes(subject.getBytes("UTF-8"), algId);
            } catch (final UnsupportedEncodingException uee) {
                r = null;
            }
        }

        return r;
    }

    /**
     * Computes a digest with the named algorithm.
     * 
     * @param bytes
     *            Input buffer.
     * @return The digest, or null if the algorithm is unavailable.
     */
    private static byte[] digestBytes(byte[] bytes, String f) {
        byte[] r;

        try {
            // The algorithm name comes from the caller; an unknown name makes getInstance throw,
            // which is caught below.
            MessageDigest md5 = MessageDigest.getInstance(f);
            md5.reset();
            md5.update(bytes);
            r = md5.digest();
        } catch (final Exception e) {
            r = null;
        }

        return r;
    }

    public static String hexDigest(String input,
            final String digestAlgorithm, final boolean upper) {
        final byte[] digest = digest(input, digestAlgorithm);

        // Returns null when the input is empty or the algorithm or encoding is unavailable.
        return digest == null ? null
                : hexFormat(digest, upper);
    }

    private static String hexFormat(final byte[] bytes,
            final boolean uppercase) {

        StringBuilder sb = new StringBuilder(bytes.length << 1);

        for (byte b : bytes) {
            // Masking after the shift discards sign extension, so byte 0xAB gives the digits a and
            // b rather than a negative value.
            char d1 = Character.forDigit((b >> 4) & 0xF, 16);
            char d0 = Character.forDigit(b & 0xF, 16);

            if (uppercase) {
                d1 = Character.toUpperCase(d1);
                d0 = Character.toUpperCase(d0);
            }

            sb.append(d1).append(d0);
        }

        return sb.toString();
    }

    /**
     * Formats a date as relative time.
     * 
     * @param dateTaken
     *            Might have happened in the past or future.
     * @return The relative time span.
     * @see DateUtils#getRelativeTimeSpanString(long, long, long, int)
     */
    public static String relativeTime(Date dateTaken) {
        // The span is measured against the current time, with minute resolution and abbreviated
        // wording.
        return DateUtils.getRelativeTimeSpanString(dateTaken.getTime(),
                new Date().getTime(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public static String repeat(String r, int i) {
        String appendOrDie;

        if (i <= 0) {
            appendOrDie = "";
        } else {
            final int length = r.length();

            // A single repetition or an empty string needs no copying, so r itself is returned.
            if (i == 1 || length == 0) {
                appendOrDie = r;
            } else {
                switch (length) {
                // A one-character string is repeated by filling a char array directly. Longer
                // strings are appended i times into a builder sized length times i, so ab with i
                // of 3 gives ababab.
                case 1: {
                    final char c = r.charAt(0);
                    char[] s = new char[i];

                    for (int m = 0; m < i; ++m) {
                        s[m] = c;
                    }

                    appendOrDie = new String(s);
                    break;
                }
                default: {
                    int indexOf;
                    StringBuilder sb;

                    sb = new StringBuilder(length * i);

                    for (indexOf = 0; indexOf < i; ++indexOf)
                        sb.append(r);

                    appendOrDie = sb.toString();
                }
                    break;
                }
            }
        }

        return appendOrDie;
    }

    /**
     * Formats a count with a K, M, G, T, P or E suffix from 1000 on.
     */
    public static String humanReadableCount(int value) {
        // Negative values also take this branch and are printed as plain integers.
        if (value < 1_000)
            return Integer.toString(value);
        // The exponent is the whole number of thousands groups, 1 for 1500, which picks K. The
        // mantissa is rounded to no decimals, so 1500 gives 2K.
        int exp = (int) (Math.log(value) / Math.log(1_000));
        return String.format(Locale.getDefault(), "%.0f%c",
                value / Math.pow(1_000, exp), "KMGTPE".charAt(exp - 1));
    }

}
