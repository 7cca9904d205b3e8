/*
 * Finds each tag pair in the input, sorts the pairs by open tag position, then copies the text
 * without the tags while noting where each content piece lands. Spans are applied at those output
 * offsets.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.util.Arrays;

/**
 * Formats tagged strings: removes the given open and close tags and applies
 * the matching span to the text between them.
 */
public final class TaggedTextFormatter {

    public static SpannableString bold(String input) {
        return format(input, new TagSpan("<bold>", "</bold>", new StyleSpan(Typeface.BOLD)));
    }

    public static SpannableString format(String input, TagSpan... spans) {
        for (TagSpan span : spans) {
            span.start = input.indexOf(span.openTag);
            // The close tag is searched after the open tag; for "a<bold>b</bold>" start is 1 and
            // end is 8.
            span.end = input.indexOf(span.closeTag, span.start + span.openTag.length());
        }

        Arrays.sort(spans);

        int cursor = 0;
        StringBuilder stringBuilder = new StringBuilder(input.length());
        for (TagSpan span : spans) {
            // Rejects missing tags, and pairs that begin before the cursor because they overlap or
            // nest inside an earlier pair.
            if (span.start == -1 || span.end == -1 || span.start < cursor) {
                span.start = -1;
                throw new IllegalArgumentException(
                        String.format("Input string is missing tags %s%s: %s", span.openTag,
                                span.closeTag, input));
            }

            stringBuilder.append(input, cursor, span.start);
            int contentStart = span.start + span.openTag.length();

            // From here start and end hold output offsets: in the example, "b" lands at 1 to 2,
            // giving "ab" with the span on "b".
            span.start = stringBuilder.length();
            stringBuilder.append(input, contentStart, span.end);

            cursor = span.end + span.closeTag.length();
            span.end = stringBuilder.length();
        }

        stringBuilder.append(input, cursor, input.length());

        SpannableString spannableString = new SpannableString(stringBuilder);

        for (TagSpan span : spans) {
            if (span.start != -1) {
                spannableString.setSpan(span.span, span.start, span.end, 0);
            }
        }

        return spannableString;
    }
}
