package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The remote compression configuration: the mode used when no rule matches (fallback), the
 * per-site rules and the hosts excepted from compression.
 */
public final class CompressionConfig {
    /**
     * One rule: a host pattern and the compression mode used for it.
     */
    public static final class Rule {
        public final String pattern;
        public final CompressionMode2 mode;

        public Rule(String pattern, CompressionMode2 mode) {
            this.pattern = pattern;
            this.mode = mode;
        }
    }

    public final Rule fallback;
    public final List<Rule> rules;
    public final List<String> exceptions;

    public CompressionConfig(Rule fallback, List<Rule> rules, List<String> exceptions) {
        this.fallback = fallback;
        this.rules = rules == null ? Collections.<Rule>emptyList() : rules;
        this.exceptions = exceptions == null ? Collections.<String>emptyList() : exceptions;
    }
}
