/*
 * Matches the request against plain rules held in three maps: per key, nested per two keys, and
 * wildcard. The lookup itself is HostRuleLoader.matchesPlainRules.
 */
package unnamed;

import java.util.HashMap;

final class RuleSet implements RuleEntry {
    private final HashMap<ByteString, PlainRule[]> rules;
    private final HashMap<ByteString, HashMap<ByteString, PlainRule[]>> nestedRules;
    private final HashMap<ByteString, PlainRule[]> wildcardRules;

    RuleSet(HashMap<ByteString, PlainRule[]> rules,
            HashMap<ByteString, HashMap<ByteString, PlainRule[]>> nestedRules,
            HashMap<ByteString, PlainRule[]> wildcardRules) {
        this.rules = rules;
        this.nestedRules = nestedRules;
        this.wildcardRules = wildcardRules;
    }

    @Override
    public final boolean matches(ParserState state) {
        // Only url, document host, type set, origins and hosts are passed; the party, type mask
        // and exception flags play no part here.
        return HostRuleLoader.matchesPlainRules(rules, nestedRules, wildcardRules,
                state.url, state.documentHost, state.typeSet, state.origins, state.hosts);
    }
}
