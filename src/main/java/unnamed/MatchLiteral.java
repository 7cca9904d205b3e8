/*
 * A single search term that matches tokens either exactly or as a prefix, chosen by the matching
 * mode and by TextSearcher.isLongEnough.
 */
package unnamed;

import java.util.List;

public final class MatchLiteral implements MatchNode {
    private final String text;

    public MatchLiteral(String text) {
        this.text = text;
    }

    @Override
    public boolean isLiteral() {
        return true;
    }

    @Override
    public boolean match(List<Token> tokens, List<TextRange> ranges, int matchingMode) {
        boolean match = false;
        for (Token token : tokens) {
            if (matches(token.text, matchingMode)) {
                // A range is added for every matching token, not just the first; its length is the
                // literal's, so a prefix hit covers only the matched prefix.
                int start = token.offset, end = start + text.length();
                ranges.add(new TextRange(start, end));
                match = true;
            }
        }
        return match;
    }

    @Override
    public boolean matches(String text, int matchMode) {
        if (matchMode == MatchMode.EXACT || (matchMode == MatchMode.AUTO && !TextSearcher.isLongEnough(this.text))) {
            return text.equals(this.text);
        } else {
            // Prefix case: e.g. literal "new" matches token "newton" but not "ne".
            return text.length() >= this.text.length() && this.text.equals(text.substring(0, this.text.length()));
        }
    }

    @Override
    public void collect(List<String> acc) {
        acc.add(text);
    }
}
