package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Compiles glob patterns ('*' for any run, '^' for a separator) into matchers; a pattern that
 * comes again gets the matcher made the first time.
 */
final class MatchState {
    private final Map<String, GlobMatcher> compiled = new HashMap<>();

    GlobMatcher compile(String pattern) {
        GlobMatcher matcher = compiled.get(pattern);
        if (matcher == null) {
            matcher = new GlobMatcher(pattern);
            compiled.put(pattern, matcher);
        }
        return matcher;
    }

    GlobMatcher parse(String pattern) {
        return compile(pattern);
    }
}
