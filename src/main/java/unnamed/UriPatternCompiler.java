package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Compiles file-name patterns such as 'abc*.png' into {@link UriPattern}s: runs of plain
 * characters become literal parts, and each '*' or '?' a wild part of its own. The patterns it
 * makes share its backtracking stack, so they are used from one thread at a time.
 */
public final class UriPatternCompiler {
    /** Pairs of (part index, input offset); the patterns grow their own copy when it is full. */
    int[] stack = new int[16];

    public final UriPattern compile(String pattern) {
        List<String> parts = new ArrayList<>();
        StringBuilder literal = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '*' || c == '?') {
                if (literal.length() > 0) {
                    parts.add(literal.toString());
                    literal.setLength(0);
                }
                // The wild parts are these very string constants: UriPattern tells them by ==.
                parts.add(c == '*' ? "*" : "?");
            } else {
                literal.append(c);
            }
        }
        if (literal.length() > 0) {
            parts.add(literal.toString());
        }
        return new UriPattern(this, parts.toArray(new String[0]));
    }
}
